/*
 * Declares the mod's blocks, items, entity type, data attachment, block tag, menu and creative tab
 * as static fields of nested holder classes. Most are created through R, a DeferredHelper tied to
 * the mod id, and the menu goes through the NeoForge MENUS register. bootstrap wires both
 * registries to the mod event bus and then calls each holder's empty bootstrap. Calling a static
 * method forces that class to initialize, so every field's R or MENUS call has run before
 * registration events fire.
 */
package io.github.tordavel.securecontainprofit;

import dev.shadowsoffire.placebo.registry.DeferredHelper;

import io.github.tordavel.securecontainprofit.block.ContainmentUnitSignalerBlock;
import io.github.tordavel.securecontainprofit.dataattachments.ContainmentUnitData;
import io.github.tordavel.securecontainprofit.entity.npc.EmployeeEntity;
import io.github.tordavel.securecontainprofit.item.CornucopiaItem;
import io.github.tordavel.securecontainprofit.item.EmployeePdaItem;
import io.github.tordavel.securecontainprofit.screen.EmployeeMenu;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModElements {
    private static final DeferredHelper R = DeferredHelper.create(SCP.MODID);
    /**
     * Menus go through a plain NeoForge DeferredRegister rather than R, and it only takes effect
     * once bootstrap passes it the mod bus.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, SCP.MODID);

    public static class Blocks {
        public static final Holder<Block> CONTAINMENT_UNIT_SIGNALER = R.block("containment_unit_signaler",
                ContainmentUnitSignalerBlock::new, p -> p.sound(SoundType.COPPER_BULB));


        /**
         * Empty on purpose: the call from ModElements.bootstrap is what triggers this class's
         * static initializer, and the same holds for every nested bootstrap below.
         */
        private static void bootstrap() {};
    }

    public static class BlockEntities {

        private static void bootstrap() {};
    }

    public static class Items {
        /**
         * Uses the block's name and wraps the Blocks holder, so the item places that block.
         */
        public static final Holder<Item> CONTAINMENT_UNIT_SIGNALER = R.blockItem("containment_unit_signaler", Blocks.CONTAINMENT_UNIT_SIGNALER);
        public static final Holder<Item> ENKEPHALIN = R.item("enkephalin", () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));
        public static final Holder<Item> EMPLOYEE_PDA = R.item("employee_pda", () -> new EmployeePdaItem(new Item.Properties().stacksTo(1)));
        public static final Holder<Item> CORNUCOPIA = R.item("cornucopia", () -> new CornucopiaItem(new Item.Properties().stacksTo(1).rarity(Rarity.RARE)));

        private static void bootstrap() {};
    }

    public static final class Entities {
        public static final DeferredHolder<EntityType<?>, EntityType<EmployeeEntity>> EMPLOYEE = R.entity("employee",
                () -> EntityType.Builder.of(EmployeeEntity::new, MobCategory.MISC).sized(0.6F, 1.8F).build("villager"));

        private static void bootstrap() {};
    }

    public static class Attachments {
        /**
         * Serialized with ContainmentUnitData.CODEC so the data survives saving, and copyOnDeath
         * carries it over to the respawned player.
         */
        public static final AttachmentType<ContainmentUnitData> CONTAINMENT_UNITS = R.attachment("containment_units",
                ContainmentUnitData::new, b -> b.serialize(ContainmentUnitData.CODEC).copyOnDeath());

        private static void bootstrap() {};
    }

    public static class Components {


        private static void bootstrap() {};
    }

    public static class Tags {
        /**
         * Only a tag key for scp:pda_trackable; which blocks it holds comes from data.
         */
        public static final TagKey<Block> PDA_TRACKABLE = BlockTags.create(SCP.loc("pda_trackable"));

        private static void bootstrap() {};
    }

    public static class Menus {
        /**
         * Client-side factory: whoever opens the menu must write the employee's entity id as the
         * first int of the buffer, and it is read back here and resolved in the player's current
         * level.
         */
        public static final Supplier<MenuType<EmployeeMenu>> EMPLOYEE_MENU = MENUS.register("employee_menu", () ->
                IMenuTypeExtension.<EmployeeMenu>create((windowId, inventory, buf) -> {
                    // Read employee entity ID and look up the entity
                    int entityId = buf.readInt();
                    // getEntity returns null when that id is not loaded in this level, and a
                    // non-employee entity also fails the check below; both cases fall through.
                    Entity entity = inventory.player.level().getEntity(entityId);
                    if (entity instanceof EmployeeEntity employee) {
                        return new EmployeeMenu(windowId, inventory, employee, entityId);
                    }
                    // Fallback when no employee entity is found
                    return new EmployeeMenu(windowId, inventory);
                }));

        private static void bootstrap() {};
    }

    public static class Tabs {
        /**
         * Built from the same name, tab, that is passed to R.creativeTab below, so SCP.setup can
         * fill the tab by key without reading the holder.
         */
        public static final ResourceKey<CreativeModeTab> TAB_KEY = ResourceKey.create(Registries.CREATIVE_MODE_TAB, SCP.loc("tab"));
        public static final Holder<CreativeModeTab> TAB = R.creativeTab("tab", b -> b
                .title(Component.translatable("itemGroup." + SCP.MODID))
                .icon(() -> Items.ENKEPHALIN.value().getDefaultInstance()));

        private static void bootstrap() {};
    }

    static void bootstrap(IEventBus bus) {
        // R is subscribed to the mod bus so that it can add its entries when the registration
        // events fire.
        bus.register(R);
        MENUS.register(bus);

        // Order follows dependencies: Items refers to Blocks, and Tabs refers to Items.
        Blocks.bootstrap();
        BlockEntities.bootstrap();
        Items.bootstrap();
        Entities.bootstrap();
        Attachments.bootstrap();
        Components.bootstrap();
        Menus.bootstrap();
        Tabs.bootstrap();
    }
}
