// Stand-in for Minecraft's InventoryCarrier: saves each stack of the inventory under its slot.
package net.minecraft.world.entity.npc;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public interface InventoryCarrier {
    SimpleContainer getInventory();

    /**
     * Each stack is saved with its slot index, and reading neither clears the inventory first nor
     * merges stacks; Minecraft's SimpleContainer saves stacks without slots, clears, and adds them
     * back.
     */
    default void writeInventoryToTag(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (int i = 0; i < getInventory().getContainerSize(); i++) {
            if (!getInventory().getItem(i).isEmpty()) {
                CompoundTag item = getInventory().getItem(i).save(registries);
                item.putInt("Slot", i);
                list.add(item);
            }
        }
        tag.put("Inventory", list);
    }

    default void readInventoryFromTag(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = tag.getList("Inventory", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag item = list.getCompound(i);
            getInventory().setItem(item.getInt("Slot"), ItemStack.parseOptional(registries, item));
        }
    }
}
