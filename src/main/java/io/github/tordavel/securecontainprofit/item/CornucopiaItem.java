/*
 * Adds no behavior of its own; every call goes to Item.
 */
package io.github.tordavel.securecontainprofit.item;

import net.minecraft.world.item.Item;

public class CornucopiaItem extends Item {

    public CornucopiaItem(Properties pProperties) {
        super(pProperties);
    }
}
