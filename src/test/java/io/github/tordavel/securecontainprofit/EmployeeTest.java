/*
 * Runs employee entities in a started world and checks work at an assigned unit by day, sleep in a
 * bed at night, strolling near home, save and load, drops on death and renderer model choice. Each
 * test starts a fresh world through TestMod.start and spawns employees with spawn. Loops tick the
 * level until the expected state shows or a tick cap is reached, then assert, so a timeout ends as
 * a failed assertion.
 */
package io.github.tordavel.securecontainprofit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import io.github.tordavel.securecontainprofit.entity.npc.EmployeeEntity;
import io.github.tordavel.securecontainprofit.entity.npc.renderer.EmployeeRenderer;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import org.junit.jupiter.api.Test;

class EmployeeTest {
    static final BlockPos HOME = new BlockPos(0, 64, 0);

    /**
     * Gives the employee its npc id and a home at HOME with radius 6, places it at the center of
     * that block and adds it to the level.
     */
    static EmployeeEntity spawn(ServerLevel level, String npcId) {
        EmployeeEntity e = ModElements.Entities.EMPLOYEE.get().create(level);
        e.setNpcId(npcId);
        e.setHome(HOME, 6);
        e.setPos(0.5, 64, 0.5);
        level.addFreshEntity(e);
        return e;
    }

