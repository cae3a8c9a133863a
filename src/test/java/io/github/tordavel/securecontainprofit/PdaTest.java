/*
 * Checks the employee PDA item and the screens it opens, driving the client screen directly
 * through Minecraft.getInstance(). Helpers start a player holding a PDA, reach the player's
 * tracked-unit map, use the item in the air or on a block, render the open screen into a list of
 * drawn strings and click a list row by index. Each row is drawn as three strings: name, bracketed
 * position and a bracketed count of UUIDs. The tests cover spawning an employee, toggling
 * tracking, listing and deleting units, assigning employees, opening the employee inventory and
 * keeping tracked units across save and respawn.
 */
package io.github.tordavel.securecontainprofit;

import static org.junit.jupiter.api.Assertions.*;

import io.github.tordavel.securecontainprofit.entity.npc.EmployeeEntity;
import io.github.tordavel.securecontainprofit.screen.ContainmentUnitPdaScreen;
import io.github.tordavel.securecontainprofit.screen.EmployeeMenu;
import io.github.tordavel.securecontainprofit.screen.EmployeePdaScreen;
import io.github.tordavel.securecontainprofit.screen.EmployeeScreen;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

import org.junit.jupiter.api.Test;

class PdaTest {
    /**
     * Corner of a 192x174 image centered in a 427x240 window: LEFT = 117 and TOP = 33.
     */
    static final int LEFT = (427 - 192) / 2, TOP = (240 - 174) / 2;

