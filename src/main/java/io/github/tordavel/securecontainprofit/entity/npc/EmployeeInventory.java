/*
 * Holds an employee's items and stores incoming stacks in two passes: first it tops up any slot
 * already holding the same item and components, then it puts the remainder into the first empty
 * slot from index 6 onward. addEnk works on a copy, so the caller's stack is left as it was, and
 * it returns whatever could not be stored, or EMPTY if everything fit.
 */
package io.github.tordavel.securecontainprofit.entity.npc;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class EmployeeInventory extends SimpleContainer {
    private final int size;
    private final NonNullList<ItemStack> items;
    @Nullable
    private List<ContainerListener> listeners;

    public EmployeeInventory(int size) {
        super(size);
        this.size = size;
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    /**
     * Returns the leftover, not the stored part, so a non-empty result means the inventory could
     * not take it all.
     */
    public ItemStack addEnk(ItemStack stack) {
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        } else {
            ItemStack itemstack = stack.copy();
            this.moveItemToOccupiedSlotsWithSameType(itemstack);
            if (itemstack.isEmpty()) {
                return ItemStack.EMPTY;
            } else {
                this.moveItemToEmptyEnkSlots(itemstack);
                return itemstack.isEmpty() ? ItemStack.EMPTY : itemstack;
            }
        }
    }

    // Enk slots start at index 6; the last slot is never filled here.
    private void moveItemToEmptyEnkSlots(ItemStack stack) {
        for (int i = 6; i < this.size - 1; ++i) {
            ItemStack itemstack = this.getItem(i);
            if (itemstack.isEmpty()) {
                // copyAndClear puts the whole remainder into the slot and empties the working
                // stack, so addEnk then returns EMPTY.
                this.setItem(i, stack.copyAndClear());
                return;
            }
        }
    }


    private void moveItemToOccupiedSlotsWithSameType(ItemStack stack) {
        // Unlike the empty-slot pass, this scans every slot, including indexes 0 to 5 and the last
        // one.
        for (int i = 0; i < this.size; ++i) {
            ItemStack itemstack = this.getItem(i);
            // Empty slots never match here, because the incoming stack is non-empty at this point.
            if (ItemStack.isSameItemSameComponents(itemstack, stack)) {
                this.moveItemsBetweenStacks(stack, itemstack);
                if (stack.isEmpty()) {
                    return;
                }
            }
        }

    }

    private void moveItemsBetweenStacks(ItemStack stack, ItemStack other) {
        int maxStackSize = this.getMaxStackSize(other);
        // Moves at most the free room in the target slot. For example, 10 incoming, max 64 and 60
        // held gives 4 to move.
        int toMove = Math.min(stack.getCount(), maxStackSize - other.getCount());
        if (toMove > 0) {
            other.grow(toMove);
            stack.shrink(toMove);
            // setChanged is only called when items actually moved.
            this.setChanged();
        }

    }
}
