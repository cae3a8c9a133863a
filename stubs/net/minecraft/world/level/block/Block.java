// Stand-in for Minecraft's Block (with BlockBehaviour's Properties): a kind of block with a default state.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final int UPDATE_ALL = 3;
    private BlockState defaultState = new BlockState(this, Map.of());

    /**
     * The properties are ignored here.
     */
    public Block(Properties properties) {
    }

    public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
        return MapCodec.unit(() -> factory.apply(new Properties()));
    }

    protected void registerDefaultState(BlockState state) {
        this.defaultState = state;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Component getName() {
        return Component.translatable("block." + BuiltInRegistries.BLOCK.getKey(this).toString().replace(':', '.'));
    }

    public boolean isSignalSource(BlockState state) {
        return false;
    }

    public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    public static class Properties {
        /**
         * The sound is dropped here.
         */
        public Properties sound(SoundType sound) {
            return this;
        }
    }
}
