// Stand-in for Minecraft's client: the open screen, the font and the client's player (the start's one ServerPlayer).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public Screen screen;
    public Player player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // The size is fixed at 427 by 240, where Minecraft passes the window's scaled GUI
            // size.
            screen.init(this, 427, 240);
        }
    }
}
