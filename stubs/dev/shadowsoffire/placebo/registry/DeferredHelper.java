// Stand-in for Placebo's DeferredHelper: queues a mod's blocks, items, entities, attachments and tabs for RegisterEvent.
package dev.shadowsoffire.placebo.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.RegisterEvent;

public class DeferredHelper {
    private final String modid;
    private final List<Entry<?>> entries = new ArrayList<>();

    private DeferredHelper(String modid) {
        this.modid = modid;
    }

    public static DeferredHelper create(String modid) {
        return new DeferredHelper(modid);
    }

    public <T extends Block> DeferredHolder<Block, T> block(String path, Function<Block.Properties, T> factory, UnaryOperator<Block.Properties> properties) {
        return register(Registries.BLOCK, path, () -> factory.apply(properties.apply(new Block.Properties())));
    }

    public DeferredHolder<Item, BlockItem> blockItem(String path, Holder<Block> block) {
        return register(Registries.ITEM, path, () -> new BlockItem(block.value(), new Item.Properties()));
    }

    public <T extends Item> DeferredHolder<Item, T> item(String path, Supplier<T> factory) {
        return register(Registries.ITEM, path, factory);
    }

    public <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> entity(String path, Supplier<EntityType<T>> factory) {
        return register(Registries.ENTITY_TYPE, path, factory);
    }

    public <T> AttachmentType<T> attachment(String path, Supplier<T> defaultValue, UnaryOperator<AttachmentType.Builder<T>> config) {
        AttachmentType<T> type = config.apply(AttachmentType.builder(defaultValue)).build();
        register(Registries.ATTACHMENT_TYPES, path, () -> type);
        return type;
    }

    public DeferredHolder<CreativeModeTab, CreativeModeTab> creativeTab(String path, UnaryOperator<CreativeModeTab.Builder> config) {
        return register(Registries.CREATIVE_MODE_TAB, path, () -> config.apply(CreativeModeTab.builder()).build());
    }

    private <R, T extends R> DeferredHolder<R, T> register(ResourceKey<Registry<R>> registry, String path, Supplier<T> factory) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modid, path);
        entries.add(new Entry<R>(registry, id, factory::get));
        return new DeferredHolder<>(registry, id);
    }

    @SubscribeEvent
    public void register(RegisterEvent event) {
        entries.forEach(e -> e.register(event));
    }

    private record Entry<R>(ResourceKey<Registry<R>> registry, ResourceLocation id, Supplier<R> factory) {
        void register(RegisterEvent event) {
            event.register(registry, id, factory);
        }
    }
}
