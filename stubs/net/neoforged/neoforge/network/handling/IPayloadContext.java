// Stand-in for NeoForge's IPayloadContext: work runs at once, and the player is the one ServerPlayer.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    /**
     * Returns void; NeoForge returns a CompletableFuture.
     */
    default void enqueueWork(Runnable work) {
        work.run();
    }
}
