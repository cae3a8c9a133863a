/*
 * Describes one tool entry: the item it applies to, the work type and level it provides, and
 * whether it has durability or is consumed. CODEC decodes entries from data, validate checks them,
 * and getCodec hands the codec to the registry.
 */
package io.github.tordavel.securecontainprofit.data;

import com.google.common.base.Preconditions;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public record EnkToolDefinition(Item toolItem, WorkType workType, int workLevel, boolean durability, boolean consumable) implements AbstractEnkToolDefinition {

    /**
     * The item is read by its registry name. The item, work_type and work_level fields are
     * required, while durability and consumable may be omitted and then default to false.
     */
    public static final Codec<EnkToolDefinition> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(EnkToolDefinition::toolItem),
            WorkType.CODEC.fieldOf("work_type").forGetter(EnkToolDefinition::workType),
            Codec.INT.fieldOf("work_level").forGetter(EnkToolDefinition::workLevel),
            Codec.BOOL.optionalFieldOf("durability", false).forGetter(EnkToolDefinition::durability),
            Codec.BOOL.optionalFieldOf("consumable", false).forGetter(EnkToolDefinition::consumable)
    ).apply(inst, EnkToolDefinition::new));

    /**
     * Copies each component from other, so other must be non-null.
     */
    public EnkToolDefinition(EnkToolDefinition other) {
        this(other.toolItem, other.workType, other.workLevel, other.durability, other.consumable);
    }

    /**
     * Only checks that the item decoded to non-null, then returns the same instance so callers can
     * use the result directly.
     */
    @Override
    public EnkToolDefinition validate(ResourceLocation key) {
        Preconditions.checkNotNull(toolItem, "Invalid item!");
        return this;
    }

    @Override
    public Codec<? extends EnkToolDefinition> getCodec() {
        return CODEC;
    }
}
