// Stand-in for Minecraft's MenuType: builds the client's menu from the open-menu data.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;

/**
 * Takes no feature flags, unlike Minecraft's MenuType.
 */
public class MenuType<T extends AbstractContainerMenu> {
    private final IMenuTypeExtension.Factory<T> factory;

    public MenuType(IMenuTypeExtension.Factory<T> factory) {
        this.factory = factory;
    }

    public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf data) {
        return factory.create(containerId, inventory, data);
    }
}
