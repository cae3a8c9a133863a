// Stand-in for Minecraft's CreativeModeTab: a title; the icon is not drawn.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Component displayName;

    private CreativeModeTab(Component displayName) {
        this.displayName = displayName;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() {
        return displayName;
    }

    public static class Builder {
        private Component title = Component.empty();

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        /**
         * The icon is dropped here, unlike Minecraft, which keeps it to draw the tab.
         */
        public Builder icon(Supplier<ItemStack> icon) {
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(title);
        }
    }
}
