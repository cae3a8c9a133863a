// Stand-in for Minecraft's AttributeSupplier, with the default sets registered per entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public class AttributeSupplier {
    public static final Map<EntityType<?>, AttributeSupplier> DEFAULTS = new HashMap<>();
    private final Map<Attributes.Attribute, Double> values;

    private AttributeSupplier(Map<Attributes.Attribute, Double> values) {
        this.values = values;
    }

    public double getValue(Attributes.Attribute attribute) {
        // A missing attribute falls back to its default here, while Minecraft's supplier throws.
        return values.getOrDefault(attribute, attribute.defaultValue());
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Attributes.Attribute, Double> values = new HashMap<>();

        public Builder add(Attributes.Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public Builder add(Attributes.Attribute attribute) {
            return add(attribute, attribute.defaultValue());
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(new HashMap<>(values));
        }
    }
}
