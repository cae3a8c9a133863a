/*
 * Holds the data-driven tool definitions loaded under the enk_tools path and keeps a second index
 * from item to definition. At the start of a reload the index is replaced by an empty mutable map.
 * Each entry fills it as it is validated, and the map is then frozen into an immutable copy.
 * Lookups between reloads therefore see a fixed map in which each item maps to at most one
 * definition.
 */
package io.github.tordavel.securecontainprofit.data;

import com.google.common.collect.ImmutableMap;

import dev.shadowsoffire.placebo.reload.DynamicRegistry;

import io.github.tordavel.securecontainprofit.SCP;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class EnkToolDefinitionRegistry extends DynamicRegistry<EnkToolDefinition> {
    public static final EnkToolDefinitionRegistry INSTANCE = new EnkToolDefinitionRegistry();

    /**
     * This is a HashMap before the first reload and between beginReload and onReload; after
     * onReload it is an ImmutableMap, so put outside a reload would throw.
     */
    private Map<Item, EnkToolDefinition> toolsByItem = new HashMap<>();

    public EnkToolDefinitionRegistry() {
        super(SCP.LOGGER, "enk_tools", true, false);
    }

    @Override
    protected void registerBuiltinCodecs() {
        this.registerDefaultCodec(SCP.loc("enk_tools"), EnkToolDefinition.CODEC);
    }

    @Override
    protected void beginReload(ReloadType type) {
        super.beginReload(type);
        // A fresh map drops entries from the previous load, so removed definitions stop resolving.
        this.toolsByItem = new HashMap<>();
    }

    @Override
    protected void onReload(DynamicRegistry.ReloadType type) {
        super.onReload(type);
        // Freezes the index once every entry has passed validateItem.
        this.toolsByItem = ImmutableMap.copyOf(this.toolsByItem);
    }

    @Override
    protected void validateItem(ResourceLocation key, EnkToolDefinition enkToolDefinition) {
        EnkToolDefinition toolDefinition = enkToolDefinition.validate(key);

        // A second definition for the same item aborts the load with both keys in the message; two
        // entries naming one item fail on whichever is validated second.
        if (this.toolsByItem.containsKey(toolDefinition.toolItem())) {
            String msg = "Attempted to register two tools (%s and %s) for Type %s!";
            throw new UnsupportedOperationException(String.format(msg, key, this.getKey(this.toolsByItem.get(toolDefinition.toolItem())), toolDefinition.toolItem()));
        }
        this.toolsByItem.put(toolDefinition.toolItem(), enkToolDefinition);
    }

    @Nullable
    public EnkToolDefinition getForItem(Item type) {
        // Returns null when no definition names the item.
        return this.toolsByItem.get(type);
    }

    @Nullable
    public EnkToolDefinition getForId(String id) {
        // The id is parsed as a resource location string and resolved to an item first; the result
        // is null when no definition matches that item.
        return this.toolsByItem.get(BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(id)));
    }
}