    @Test
    void worksAtAssignedUnit() {
        ServerLevel level = (ServerLevel) TestMod.start().level();
        EmployeeEntity e = spawn(level, "king");
        TestMod.Unit unit = TestMod.placeUnit(level, HOME.offset(8, 0, 0), "WORKABLE", "scptest:thing", 0);
        e.addAssignedUnit(unit.getBlockPos());
        e.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(TestMod.BATON));
        // At day time 1000 this npc works; the loop stops as soon as the unit leaves WORKABLE, or
        // after 400 ticks.
        level.setDayTime(1000);
        for (int i = 0; i < 400 && unit.data.getString("state").equals("WORKABLE"); i++) level.tick();
        // One work session: the unit returns to NONE, the employee stands within 3 blocks of it,
        // slot 6 holds 4 enkephalin, violence rose by 0.01 and the counter stayed 0.
        assertEquals("NONE", unit.data.getString("state"));
        assertTrue(e.getBrain().isActive(Activity.WORK));
        assertTrue(unit.getBlockPos().closerToCenterThan(e.position(), 3));
        ItemStack enk = e.getInventory().getItem(6);
        assertSame(ModElements.Items.ENKEPHALIN.value(), enk.getItem());
        assertEquals(4, enk.getCount());
        assertEquals(0.01f, e.getViolence(), 1e-6);
        assertEquals(0, unit.data.getInt("counter"));
    }

    @Test
    void sleepsAndWakes() {
        ServerLevel level = (ServerLevel) TestMod.start().level();
        EmployeeEntity e = spawn(level, "king");
        BlockPos bed = HOME.offset(5, 0, 0);
        // Only the HEAD half is placed; the employee must still find the bed and mark it occupied.
        level.setBlock(bed, Blocks.RED_BED.defaultBlockState().setValue(BedBlock.PART, BedPart.HEAD), 3);
        // 12000 is in the rest period; the employee gets 300 ticks to reach the bed and sleep.
        level.setDayTime(12000);
        for (int i = 0; i < 300 && !e.isSleeping(); i++) level.tick();
        assertTrue(e.isSleeping());
        assertTrue(e.getBrain().isActive(Activity.REST));
        assertTrue(level.getBlockState(bed).getValue(BedBlock.OCCUPIED));
        // 24000 is the start of the next day, which must wake the employee within 100 ticks and
        // free the bed.
        level.setDayTime(24000);
        for (int i = 0; i < 100 && e.isSleeping(); i++) level.tick();
        assertFalse(e.isSleeping());
        assertFalse(level.getBlockState(bed).getValue(BedBlock.OCCUPIED));
    }

    @Test
    void idleStrollsWithinHomeRadius() {
        // The rules pack gives "nightshift" a schedule; 10000 lies outside its work and rest
        // windows, so it idles.
        ServerLevel level = (ServerLevel) TestMod.start(RulesTest.PACK).level();
        EmployeeEntity e = spawn(level, "nightshift");
        level.setDayTime(10000);
        // Largest squared distance from the spawn point over 1000 ticks; it must be above 0, so
        // the employee moved at all.
        double farSq = 0;
        for (int i = 0; i < 1000; i++) {
            level.tick();
            farSq = Math.max(farSq, e.position().distanceToSqr(new Vec3(0.5, 64, 0.5)));
        }
        assertTrue(e.getBrain().isActive(Activity.IDLE));
        // the stroll checks its target against radius 6, then walks to that block: allow one block more
        assertTrue(farSq > 0 && farSq < 49, "farthest " + Math.sqrt(farSq));
    }

    @Test
    void savesLoadsAndDropsInventory() {
        ServerLevel level = (ServerLevel) TestMod.start().level();
        EmployeeEntity e = spawn(level, "king");
        Item pda = ModElements.Items.EMPLOYEE_PDA.value();
        // Overrides the home set by spawn, so loaded values differ from the defaults.
        e.setHome(new BlockPos(3, 60, -2), 9);
        e.setViolence(1.5f);
        e.setInsight(2.5f);
        e.setHarmony(3.5f);
        e.setWage(70);
        e.addAssignedUnit(new BlockPos(1, 2, 3));
        e.addAssignedUnit(new BlockPos(-4, 5, 6));
        e.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(TestMod.BATON));
        // After loading, BODY is empty and only three stacks are counted, so this baton does not
        // come through the save.
        e.setItemSlot(EquipmentSlot.BODY, new ItemStack(TestMod.BATON));
        e.getInventory().setItem(0, new ItemStack(pda));
        e.getInventory().setItem(7, new ItemStack(ModElements.Items.ENKEPHALIN.value(), 5));

        // A fresh employee loaded from e's saved tag must match every value set above.
        EmployeeEntity copy = ModElements.Entities.EMPLOYEE.get().create(level);
        copy.load(e.saveWithoutId(new CompoundTag()));
        assertEquals("king", copy.getNpcId());
        // The custom name comes from the npc id.
        assertEquals("King", copy.getCustomName().getString());
        assertEquals(new BlockPos(3, 60, -2), copy.getHomePos());
        assertEquals(9, copy.homeRadius());
        assertEquals(List.of(1.5f, 2.5f, 3.5f, 70f), List.of(copy.getViolence(), copy.getInsight(), copy.getHarmony(), (float) copy.getWage()));
        assertEquals(List.of(new BlockPos(1, 2, 3), new BlockPos(-4, 5, 6)), copy.getAssignedUnits());
        // The mainhand baton comes back in inventory slot 4, and the PDA put in slot 0 comes back
        // as the HEAD item.
        assertSame(TestMod.BATON, copy.getInventory().getItem(4).getItem());
        assertSame(pda, copy.getItemBySlot(EquipmentSlot.HEAD).getItem());
        assertTrue(copy.getItemBySlot(EquipmentSlot.BODY).isEmpty());
        assertEquals(5, copy.getInventory().getItem(7).getCount());
        // Three stacks in all: baton, PDA and enkephalin.
        assertEquals(3, copy.getInventory().removeAllItems().size());

        // The original dies, not the copy; its stacks drop as item entities in the order PDA,
        // baton, enkephalin.
        e.die(new DamageSource("generic"));
        List<String> drops = level.getEntities().stream().filter(x -> x instanceof ItemEntity)
                .map(x -> ((ItemEntity) x).getItem()).map(s -> s.getCount() + " " + s.getItem()).toList();
        assertEquals(List.of("1 " + pda, "1 " + TestMod.BATON, "5 " + ModElements.Items.ENKEPHALIN.value()), drops);
    }

    @Test
    void rendererPicksModelAndTexture() {
        // With TestMod.DUPLICATES loaded, "queen" must get the slim model and "king" the wide one,
        // and each render switches the model to match its entity.
        ServerLevel level = (ServerLevel) TestMod.start(TestMod.DUPLICATES).level();
        EmployeeRenderer r = (EmployeeRenderer) EntityRenderersEvent.PROVIDERS.get(ModElements.Entities.EMPLOYEE.get())
                .create(new EntityRendererProvider.Context());
        EmployeeEntity king = spawn(level, "king");
        // The texture path is built from the npc id under the "scp" namespace.
        assertEquals("scp:textures/entity/employees/king.png", r.getTextureLocation(king).toString());
        r.render(spawn(level, "queen"), 0, 0, new PoseStack(), null, 0);
        assertTrue(r.getModel().slim);
        r.render(king, 0, 0, new PoseStack(), null, 0);
        assertFalse(r.getModel().slim);
    }
}
