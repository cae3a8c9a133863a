// Stand-in for NeoForge's DeferredHolder: a registry entry that resolves once it has been registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registry;
    private final ResourceLocation id;

    public DeferredHolder(ResourceKey<? extends Registry<R>> registry, ResourceLocation id) {
        this.registry = registry;
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T value() {
        // Searches the registries anew on each call and caches nothing; a missing entry throws
        // IllegalStateException, where NeoForge throws NullPointerException.
        T value = (T) BuiltInRegistries.REGISTRIES.stream().filter(r -> r.key().equals(registry)).findFirst().orElseThrow().get(id);
        if (value == null) {
            throw new IllegalStateException("Registry object not present: " + id);
        }
        return value;
    }

    @Override
    public T get() {
        return value();
    }

    public ResourceLocation getId() {
        return id;
    }
}
