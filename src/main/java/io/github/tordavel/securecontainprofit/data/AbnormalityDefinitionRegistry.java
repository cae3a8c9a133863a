/*
 * Loads abnormality definitions from data files under abnormalities and indexes each one by the
 * entity type named in its file name. beginReload replaces the index with an empty mutable map.
 * validateItem then adds each loaded entry and rejects duplicates, and onReload freezes the index
 * into an ImmutableMap. getForEntity, getByStringId, getAll and getAllEntityIds all read that
 * index.
 */
package io.github.tordavel.securecontainprofit.data;

import com.google.common.collect.ImmutableMap;

import dev.shadowsoffire.placebo.reload.DynamicRegistry;

import io.github.tordavel.securecontainprofit.SCP;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class AbnormalityDefinitionRegistry extends DynamicRegistry<AbnormalityDefinition> {

    public static final AbnormalityDefinitionRegistry INSTANCE = new AbnormalityDefinitionRegistry();
    /**
     * Replaced rather than cleared on each reload, and writable only between beginReload and
     * onReload.
     */
    private Map<EntityType<?>, AbnormalityDefinition> abnormalitiesByEntityType = new HashMap<>();

    public AbnormalityDefinitionRegistry() {
        super(SCP.LOGGER, "abnormalities", true, false);
    }

    @Override
    protected void registerBuiltinCodecs() {
        this.registerDefaultCodec(SCP.loc("abnormalities"), AbnormalityDefinition.CODEC);
    }

    @Override
    protected void beginReload(ReloadType type) {
        super.beginReload(type);
        this.abnormalitiesByEntityType = new HashMap<>();
    }

    @Override
    protected void onReload(ReloadType type) {
        super.onReload(type);
        this.abnormalitiesByEntityType = ImmutableMap.copyOf(this.abnormalitiesByEntityType);
    }

    @Override
    protected void validateItem(ResourceLocation key, AbnormalityDefinition abnormalityDefinition) {
        // need to extract entity type from file name.
        String fileName = key.getPath();
        ResourceLocation targetEntityLocation = null;
        // Tries each underscore as the namespace split, leftmost first, and keeps the first pair
        // that names a registered entity type. For example, minecraft_iron_golem tries
        // minecraft:iron_golem first and stops there, while scp_a_b would try scp:a_b before
        // scp_a:b. A name with no underscore yields no candidate.
        for (int underscoreIdx = fileName.indexOf('_'); underscoreIdx != -1; underscoreIdx = fileName.indexOf('_', underscoreIdx + 1)) {
            String namespace = fileName.substring(0, underscoreIdx);
            String path = fileName.substring(underscoreIdx + 1);
            ResourceLocation candidate = ResourceLocation.fromNamespaceAndPath(namespace, path);
            if (BuiltInRegistries.ENTITY_TYPE.containsKey(candidate)) {
                targetEntityLocation = candidate;
                break;
            }
        }
        if (!BuiltInRegistries.ENTITY_TYPE.containsKey(targetEntityLocation)) {
            throw new IllegalArgumentException(String.format("Invalid entity type '%s' derived from filename '%s'!", targetEntityLocation, key));
        }
        EntityType<?> entityType = BuiltInRegistries.ENTITY_TYPE.get(targetEntityLocation);
        // A second file for the same entity type aborts loading, and the message names both
        // resource keys.
        if (this.abnormalitiesByEntityType.containsKey(entityType)) {
            String msg = "Attempted to register two abnormalities (%s and %s) for EntityType %s!";
            throw new UnsupportedOperationException(String.format(msg, key, this.getKey(abnormalitiesByEntityType.get(entityType)), entityType));
        } else {
            this.abnormalitiesByEntityType.put(entityType, abnormalityDefinition);
        }
    }

    @Nullable
    public AbnormalityDefinition getByStringId(String entityId) {
        // tryParse returns null for a malformed id, and a well-formed id of an unregistered type
        // also gives null.
        ResourceLocation location = ResourceLocation.tryParse(entityId);
        if (location != null && BuiltInRegistries.ENTITY_TYPE.containsKey(location)) {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(location);
            return getForEntity(type);
        }
        return null;
    }

    public List<String> getAllEntityIds() {
        // Gives full ids such as minecraft:iron_golem, one per entity type that has a definition.
        return abnormalitiesByEntityType.keySet().stream()
                .map(entityType -> BuiltInRegistries.ENTITY_TYPE.getKey(entityType).toString())
                .toList();
    }

    @Nullable
    public AbnormalityDefinition getForEntity(EntityType<?> type) {
        return abnormalitiesByEntityType.get(type);
    }

    public Map<EntityType<?>, AbnormalityDefinition> getAll() {
        // After onReload this is the ImmutableMap, so callers cannot modify it.
        return abnormalitiesByEntityType;
    }

}
