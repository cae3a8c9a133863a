/*
 * Checks rules computed from loaded data: work result bands and efficiency, enkephalin harvests
 * and the unit counter, schedule lookup by time of day, how enkephalin enters an employee
 * inventory, and the signaler's redstone output. level starts the mod with optional extra data
 * packs; PACK adds the rules pack that defines "nightshift". The abnormality "scptest:thing" is
 * available without PACK, since workResultBands looks it up in a plain world.
 */
package io.github.tordavel.securecontainprofit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.tordavel.securecontainprofit.data.AbnormalityDefinition;
import io.github.tordavel.securecontainprofit.data.AbnormalityDefinitionRegistry;
import io.github.tordavel.securecontainprofit.data.AbnormalityTier;
import io.github.tordavel.securecontainprofit.data.EmployeeDefinitionRegistry;
import io.github.tordavel.securecontainprofit.data.WorkResult;
import io.github.tordavel.securecontainprofit.data.WorkType;
import io.github.tordavel.securecontainprofit.entity.npc.EmployeeEntity;
import io.github.tordavel.securecontainprofit.entity.npc.EmployeeInventory;
import io.github.tordavel.securecontainprofit.entity.npc.data.EmployeeSchedule;
import io.github.tordavel.securecontainprofit.util.HarvestUtils;
import io.github.tordavel.securecontainprofit.util.WorkResultInfo;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

class RulesTest {
    static final Path PACK = Path.of("src/test/resources/rules_pack");

    static ServerLevel level(Path... packs) {
        return (ServerLevel) TestMod.start(packs).level();
    }

    /**
     * Efficiency is compared within 1e-9 to absorb floating point error.
     */
    static void check(WorkResult result, double eff, WorkResultInfo info) {
        assertEquals(result, info.result());
        assertEquals(eff, info.efficiency(), 1e-9);
    }

    @Test
    void workResultBands() {
        level();
        AbnormalityDefinition thing = AbnormalityDefinitionRegistry.INSTANCE.getByStringId("scptest:thing");
        // A one-element array lets the anonymous RandomSource read a roll that changes between
        // checks; every nextDouble returns it.
        double[] roll = {0};
        RandomSource r = new RandomSource() {
            @Override
            public double nextDouble() {
                return roll[0];
            }
        };
        // With no abnormality the result is BAD at -1, whatever the level.
        check(WorkResult.BAD, -1, HarvestUtils.getWorkResult(r, null, WorkType.VIOLENCE, 2, 0));
        check(WorkResult.GOOD, 1, HarvestUtils.getWorkResult(r, thing, WorkType.INSIGHT, 0, 0));
        check(WorkResult.BAD, 0, HarvestUtils.getWorkResult(r, thing, WorkType.HARMONY, 9, 4));
        // eff = level / (violence pref 1 + 1) - amber 0.1 + research buff
        check(WorkResult.GOOD, 0.8, HarvestUtils.getWorkResult(r, thing, WorkType.VIOLENCE, 1.5, 3));
        check(WorkResult.BAD, 0.15, HarvestUtils.getWorkResult(r, thing, WorkType.VIOLENCE, 0.5, 0));
        // At efficiency 0.5 (1 / 2 - 0.1 + 0.1 for research 2) the result turns from NEUTRAL to
        // BAD as the roll rises from 0.45 to 0.55.
        roll[0] = 0.45;
        check(WorkResult.NEUTRAL, 0.5, HarvestUtils.getWorkResult(r, thing, WorkType.VIOLENCE, 1, 2));
        roll[0] = 0.55;
        check(WorkResult.BAD, 0.5, HarvestUtils.getWorkResult(r, thing, WorkType.VIOLENCE, 1, 2));
    }

