/*
 * An immutable record describing one abnormality, decoded from JSON through CODEC. The entity it
 * belongs to is not a field; AbnormalityDefinitionRegistry takes it from the file name.
 */
package io.github.tordavel.securecontainprofit.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.world.entity.EntityType;

public record AbnormalityDefinition(Component name, AbnormalityTier tier, WorkPreferences preferences,
                                    int counter, List<String> breachTypes, List<EntityType<?>> evolutions) implements AbstractAbnormalityDefinition {

    /**
     * Every field is required. Evolutions are entity registry names such as minecraft:zombie, and
     * an unknown name makes decoding of the whole entry fail.
     */
    public static final Codec<AbnormalityDefinition> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            ComponentSerialization.CODEC.fieldOf("name").forGetter(AbnormalityDefinition::name),
            AbnormalityTier.CODEC.fieldOf("tier").forGetter(AbnormalityDefinition::tier),
            WorkPreferences.CODEC.fieldOf("preferences").forGetter(AbnormalityDefinition::preferences),
            Codec.INT.fieldOf("counter").forGetter(AbnormalityDefinition::counter),
            Codec.STRING.listOf().fieldOf("breach_types").forGetter(AbnormalityDefinition::breachTypes),
            BuiltInRegistries.ENTITY_TYPE.byNameCodec().listOf().fieldOf("evolutions").forGetter(AbnormalityDefinition::evolutions)
    ).apply(inst, AbnormalityDefinition::new));

    /**
     * This copy constructor passes the same list objects, so the copy shares breachTypes and
     * evolutions with its source.
     */
    public AbnormalityDefinition(AbnormalityDefinition other) {
        this(other.name, other.tier, other.preferences, other.counter, other.breachTypes, other.evolutions);
    }

    @Override
    public Codec<? extends AbnormalityDefinition> getCodec() {
        return CODEC;
    }

}
