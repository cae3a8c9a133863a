/*
 * Registers a test-only mod under the id scptest on the mod bus's RegisterEvent: a plain block, a
 * plain item and three entity types whose factories return null. start passes optional datapack
 * folders to Launcher.start and returns the ServerPlayer it gives. placeUnit puts the block into a
 * level and attaches a Unit block entity whose data tag the tests then read. Unit saves that tag
 * under the key "data" and reads it back on load.
 */
package io.github.tordavel.securecontainprofit;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.Launcher;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * A second mod for the tests: another mod's containment unit block (in scp:pda_trackable), a tool item, and entity
 * types for abnormality files. Its data is under src/test/resources/data.
 */
@Mod("scptest")
public class TestMod {
    /**
     * Shared static instances: the register suppliers hand back these same objects, so tests can
     * look things up by them directly, as DataTest does with getForItem(TestMod.BATON).
     */
    public static final Block UNIT = new Block(new Block.Properties());
    public static final Item BATON = new Item(new Item.Properties());
    /**
     * Relative path, so it resolves against the process's working directory.
     */
    public static final Path DUPLICATES = Path.of("src/test/resources/duplicates");

    public TestMod(ModContainer container) {
        container.getEventBus().addListener(RegisterEvent.class, e -> {
            e.register(Registries.BLOCK, ResourceLocation.parse("scptest:unit"), () -> UNIT);
            e.register(Registries.ITEM, ResourceLocation.parse("scptest:baton"), () -> BATON);
            // The last two ids both give my_mod_thing when namespace and path are joined with an
            // underscore ("my" + "_" + "mod_thing" and "my_mod" + "_" + "thing"), and DataTest
            // checks that the registry still tells them apart.
            for (String id : new String[]{"scptest:thing", "my:mod_thing", "my_mod:thing"}) {
                // The factory returns null, so these types exist in the registry for lookups, but
                // creating an entity from them gives null.
                e.register(Registries.ENTITY_TYPE, ResourceLocation.parse(id), () -> EntityType.Builder.of((type, level) -> null, MobCategory.MISC).build(id));
            }
        });
    }

    public static ServerPlayer start(Path... datapacks) {
        try {
            // Any exception, checked or not, is rethrown unchecked, so test methods need no throws
            // clause.
            return Launcher.start(datapacks);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Places a unit whose "data" tag holds the given state, abnormality, tier and research level.
     */
    public static Unit placeUnit(Level level, BlockPos pos, String state, String abnormalityType, int researchLevel) {
        // UPDATE_ALL notifies neighbours and sends the change to clients.
        level.setBlock(pos, UNIT.defaultBlockState(), Block.UPDATE_ALL);
        Unit unit = new Unit(pos, UNIT.defaultBlockState());
        unit.data.putString("state", state);
        unit.data.putString("abnormalityType", abnormalityType);
        // tier is always "amber", whatever abnormality is passed; only state, type and research
        // level come from the arguments.
        unit.data.putString("tier", "amber");
        unit.data.putInt("researchLevel", researchLevel);
        // counter starts at 0 for every placed unit.
        unit.data.putInt("counter", 0);
        level.setBlockEntity(unit);
        return unit;
    }

    public static class Unit extends BlockEntity {
        public CompoundTag data = new CompoundTag();

        public Unit(BlockPos pos, BlockState state) {
            super(pos, state);
        }

        @Override
        protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
            // A copy is saved, so later edits to data don't reach the written tag.
            tag.put("data", data.copy());
        }

        @Override
        protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
            // getCompound gives an empty tag when "data" is missing, so data is never null after a
            // load.
            data = tag.getCompound("data");
        }
    }
}
