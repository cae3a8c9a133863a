// Stand-in for NeoForge's EntityAttributeCreationEvent: registers an entity type's default attributes.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.neoforged.bus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        // Overwrites silently; NeoForge throws on a duplicate type.
        AttributeSupplier.DEFAULTS.put(type, supplier);
    }
}
