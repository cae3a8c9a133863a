// Stand-in for Minecraft's SlotAccess: read and write access to one slot.
package net.minecraft.world.entity;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    /**
     * This stores whatever is set and returns true, while Minecraft's NULL always reads empty and
     * its set returns false.
     */
    SlotAccess NULL = forContainer(new net.minecraft.world.SimpleContainer(1), 0);

    ItemStack get();

    boolean set(ItemStack stack);

    static SlotAccess forContainer(Container container, int slot) {
        return new SlotAccess() {
            @Override
            public ItemStack get() {
                return container.getItem(slot);
            }

            @Override
            public boolean set(ItemStack stack) {
                container.setItem(slot, stack);
                return true;
            }
        };
    }
}
