// Stand-in for Minecraft's ServerPlayer: opens menus on both sides and keeps copy-on-death attachments on respawn.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        // Grows without bound; Minecraft wraps container ids back to 1 after 100.
        int id = ++containerCounter;
        containerMenu = provider.createMenu(id, getInventory(), this);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        AbstractContainerMenu clientMenu = containerMenu.getType().create(id, getInventory(), buf);
        Minecraft.getInstance().setScreen(MenuScreens.create(containerMenu.getType(), clientMenu, getInventory(), provider.getDisplayName()));
    }

    public void restoreFrom(ServerPlayer old, boolean keepEverything) {
        // Only attachments are carried over; Minecraft also copies inventory and other player
        // state.
        old.attachments.forEach((type, value) -> {
            if (keepEverything || type.copyOnDeath()) {
                attachments.put(type, value);
            }
        });
    }
}
