/*
 * An immutable record for one employee type, decoded from JSON by CODEC and checked by validate
 * when EmployeeDefinitionRegistry loads it.
 */
package io.github.tordavel.securecontainprofit.data;

import com.google.common.base.Preconditions;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.github.tordavel.securecontainprofit.entity.npc.data.EmployeeSchedule;
import io.github.tordavel.securecontainprofit.entity.npc.data.EmployeeStartingStats;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceLocation;

public record EmployeeDefinition(String npcId, Component name, EmployeeStartingStats startingStats,
                                 EmployeeSchedule schedule, String modelType, boolean isSlim) implements AbstractEmployeeDefinition {

    /**
     * npc_id, name, starting_stats and schedule are required. A file without model_type gets an
     * empty string, and one without is_slim gets false.
     */
    public static final Codec<EmployeeDefinition> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("npc_id").forGetter(EmployeeDefinition::npcId),
            ComponentSerialization.CODEC.fieldOf("name").forGetter(EmployeeDefinition::name),
            EmployeeStartingStats.CODEC.fieldOf("starting_stats").forGetter(EmployeeDefinition::startingStats),
            EmployeeSchedule.CODEC.fieldOf("schedule").forGetter(EmployeeDefinition::schedule),
            Codec.STRING.optionalFieldOf("model_type", "").forGetter(EmployeeDefinition::modelType),
            Codec.BOOL.optionalFieldOf("is_slim", false).forGetter(EmployeeDefinition::isSlim)
    ).apply(inst, EmployeeDefinition::new));

    /**
     * This copy constructor passes every component through unchanged, so nested objects are shared
     * with the source.
     */
    public EmployeeDefinition(EmployeeDefinition other) {
        this(other.npcId, other.name, other.startingStats, other.schedule, other.modelType, other.isSlim);
    }

    /**
     * Throws a NullPointerException carrying the message when npcId is null, and otherwise returns
     * this so the call can be chained.
     */
    public EmployeeDefinition validate(ResourceLocation key) {
        Preconditions.checkNotNull(this.npcId, "Invalid employee ID!");
        return this;
    }

    @Override
    public Codec<? extends EmployeeDefinition> getCodec() {
        return CODEC;
    }
}
