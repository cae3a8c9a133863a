/*
 * A read-only view of a tool definition, sealed to EnkToolDefinition: the item, its work type and
 * level, and two flags.
 */
package io.github.tordavel.securecontainprofit.data;

import dev.shadowsoffire.placebo.codec.CodecProvider;

import net.minecraft.world.item.Item;

public sealed interface AbstractEnkToolDefinition extends CodecProvider<EnkToolDefinition> permits EnkToolDefinition {

    Item toolItem();
    WorkType workType();
    int workLevel();
    boolean durability();
    boolean consumable();
}
