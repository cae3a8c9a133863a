/*
 * Starts the mod once and checks that each registration reached its registry: the signaler block,
 * four items, the employee entity with working attributes, the containment-units attachment, the
 * menu screen, the creative tab and its contents, the network payloads and the employee renderer
 * provider.
 */
package io.github.tordavel.securecontainprofit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.shadowsoffire.placebo.tabs.TabFillingRegistry;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void startRegistersTheModsElements() {
        Level level = TestMod.start().level();
        // The signaler is registered both as a block and, in the list below, as an item.
        assertTrue(BuiltInRegistries.BLOCK.containsKey(SCP.loc("containment_unit_signaler")));
        List<ResourceLocation> items = List.of(SCP.loc("containment_unit_signaler"), SCP.loc("enkephalin"), SCP.loc("employee_pda"), SCP.loc("cornucopia"));
        assertTrue(BuiltInRegistries.ITEM.keySet().containsAll(items));
        // Creating the employee needs its attributes to be registered.
        assertEquals(20.0F, ModElements.Entities.EMPLOYEE.get().create(level).getMaxHealth());
        assertEquals(SCP.loc("containment_units"), BuiltInRegistries.ATTACHMENT_TYPES.getKey(ModElements.Attachments.CONTAINMENT_UNITS));
        assertTrue(MenuScreens.SCREENS.containsKey(ModElements.Menus.EMPLOYEE_MENU.get()));
        assertEquals("Secure Contain Profit", ModElements.Tabs.TAB.value().getDisplayName().getString());
        // The tab must hold exactly these items in this order.
        assertEquals(items, TabFillingRegistry.TABS.get(ModElements.Tabs.TAB_KEY).stream().map(Holder::value).map(BuiltInRegistries.ITEM::getKey).toList());
        // Compared as a list, so the payload keys must come out in this order as well as this set.
        assertEquals(List.of(SCP.loc("remove_position"), SCP.loc("toggle_pda_unit"), SCP.loc("open_cu_pda_screen"), SCP.loc("open_emp_pda_screen")),
                List.copyOf(PayloadRegistrar.PAYLOADS.keySet()));
        assertTrue(EntityRenderersEvent.PROVIDERS.containsKey(ModElements.Entities.EMPLOYEE.get()));
    }
}
