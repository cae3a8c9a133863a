// Stand-in for NeoForge's AddReloadListenerEvent: collects the data listeners that the start then runs.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.bus.api.Event;

public class AddReloadListenerEvent extends Event {
    public final List<ResourceManager.ReloadListener> listeners = new ArrayList<>();

    public void addListener(ResourceManager.ReloadListener listener) {
        listeners.add(listener);
    }
}
