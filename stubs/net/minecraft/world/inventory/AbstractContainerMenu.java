// Stand-in for Minecraft's AbstractContainerMenu: slots and moving stacks between them.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                // Unlike Minecraft, no slot is asked whether it may take the stack before merging
                // into it or placing it there.
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack held = slot.getItem();
                if (pass == 0 && ItemStack.isSameItemSameComponents(held, stack) && !held.isEmpty()) {
                    int n = Math.min(stack.getCount(), slot.container.getMaxStackSize(held) - held.getCount());
                    if (n > 0) {
                        held.grow(n);
                        stack.shrink(n);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && held.isEmpty()) {
                    slot.set(stack.split(slot.container.getMaxStackSize(stack)));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
