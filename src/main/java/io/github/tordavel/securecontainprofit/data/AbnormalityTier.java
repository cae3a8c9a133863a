/*
 * The four abnormality tiers, read and written by CODEC through their lower-case names, so JSON
 * uses verdant, amber, maroon or indigo.
 */
package io.github.tordavel.securecontainprofit.data;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum AbnormalityTier implements StringRepresentable {
    VERDANT,
    AMBER,
    MAROON,
    INDIGO;

    public static final Codec<AbnormalityTier> CODEC = StringRepresentable.fromEnum(AbnormalityTier::values);

    @Override
    public String getSerializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

}
