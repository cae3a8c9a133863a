/*
 * Three work types, serialized by CODEC under their lower-case names, so VIOLENCE is written as
 * "violence".
 */
package io.github.tordavel.securecontainprofit.data;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum WorkType implements StringRepresentable {
    HARMONY,
    VIOLENCE,
    INSIGHT;

    /**
     * Decoding accepts only the names produced by getSerializedName.
     */
    public static final Codec<WorkType> CODEC = StringRepresentable.fromEnum(WorkType::values);

    @Override
    public String getSerializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