    @Test
    void harvestGivesEnkephalinOrRaisesCounter() {
        ServerLevel level = level(PACK);
        // A fixed seed makes the 30 harvests repeatable, so the BAD and NEUTRAL counts stay the
        // same from run to run.
        level.random.setSeed(3);
        EmployeeEntity e = ModElements.Entities.EMPLOYEE.get().create(level);
        e.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModElements.Items.CORNUCOPIA.value()));
        TestMod.Unit unit = TestMod.placeUnit(level, BlockPos.ZERO, "WORKABLE", "scptest:thing", 0);
        int neutral = 0, bad = 0;
        for (int i = 0; i < 30; i++) {
            // Reset to WORKABLE on each pass, because every harvest leaves the unit at NONE.
            unit.data.putString("state", "WORKABLE");
            if (HarvestUtils.harvestEnk(BlockPos.ZERO, level, e).result() == WorkResult.BAD) bad++;
            else neutral++;
            assertEquals("NONE", unit.data.getString("state"));
            // The counter rises by one per BAD result and stops at 2.
            assertEquals(Math.min(bad, 2), unit.data.getInt("counter"));
        }
        assertTrue(neutral > 0 && bad > 2);
        // With the cornucopia in hand, each harvest that is not BAD adds 2 enkephalin to slot 6
        // and 0.01 violence.
        assertEquals(2 * neutral, e.getInventory().getItem(6).getCount());
        assertEquals(0.01f * neutral, e.getViolence(), 1e-4);
        // Enkephalin per tier doubles: 1, 2, 4 and 8, in AbnormalityTier order.
        assertEquals(List.of(1, 2, 4, 8), Stream.of(AbnormalityTier.values()).map(HarvestUtils::getClassEnkephalinCount).toList());
    }

    @Test
    void currentTaskByTimeOfDay() {
        ServerLevel level = level(PACK);
        EmployeeEntity e = ModElements.Entities.EMPLOYEE.get().create(level);
        e.setNpcId("nightshift");
        // nightshift: [0] work 6000-9000, [1] rest 20000-2000 across midnight
        EmployeeSchedule s = EmployeeDefinitionRegistry.INSTANCE.getForId("nightshift").schedule();
        // Pairs of day time and expected schedule index, where -1 means no task; both ends of each
        // window count, the rest window wraps past midnight, and 26000 is read as 2000 of the next
        // day.
        int[][] cases = {{6000, 0}, {9000, 0}, {20000, 1}, {0, 1}, {2000, 1}, {26000, 1}, {5999, -1}, {2001, -1}, {9001, -1}, {19999, -1}};
        for (int[] c : cases) {
            level.setDayTime(c[0]);
            assertEquals(c[1], s.indexOf(e.getCurrentTask()), "at " + c[0]);
        }
        // An npc id with no definition has no current task.
        e.setNpcId("nobody");
        assertNull(e.getCurrentTask());
    }

    @Test
    void addEnkFillsStacksThenSlotsSixAndSeven() {
        EmployeeInventory inv = ModElements.Entities.EMPLOYEE.get().create(level()).getInventory();
        Item enk = ModElements.Items.ENKEPHALIN.value();
        // Slot 2 holds 60, so adding 10 tops it up to 64 and puts the remaining 6 in slot 6; the
        // argument keeps its count of 10.
        inv.setItem(2, new ItemStack(enk, 60));
        ItemStack ten = new ItemStack(enk, 10);
        assertTrue(inv.addEnk(ten).isEmpty());
        assertEquals(List.of(10, 64, 6), List.of(ten.getCount(), inv.getItem(2).getCount(), inv.getItem(6).getCount()));
        // Of 64 more, 58 fill slot 6 and 6 go to slot 7.
        assertTrue(inv.addEnk(new ItemStack(enk, 64)).isEmpty());
        assertEquals(List.of(64, 6), List.of(inv.getItem(6).getCount(), inv.getItem(7).getCount()));
        // The next 64 fill slot 7 with 58 and return the other 6, while slot 8 stays empty.
        assertEquals(6, inv.addEnk(new ItemStack(enk, 64)).getCount());
        assertEquals(64, inv.getItem(7).getCount());
        assertTrue(inv.getItem(8).isEmpty());
    }

    @Test
    void signalerReadsUnitAbove() {
        ServerLevel level = level();
        Block block = ModElements.Blocks.CONTAINMENT_UNIT_SIGNALER.value();
        // The signaler sits at the origin and reads the unit placed directly above it.
        level.setBlock(BlockPos.ZERO, block.defaultBlockState(), 3);
        String[] states = {"NONE", "WORKABLE", "RESEARCH", "MAINTENANCE", "BREACH"};
        // Signal strength for each state at the same index in states.
        int[] signals = {0, 5, 9, 12, 15};
        for (int i = 0; i < states.length; i++) {
            // Each pass replaces the unit above with one in the next state.
            TestMod.placeUnit(level, BlockPos.ZERO.above(), states[i], "scptest:thing", 0);
            assertEquals(signals[i], block.getSignal(block.defaultBlockState(), level, BlockPos.ZERO, Direction.NORTH));
        }
        // Asked with direction UP, the signal is 0 even with a BREACH unit above.
        assertEquals(0, block.getSignal(block.defaultBlockState(), level, BlockPos.ZERO, Direction.UP));
    }
}
