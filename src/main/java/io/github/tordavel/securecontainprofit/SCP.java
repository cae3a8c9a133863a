/*
 * Mod entry point. The constructor hooks the three data-driven definition registries to the event
 * bus, subscribes this instance to the mod bus so setup receives FMLCommonSetupEvent, and hands
 * the bus to ModElements.bootstrap to register game objects. During common setup it lists the four
 * items that fill the mod's creative tab.
 */
package io.github.tordavel.securecontainprofit;

import dev.shadowsoffire.placebo.tabs.TabFillingRegistry;

import io.github.tordavel.securecontainprofit.data.AbnormalityDefinitionRegistry;
import io.github.tordavel.securecontainprofit.data.EmployeeDefinitionRegistry;
import io.github.tordavel.securecontainprofit.data.EnkToolDefinitionRegistry;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(SCP.MODID)
public class SCP {
    public static final String MODID = "scp";
    public static final Logger LOGGER = LogManager.getLogger(MODID);
    public static boolean INCOMPAT_INSTALLED = false;

    public SCP(ModContainer container) {
        IEventBus modEventBus = container.getEventBus();
        EmployeeDefinitionRegistry.INSTANCE.registerToBus();
        AbnormalityDefinitionRegistry.INSTANCE.registerToBus();
        EnkToolDefinitionRegistry.INSTANCE.registerToBus();

        modEventBus.register(this);

        ModElements.bootstrap(modEventBus);
    }

    @SubscribeEvent
    public void setup(FMLCommonSetupEvent e) {
        // enqueueWork defers the tab registration to the main thread, so it runs after the
        // parallel setup phase.
        e.enqueueWork(() -> {
            TabFillingRegistry.register(ModElements.Tabs.TAB_KEY, new Holder[]{
                    ModElements.Items.CONTAINMENT_UNIT_SIGNALER,
                    ModElements.Items.ENKEPHALIN,
                    ModElements.Items.EMPLOYEE_PDA,
                    ModElements.Items.CORNUCOPIA
            });
        });
    }

    /**
     * Builds an id in the mod namespace; for example, loc("tab") gives scp:tab.
     */
    public static ResourceLocation loc(String path) {
        return ResourceLocation.fromNamespaceAndPath(SCP.MODID, path);
    }
}
