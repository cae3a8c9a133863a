// Stand-in for Minecraft's ResourceManager: the data/ folders of every mod and datapack.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public record ResourceManager(List<Path> dataFolders) {
    /**
     * Every data/<ns>/<folder>/**.json, in pack order, keyed by <ns>:<path below folder without .json>, with the file it came from.
     */
    public Map<ResourceLocation, Path> listResources(String folder) {
        Map<ResourceLocation, Path> found = new LinkedHashMap<>();
        for (Path data : dataFolders) {
            try (Stream<Path> namespaces = Files.isDirectory(data) ? Files.list(data) : Stream.empty()) {
                for (Path ns : namespaces.sorted().toList()) {
                    Path dir = ns.resolve(folder);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        files.filter(p -> p.toString().endsWith(".json")).sorted().forEach(p -> {
                            String path = dir.relativize(p).toString().replace('\\', '/');
                            // Minecraft's listResources keeps the folder name and the .json suffix
                            // in its keys, and it takes a filter argument that this stub lacks.
                            found.put(ResourceLocation.fromNamespaceAndPath(ns.getFileName().toString().replace("/", ""), path.substring(0, path.length() - 5)), p);
                        });
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }

    public interface ReloadListener {
        void onResourceManagerReload(ResourceManager manager);
    }
}