    static ServerPlayer startWithPda() {
        ServerPlayer player = TestMod.start();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModElements.Items.EMPLOYEE_PDA.value()));
        return player;
    }

    /**
     * The live map in the player's attachment, so entries put here show on screens and changes
     * made by screens show here.
     */
    static Map<BlockPos, List<UUID>> units(ServerPlayer player) {
        return player.getData(ModElements.Attachments.CONTAINMENT_UNITS).containmentUnitMap;
    }

    static void use(ServerPlayer player) {
        player.getMainHandItem().getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
    }

    static void useOn(ServerPlayer player, BlockPos pos) {
        player.getMainHandItem().getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, pos));
    }

    /**
     * Draws the open screen and returns every string it drew, in order.
     */
    static List<String> render() {
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.getInstance().screen.render(graphics, 0, 0, 0);
        return graphics.strings;
    }

    static void click(int row) {
        // Rows are 24 pixels apart, starting 21 below TOP, clicked just inside the left edge; row
        // 0 is clicked at (122, 54).
        Minecraft.getInstance().screen.mouseClicked(LEFT + 5, TOP + 21 + 24 * row, 0);
    }

    static EmployeeEntity employee(ServerPlayer player) {
        // No npc id or home is set here.
        EmployeeEntity employee = ModElements.Entities.EMPLOYEE.get().create(player.level());
        player.level().addFreshEntity(employee);
        return employee;
    }

    // name, position and count drawn for the unit at pos
    static List<String> row(List<String> strings, BlockPos pos) {
        // The position string is the middle of its row, so the slice runs from one before it to
        // one after; the end index is exclusive.
        int i = strings.indexOf("[" + pos.toShortString() + "]");
        return strings.subList(i - 1, i + 2);
    }

    @Test
    void crouchUseSpawnsKingAtPlayer() {
        ServerPlayer player = startWithPda();
        // Crouch use spawns the king at the player's exact position with its home at the block
        // below: (3.5, 64, -2.5) gives (3, 63, -3), radius 6.
        player.setPos(3.5, 64, -2.5);
        player.setShiftKeyDown(true);
        use(player);
        EmployeeEntity king = (EmployeeEntity) player.level().getEntities().stream().filter(e -> e != player).findFirst().orElseThrow();
        assertEquals(List.of(3.5, 64.0, -2.5), List.of(king.getX(), king.getY(), king.getZ()));
        assertEquals(new BlockPos(3, 63, -3), king.getHomePos());
        assertEquals(6, king.homeRadius());
        assertEquals("King", king.getCustomName().getString());
        assertEquals(List.of(3f, 2f, 1f), List.of(king.getHarmony(), king.getInsight(), king.getViolence()));
        // A crouch use opens no screen.
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void useOnTogglesTrackingElseOpensScreen() {
        ServerPlayer player = startWithPda();
        BlockPos pos = new BlockPos(5, 64, -7);
        TestMod.placeUnit(player.level(), pos, "NONE", "scptest:thing", 0);
        // Using the item on a unit toggles it: the first use adds it with an empty UUID list, the
        // second removes it, each time with a chat message.
        useOn(player, pos);
        assertEquals(Map.of(pos, List.of()), units(player));
        useOn(player, pos);
        assertEquals(Map.of(), units(player));
        List<Component> messages = player.messages;
        assertEquals("Tracking Containment Unit at: 5, 64, -7", messages.get(0).getString());
        assertEquals(List.of(ChatFormatting.GREEN), messages.get(0).getStyle());
        assertEquals("Removed Containment Unit at: 5, 64, -7", messages.get(1).getString());
        assertEquals(List.of(ChatFormatting.RED), messages.get(1).getStyle());
        assertNull(Minecraft.getInstance().screen);

        // Using the item on a block that is not a unit, or in the air, opens the unit list instead
        // and sends no message.
        useOn(player, pos.above());
        assertInstanceOf(ContainmentUnitPdaScreen.class, Minecraft.getInstance().screen);
        Minecraft.getInstance().setScreen(null);
        use(player);
        assertInstanceOf(ContainmentUnitPdaScreen.class, Minecraft.getInstance().screen);
        assertEquals(2, messages.size());
    }

    @Test
    void unitScreenListsUnitsAndDeletes() {
        ServerPlayer player = startWithPda();
        ServerLevel level = (ServerLevel) player.level();
        // Two units made by placeUnit, the second with a last argument of 2, and one block with no
        // unit data, whose row falls back to the block's name, drawn here as its translation key.
        BlockPos early = new BlockPos(1, 64, 1), studied = new BlockPos(2, 65, 3), plain = new BlockPos(-4, 60, 0);
        TestMod.placeUnit(level, early, "NONE", "scptest:thing", 0);
        TestMod.placeUnit(level, studied, "NONE", "scptest:thing", 2);
        level.setBlock(plain, TestMod.UNIT.defaultBlockState(), 3);
        units(player).put(early, List.of(UUID.randomUUID(), UUID.randomUUID()));
        units(player).put(studied, List.of());
        units(player).put(plain, List.of(UUID.randomUUID()));
        use(player);
        List<String> strings = render();
        // Three strings per row for three rows, plus one more string drawn by the screen.
        assertEquals(10, strings.size());
        assertEquals(List.of("A-177: Thing", "[1, 64, 1]", "(2)"), row(strings, early));
        assertEquals(List.of("A-177: fieldguide....", "[2, 65, 3]", "(0)"), row(strings, studied));
        assertEquals(List.of("block.scptest.unit", "[-4, 60, 0]", "(1)"), row(strings, plain));

        // Index 5 is the second row's position: one string before the rows, then three for row 0,
        // then the second row's name.
        String second = strings.get(5);
        click(1);
        assertEquals(2, units(player).size());
        assertFalse(units(player).keySet().stream().anyMatch(p -> ("[" + p.toShortString() + "]").equals(second)));
        strings = render();
        assertEquals(7, strings.size());
        assertFalse(strings.contains(second));
    }

    @Test
    void employeePdaScreenTogglesAssignment() {
        ServerPlayer player = startWithPda();
        EmployeeEntity employee = employee(player);
        BlockPos a = new BlockPos(1, 64, 1), b = new BlockPos(8, 64, 1);
        units(player).put(a, List.of());
        units(player).put(b, List.of());
        employee.interact(player, InteractionHand.MAIN_HAND);
        Screen screen = Minecraft.getInstance().screen;
        assertInstanceOf(EmployeePdaScreen.class, screen);
        List<String> strings = render();
        // Position strings sit at 2, 5, 8 and so on, so (index - 2) / 3 gives the row; map order
        // decides whether a is row 0 or row 1.
        int rowOfA = (strings.indexOf("[1, 64, 1]") - 2) / 3;
        assertEquals("(0)", row(strings, a).get(2));

        // A click toggles the assignment on both sides, in the employee's list and in the unit's
        // UUID list, and replaces the screen with a new one showing the new count.
        click(rowOfA);
        assertEquals(List.of(a), employee.getAssignedUnits());
        assertEquals(Map.of(a, List.of(employee.getUUID()), b, List.of()), units(player));
        assertInstanceOf(EmployeePdaScreen.class, Minecraft.getInstance().screen);
        assertNotSame(screen, Minecraft.getInstance().screen);
        assertEquals("(1)", row(render(), a).get(2));

        click(rowOfA);
        assertEquals(List.of(), employee.getAssignedUnits());
        assertEquals(Map.of(a, List.of(), b, List.of()), units(player));
        assertEquals("(0)", row(render(), a).get(2));
    }

    @Test
    void employeeInventoryOpensOnBothSides() {
        // No PDA in hand, so interacting opens the employee's inventory instead of the PDA screen.
        ServerPlayer player = TestMod.start();
        EmployeeEntity employee = employee(player);
        employee.getInventory().setItem(0, new ItemStack(TestMod.BATON));
        for (int i = 1; i < 9; i++) {
            employee.getInventory().setItem(i, new ItemStack(ModElements.Items.ENKEPHALIN.value(), i + 1));
        }
        // The menu opens on player.containerMenu and the screen on the client; the screen must
        // show the same nine stacks, slot i holding i + 1 items.
        employee.interact(player, InteractionHand.MAIN_HAND);
        EmployeeMenu menu = assertInstanceOf(EmployeeMenu.class, player.containerMenu);
        EmployeeScreen screen = assertInstanceOf(EmployeeScreen.class, Minecraft.getInstance().screen);
        for (int i = 0; i < 9; i++) {
            ItemStack shown = screen.getMenu().getSlot(i).getItem();
            assertEquals(i == 0 ? TestMod.BATON : ModElements.Items.ENKEPHALIN.value(), shown.getItem());
            assertEquals(i + 1, shown.getCount());
        }

        // The shift-move from employee slot 0 searches player slots from the end and lands in
        // hotbar slot 8; that is menu slot 44, so moving it back returns the baton to employee
        // slot 0.
        menu.quickMoveStack(player, 0);
        assertTrue(employee.getInventory().getItem(0).isEmpty());
        assertEquals(TestMod.BATON, player.getInventory().getItem(8).getItem());
        menu.quickMoveStack(player, 44);
        assertTrue(player.getInventory().getItem(8).isEmpty());
        assertEquals(TestMod.BATON, employee.getInventory().getItem(0).getItem());
    }

    @Test
    void trackedUnitsSurviveSaveAndRespawn() {
        ServerPlayer player = startWithPda();
        BlockPos pos = new BlockPos(5, 64, -7);
        TestMod.placeUnit(player.level(), pos, "NONE", "scptest:thing", 0);
        useOn(player, pos);
        // Adds a second entry directly, with two UUIDs, beside the one added through useOn.
        units(player).put(new BlockPos(0, 1, 2), List.of(UUID.randomUUID(), UUID.randomUUID()));
        Map<BlockPos, List<UUID>> expected = Map.copyOf(units(player));

        ServerPlayer loaded = new ServerPlayer((ServerLevel) player.level());
        // Tracked units must survive both a save-and-load round trip and a respawn copy through
        // restoreFrom with false.
        loaded.load(player.saveWithoutId(new CompoundTag()));
        assertEquals(expected, units(loaded));
        ServerPlayer respawned = new ServerPlayer((ServerLevel) player.level());
        respawned.restoreFrom(loaded, false);
        assertEquals(expected, units(respawned));
    }
}
