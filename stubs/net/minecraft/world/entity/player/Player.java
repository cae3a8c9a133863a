// Stand-in for Minecraft's Player: inventory, hands, crouching, and the chat messages it was sent.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private ItemStack offhand = ItemStack.EMPTY;
    private boolean crouching;
    public final List<Component> messages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isCrouching() {
        return crouching;
    }

    public void setShiftKeyDown(boolean crouching) {
        this.crouching = crouching;
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        // Armor slots always give an empty stack here, and the offhand lives in a field outside
        // the inventory, unlike Minecraft, which keeps both in the player's inventory.
        return slot == EquipmentSlot.MAINHAND ? inventory.getItem(inventory.selected) : slot == EquipmentSlot.OFFHAND ? offhand : ItemStack.EMPTY;
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.setItem(inventory.selected, stack);
        } else if (slot == EquipmentSlot.OFFHAND) {
            offhand = stack;
        }
    }

    @Override
    public HumanoidArm getMainArm() {
        // Always right here, while Minecraft's player takes its main arm from its settings.
        return HumanoidArm.RIGHT;
    }
}
