/*
 * Holds three integer preference values named violence, insight and harmony. Each is decoded from
 * an optional field that defaults to 0, so an empty object yields 0, 0, 0.
 */
package io.github.tordavel.securecontainprofit.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record WorkPreferences(
        int violence,
        int insight,
        int harmony
) {
    public static final Codec<WorkPreferences> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.optionalFieldOf("violence", 0).forGetter(WorkPreferences::violence),
            Codec.INT.optionalFieldOf("insight", 0).forGetter(WorkPreferences::insight),
            Codec.INT.optionalFieldOf("harmony", 0).forGetter(WorkPreferences::harmony)
    ).apply(inst, WorkPreferences::new));
}
