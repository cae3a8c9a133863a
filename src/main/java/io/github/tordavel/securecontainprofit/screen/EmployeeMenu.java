/*
 * Shows an employee's nine-slot inventory above the player's inventory and moves stacks between
 * the two on shift-click. Both public constructors pass to the private one, which adds slots in a
 * fixed order: menu slots 0-8 are the employee container, 9-35 the player's main inventory and
 * 36-44 the hotbar. quickMoveStack splits at EMPLOYEE_SLOTS and depends on that order.
 */
package io.github.tordavel.securecontainprofit.screen;

import io.github.tordavel.securecontainprofit.ModElements;
import io.github.tordavel.securecontainprofit.entity.npc.EmployeeEntity;

import javax.annotation.Nullable;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The employee's nine inventory slots in the dispenser's 3x3 grid, above the player's inventory.
 */
public class EmployeeMenu extends AbstractContainerMenu {
    private static final int EMPLOYEE_SLOTS = 9;
    @Nullable
    private final EmployeeEntity employee;

    public EmployeeMenu(int windowId, Inventory playerInventory, EmployeeEntity employee, int entityId) {
        // The grid wraps the employee's own inventory, so moves in the menu change it directly.
        this(windowId, playerInventory, employee.getInventory(), employee);
    }

    /**
     * Used when the client cannot find the employee: the grid shows an empty container.
     */
    public EmployeeMenu(int windowId, Inventory playerInventory) {
        this(windowId, playerInventory, new SimpleContainer(EMPLOYEE_SLOTS), null);
    }

    private EmployeeMenu(int windowId, Inventory playerInventory, Container container, @Nullable EmployeeEntity employee) {
        super(ModElements.Menus.EMPLOYEE_MENU.get(), windowId);
        this.employee = employee;
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                // Index is col + row * 3; for example, row 1, col 2 is container slot 5, drawn at
                // (98, 35).
                this.addSlot(new Slot(container, col + row * 3, 62 + col * 18, 17 + row * 18));
            }
        }
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Player inventory indices 9-35; row 0, col 0 is index 9, drawn at (8, 84).
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            // Hotbar indices 0-8 are added last, so they become menu slots 36-44.
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    /**
     * Employee slots move into the player's inventory, and player slots into the employee's.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        // moveItemStackTo shrinks stack in place; the copy keeps the count from before the move,
        // to be returned.
        ItemStack original = stack.copy();
        // Player slots are searched from the end, so the hotbar fills before the main inventory.
        boolean moved = index < EMPLOYEE_SLOTS
                ? this.moveItemStackTo(stack, EMPLOYEE_SLOTS, this.slots.size(), true)
                : this.moveItemStackTo(stack, 0, EMPLOYEE_SLOTS, false);
        // Returning EMPTY ends the caller's repeated quick move.
        if (!moved) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // A menu opened without an employee is never closed by this check.
        return this.employee == null || !this.employee.isRemoved();
    }
}
