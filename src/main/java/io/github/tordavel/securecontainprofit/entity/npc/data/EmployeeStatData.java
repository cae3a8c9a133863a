/*
 * Immutable record of employee stats whose codec requires max HP, walk speed and wage, unlike the
 * starting-stats codec, which defaults all six fields.
 */
package io.github.tordavel.securecontainprofit.entity.npc.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record EmployeeStatData(int maxHp, float walkSpeed, int wage, float violence, float insight, float harmony) {

    /**
     * Decoding fails if max_hp, walk_speed or wage is absent, while the three attribute values
     * default to 0 when omitted.
     */
    public static final Codec<EmployeeStatData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.fieldOf("max_hp").forGetter(EmployeeStatData::maxHp),
            Codec.FLOAT.fieldOf("walk_speed").forGetter(EmployeeStatData::walkSpeed),
            Codec.INT.fieldOf("wage").forGetter(EmployeeStatData::wage),
            Codec.FLOAT.optionalFieldOf("violence", 0f).forGetter(EmployeeStatData::violence),
            Codec.FLOAT.optionalFieldOf("insight", 0f).forGetter(EmployeeStatData::insight),
            Codec.FLOAT.optionalFieldOf("harmony", 0f).forGetter(EmployeeStatData::harmony)).apply(inst, EmployeeStatData::new));
}
