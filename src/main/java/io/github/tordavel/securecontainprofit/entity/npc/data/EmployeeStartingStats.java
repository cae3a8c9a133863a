/*
 * Mutable set of an employee's starting stats, decoded from data through the codec at the bottom,
 * where every field is optional and falls back to a default. The codec builds instances through
 * the six-argument constructor, so the order of its group must match the parameter order.
 */
package io.github.tordavel.securecontainprofit.entity.npc.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class EmployeeStartingStats {
    int maxHp;
    float walkSpeed;
    int wage;
    float violence;
    float insight;
    float harmony;

    public EmployeeStartingStats(int maxHp, float walkSpeed, int wage, float violence, float insight, float harmony) {
        this.maxHp = maxHp;
        this.wage = wage;
        this.walkSpeed = walkSpeed;
        this.violence = violence;
        this.insight = insight;
        this.harmony = harmony;
    }

    public float getViolence() {
        return violence;
    }

    public void setViolence(float violence) {
        this.violence = violence;
    }

    public int getMaxHp() {
        return maxHp;
    }

    public void setMaxHp(int maxHp) {
        this.maxHp = maxHp;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    public void setWalkSpeed(float walkSpeed) {
        this.walkSpeed = walkSpeed;
    }

    public int getWage() {
        return wage;
    }

    public void setWage(int wage) {
        this.wage = wage;
    }

    public float getInsight() {
        return insight;
    }

    public void setInsight(float insight) {
        this.insight = insight;
    }

    public float getHarmony() {
        return harmony;
    }

    public void setHarmony(float harmony) {
        this.harmony = harmony;
    }

    /**
     * A missing key takes its default, so an empty object decodes to 20 max HP, walk speed 1, wage
     * 50 and zero violence, insight and harmony. The six entries must stay in constructor order
     * (maxHp, walkSpeed, wage, violence, insight, harmony), or values land in the wrong fields.
     */
    public static final Codec<EmployeeStartingStats> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.optionalFieldOf("max_hp", 20).forGetter(EmployeeStartingStats::getMaxHp),
            Codec.FLOAT.optionalFieldOf("walk_speed", 1f).forGetter(EmployeeStartingStats::getWalkSpeed),
            Codec.INT.optionalFieldOf("wage", 50).forGetter(EmployeeStartingStats::getWage),
            Codec.FLOAT.optionalFieldOf("violence", 0f).forGetter(EmployeeStartingStats::getViolence),
            Codec.FLOAT.optionalFieldOf("insight", 0f).forGetter(EmployeeStartingStats::getInsight),
            Codec.FLOAT.optionalFieldOf("harmony", 0f).forGetter(EmployeeStartingStats::getHarmony)).apply(inst, EmployeeStartingStats::new));

}
