// Stand-in for the NeoForge host: finds and constructs the mods, fires their events, loads data and makes one level and player.
package net.neoforged.fml;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.shadowsoffire.placebo.reload.DynamicRegistry;
import dev.shadowsoffire.placebo.tabs.TabFillingRegistry;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Launcher {
    private static final List<Path> MOD_ROOTS = new ArrayList<>();
    private static final List<IEventBus> MOD_BUSES = new ArrayList<>();
    public static List<ResourceManager.ReloadListener> listeners = List.of();

    /**
     * Loads the mods once, then (again on every call) loads the data of the mods and of the given datapack folders and makes a new level and player.
     */
    public static synchronized ServerPlayer start(Path... datapacks) throws Exception {
        if (MOD_ROOTS.isEmpty()) {
            loadMods();
        }
        reload(datapacks);
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        Minecraft.getInstance().player = player;
        Minecraft.getInstance().setScreen(null);
        return player;
    }

    private static void loadMods() throws Exception {
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace("player"), EntityType.PLAYER);
        AttributeSupplier.DEFAULTS.put(EntityType.PLAYER, LivingEntity.createLivingAttributes().build());
        ClassLoader loader = Launcher.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException ignored) {
                }
            }
            Path root = Path.of(uri).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class") && !f.endsWith("module-info.class")).toList()) {
                    String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                }
            }
            for (Class<?> modClass : classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).toList()) {
                IEventBus bus = BusBuilder.builder().build();
                ModContainer container = new ModContainer(modClass.getAnnotation(Mod.class).value(), bus);
                // Only a constructor taking a ModContainer is looked up, while NeoForge also
                // accepts constructors taking the mod bus or the Dist.
                modClass.getConstructor(ModContainer.class).newInstance(container);
                for (Class<?> subscriber : classes) {
                    EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
                    // Subscribers are registered whatever side they are meant for, unlike
                    // NeoForge, which skips those not meant for the running side.
                    if (annotation != null && (annotation.modid().isEmpty() || annotation.modid().equals(container.getModId()))) {
                        (annotation.bus() == EventBusSubscriber.Bus.MOD ? bus : NeoForge.EVENT_BUS).register(subscriber);
                    }
                }
                MOD_ROOTS.add(root);
                MOD_BUSES.add(bus);
            }
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            post(() -> new RegisterEvent(registry));
        }
        post(EntityAttributeCreationEvent::new);
        post(RegisterPayloadHandlersEvent::new);
        post(FMLCommonSetupEvent::new).forEach(e -> e.work.forEach(Runnable::run));
        post(RegisterMenuScreensEvent::new);
        post(EntityRenderersEvent.RegisterRenderers::new);
    }

    private static <E extends Event> List<E> post(Supplier<E> event) {
        return MOD_BUSES.stream().map(bus -> bus.post(event.get())).toList();
    }

    private static void reload(Path... datapacks) throws IOException {
        List<Path> data = new ArrayList<>(MOD_ROOTS.stream().map(r -> r.resolve("data")).toList());
        Stream.of(datapacks).map(p -> p.resolve("data")).forEach(data::add);
        ResourceManager manager = new ResourceManager(data);
        BuiltInRegistries.BLOCK.tags.clear();
        BuiltInRegistries.BLOCK.addToTag(BlockTags.BEDS, Blocks.RED_BED);
        for (Map.Entry<ResourceLocation, Path> tag : manager.listResources("tags/block").entrySet()) {
            // Each value is read as a block id and unknown ones are skipped silently; the replace
            // flag and object entries are not handled as in Minecraft's tag loading.
            for (JsonElement id : read(tag.getValue()).getAsJsonArray("values")) {
                Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.tryParse(id.getAsString()));
                if (block != null) {
                    BuiltInRegistries.BLOCK.addToTag(TagKey.create(Registries.BLOCK, tag.getKey()), block);
                }
            }
        }
        listeners = NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).listeners;
        listeners.forEach(l -> l.onResourceManagerReload(manager));
        for (Path root : MOD_ROOTS) {
            try (Stream<Path> langs = Files.exists(root.resolve("assets")) ? Files.list(root.resolve("assets")) : Stream.empty()) {
                // Only en_us translations are read, and only from the mods' own assets.
                for (Path lang : langs.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                    read(lang).entrySet().forEach(e -> Language.TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        }
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws Exception {
        start(Stream.of(args).map(Path::of).toArray(Path[]::new));
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            System.out.println(registry.key().location() + ": " + registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).toList());
        }
        PayloadRegistrar.PAYLOADS.forEach((id, payload) -> System.out.println("payload: " + id + (payload.toServer() ? " (to server)" : " (to client)")));
        TabFillingRegistry.TABS.forEach((key, items) -> System.out.println("tab " + key.location() + " \"" + BuiltInRegistries.CREATIVE_MODE_TAB.get(key.location()).getDisplayName().getString()
                + "\": " + items.stream().map(h -> BuiltInRegistries.ITEM.getKey(h.value())).toList()));
        MenuScreens.SCREENS.keySet().forEach(type -> System.out.println("menu screen: " + BuiltInRegistries.MENU.getKey(type)));
        EntityRenderersEvent.PROVIDERS.keySet().forEach(type -> System.out.println("entity renderer: " + BuiltInRegistries.ENTITY_TYPE.getKey(type)));
        for (ResourceManager.ReloadListener listener : listeners) {
            if (listener instanceof DynamicRegistry<?> registry) {
                System.out.println(listener.getClass().getSimpleName() + ": " + registry.getKeys());
            }
        }
    }
}
