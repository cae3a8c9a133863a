// Stand-in for Placebo's DynamicRegistry: loads data/<ns>/<path>/**.json through a codec on each data reload.
package dev.shadowsoffire.placebo.reload;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import dev.shadowsoffire.placebo.codec.CodecProvider;

import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

import org.apache.logging.log4j.Logger;

public abstract class DynamicRegistry<R extends CodecProvider<? super R>> implements ResourceManager.ReloadListener {
    protected final Logger logger;
    protected final String path;
    private final Map<ResourceLocation, R> registry = new LinkedHashMap<>();
    private Codec<? extends R> defaultCodec;

    /**
     * The synced and subtypes flags are ignored, and registerDefaultCodec drops its key, so every
     * file goes through the one default codec and nothing reaches clients; Placebo's
     * DynamicRegistry can sync entries and choose a codec per file by its type.
     */
    public DynamicRegistry(Logger logger, String path, boolean synced, boolean subtypes) {
        this.logger = logger;
        this.path = path;
    }

    protected abstract void registerBuiltinCodecs();

    protected final void registerDefaultCodec(ResourceLocation key, Codec<? extends R> codec) {
        this.defaultCodec = codec;
    }

    public void registerToBus() {
        registerBuiltinCodecs();
        NeoForge.EVENT_BUS.addListener(AddReloadListenerEvent.class, e -> e.addListener(this));
    }

    @Override
    public void onResourceManagerReload(ResourceManager manager) {
        beginReload(ReloadType.FULL);
        for (Map.Entry<ResourceLocation, java.nio.file.Path> file : manager.listResources(path).entrySet()) {
            try (Reader reader = Files.newBufferedReader(file.getValue())) {
                JsonElement json = JsonParser.parseReader(reader);
                R value = defaultCodec.parse(JsonOps.INSTANCE, json).getOrThrow();
                validateItem(file.getKey(), value);
                registry.put(file.getKey(), value);
            } catch (Exception e) {
                logger.error("Failed to load {} {} from {}: {}", path, file.getKey(), file.getValue(), e.getMessage());
            }
        }
        onReload(ReloadType.FULL);
        logger.info("Registered {} {}.", registry.size(), path);
    }

    protected void beginReload(ReloadType type) {
        registry.clear();
    }

    protected void onReload(ReloadType type) {
    }

    protected void validateItem(ResourceLocation key, R item) {
    }

    public ResourceLocation getKey(R value) {
        return registry.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Set<ResourceLocation> getKeys() {
        return registry.keySet();
    }

    public enum ReloadType {
        FULL, SYNC
    }
}
