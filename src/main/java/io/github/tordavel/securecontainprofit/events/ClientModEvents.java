/*
 * Mod-bus hooks that bind the employee menu type to its screen and the employee entity type to its
 * renderer; the event bus calls both static methods when these registration events fire.
 */
package io.github.tordavel.securecontainprofit.events;

import io.github.tordavel.securecontainprofit.ModElements;
import io.github.tordavel.securecontainprofit.entity.npc.renderer.EmployeeRenderer;
import io.github.tordavel.securecontainprofit.screen.EmployeeScreen;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "scp", bus = EventBusSubscriber.Bus.MOD)
public class ClientModEvents {
    @SubscribeEvent
    public static void screens(RegisterMenuScreensEvent e) {
        // Opening an EMPLOYEE_MENU on the client builds an EmployeeScreen.
        e.register(ModElements.Menus.EMPLOYEE_MENU.get(), EmployeeScreen::new);
    }
    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The renderer's constructor takes the provider context, so a constructor reference serves
        // as the renderer factory.
        event.registerEntityRenderer(ModElements.Entities.EMPLOYEE.get(), EmployeeRenderer::new);
    }
}
