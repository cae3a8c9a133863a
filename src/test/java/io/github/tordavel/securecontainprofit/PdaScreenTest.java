/*
 * Checks scrolling in the two PDA list screens, which show six rows at a time. track places units
 * and records the row order GeneralUtils produces; shown renders the open screen and keeps only
 * the bracketed position strings. Each test then compares the visible rows to a slice of that
 * order. The first drags the scrollbar, turns the wheel and deletes rows while scrolled; the
 * second toggles an assignment on a scrolled employee screen.
 */
package io.github.tordavel.securecontainprofit;

import static io.github.tordavel.securecontainprofit.PdaTest.*;
import static org.junit.jupiter.api.Assertions.*;

import io.github.tordavel.securecontainprofit.entity.npc.EmployeeEntity;
import io.github.tordavel.securecontainprofit.util.GeneralUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;

import org.junit.jupiter.api.Test;

class PdaScreenTest {
    /**
     * Unit i sits at (i, 64, -i) with no UUIDs; the returned list is mutable, so rows can be
     * removed as they are deleted.
     */
    static List<String> track(ServerPlayer player, int count) {
        for (int i = 0; i < count; i++) {
            BlockPos pos = new BlockPos(i, 64, -i);
            TestMod.placeUnit(player.level(), pos, "NONE", "scptest:thing", 0);
            units(player).put(pos, List.of());
        }
        return new ArrayList<>(GeneralUtils.getPlayerPDAEntries(player, player.level()).stream().map(e -> "[" + e.pos().toShortString() + "]").toList());
    }

    static Set<String> tracked(ServerPlayer player) {
        return units(player).keySet().stream().map(p -> "[" + p.toShortString() + "]").collect(Collectors.toSet());
    }

    static List<String> shown() {
        return render().stream().filter(s -> s.startsWith("[")).toList();
    }

    static void scroll(double delta) {
        Minecraft.getInstance().screen.mouseScrolled(0, 0, 0, delta);
    }

    @Test
    void unitScreenScrollsAndDeletesScrolledRow() {
        ServerPlayer player = startWithPda();
        List<String> order = track(player, 9);
        use(player);
        Screen screen = Minecraft.getInstance().screen;
        assertEquals(order.subList(0, 6), shown());

        // Grabs the scrollbar at x LEFT + 187 and drags it down to TOP + 149, far enough to show
        // the last six of nine rows.
        screen.mouseClicked(LEFT + 187, TOP + 40, 0);
        screen.mouseDragged(LEFT + 187, TOP + 5 + 144, 0, 0, 0);
        assertEquals(order.subList(3, 9), shown());
        // A positive delta scrolls up one row per unit and stops at the ends: 5 from offset 2
        // gives 0, and -10 from 0 gives the maximum, 3.
        scroll(1);
        assertEquals(order.subList(2, 8), shown());
        scroll(5);
        assertEquals(order.subList(0, 6), shown());
        scroll(-10);
        assertEquals(order.subList(3, 9), shown());

        // At offset 3, screen row 1 is item 4; after the delete eight rows remain, so the offset
        // clamps to 2 and rows 2-7 show.
        click(1);
        order.remove(4);
        assertEquals(Set.copyOf(order), tracked(player));
        assertEquals(order.subList(2, 8), shown());
        // At offset 2, row 0 is item 2; seven rows remain and the offset clamps to 1.
        click(0);
        order.remove(2);
        assertEquals(order.subList(1, 7), shown());
        click(0);
        order.remove(1);
        assertEquals(order, shown());
        // Five rows remain and all fit, so scrolling down changes nothing.
        click(5);
        order.remove(5);
        scroll(-1);
        assertEquals(order, shown());
        click(0);
        order.remove(0);
        assertEquals(Set.copyOf(order), tracked(player));
        assertEquals(order, shown());
    }

    @Test
    void employeeScreenTogglesScrolledRow() {
        ServerPlayer player = startWithPda();
        EmployeeEntity employee = employee(player);
        List<String> order = track(player, 8);
        employee.interact(player, InteractionHand.MAIN_HAND);
        // At offset 2, screen row 1 is item 3, which the click assigns to the employee.
        scroll(-2);
        assertEquals(order.subList(2, 8), shown());
        click(1);
        assertEquals(List.of(order.get(3)), employee.getAssignedUnits().stream().map(p -> "[" + p.toShortString() + "]").toList());
    }
}
