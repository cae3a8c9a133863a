// Stand-in for Placebo's CodecProvider: a data value that names its codec.
package dev.shadowsoffire.placebo.codec;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;

public interface CodecProvider<R> {
    Codec<? extends R> getCodec();

    @SuppressWarnings("unchecked")
    default R validate(ResourceLocation key) {
        return (R) this;
    }
}
