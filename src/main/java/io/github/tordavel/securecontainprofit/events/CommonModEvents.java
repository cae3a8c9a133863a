/*
 * Supplies the attribute set for the employee entity type when the attribute creation event fires
 * on the mod bus.
 */
package io.github.tordavel.securecontainprofit.events;

import io.github.tordavel.securecontainprofit.ModElements;
import io.github.tordavel.securecontainprofit.entity.npc.EmployeeEntity;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

@EventBusSubscriber(modid = "scp", bus = EventBusSubscriber.Bus.MOD)
public class CommonModEvents {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // The builder from createAttributes is finished here and stored for the employee type.
        event.put(ModElements.Entities.EMPLOYEE.get(), EmployeeEntity.createAttributes().build());
    }
}
