/*
 * A read-only view of an employee definition, sealed to the EmployeeDefinition record. npcId is
 * the key that EmployeeDefinitionRegistry indexes by, and the rest carry the display name,
 * starting stats, schedule and model settings.
 */
package io.github.tordavel.securecontainprofit.data;

import dev.shadowsoffire.placebo.codec.CodecProvider;

import io.github.tordavel.securecontainprofit.entity.npc.data.EmployeeSchedule;
import io.github.tordavel.securecontainprofit.entity.npc.data.EmployeeStartingStats;

import net.minecraft.network.chat.Component;

public sealed interface AbstractEmployeeDefinition extends CodecProvider<EmployeeDefinition> permits EmployeeDefinition {

    String npcId();
    Component name();
    EmployeeStartingStats startingStats();
    EmployeeSchedule schedule();
    String modelType();
    boolean isSlim();

}
