/*
 * A read-only view of an abnormality definition. It is sealed, so AbnormalityDefinition is its
 * only implementation, and CodecProvider ties it to that record's codec.
 */
package io.github.tordavel.securecontainprofit.data;

import dev.shadowsoffire.placebo.codec.CodecProvider;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;

public sealed interface AbstractAbnormalityDefinition extends CodecProvider<AbnormalityDefinition> permits AbnormalityDefinition {

    Component name();

    AbnormalityTier tier();

    WorkPreferences preferences();

    int counter();

    List<String> breachTypes();

    List<EntityType<?>> evolutions();
}
