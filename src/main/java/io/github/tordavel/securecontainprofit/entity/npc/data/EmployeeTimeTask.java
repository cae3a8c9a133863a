/*
 * Describes one scheduled employee task: a block tag to head for, a display text, a start and an
 * end time, and a radius to wander in. Every field can be changed through a setter. The codec
 * reads the fields through the getters and builds instances through the five-argument constructor.
 */
package io.github.tordavel.securecontainprofit.entity.npc.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class EmployeeTimeTask {
    /**
     * Block tag for the kind of block the task targets, stored as a block-registry tag id.
     */
    TagKey<Block> targetTag;
    Component description;
    /**
     * Start and end of the task's window as plain ints; nothing here gives them a unit or checks
     * their order.
     */
    int startTime;
    int endTime;
    int wanderRadius;

    public EmployeeTimeTask(TagKey<Block> targetTag, Component description, int startTime, int endTime, int wanderRadius) {
        this.targetTag = targetTag;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.wanderRadius = wanderRadius;
    }

    public Component getDescription() {
        return description;
    }

    public void setDescription(Component description) {
        this.description = description;
    }

    public TagKey<Block> getTargetTag() {
        return targetTag;
    }

    public void setTargetTag(TagKey<Block> targetTag) {
        this.targetTag = targetTag;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getWanderRadius() {
        return wanderRadius;
    }

    public void setWanderRadius(int wanderRadius) {
        this.wanderRadius = wanderRadius;
    }

    /**
     * target_tag, start_time and end_time are required, while description defaults to empty text
     * and wander_radius to 4. The description uses the chat component codec. Entries must stay in
     * constructor order.
     */
    public static final Codec<EmployeeTimeTask> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            TagKey.codec(Registries.BLOCK).fieldOf("target_tag").forGetter(EmployeeTimeTask::getTargetTag),
            ComponentSerialization.CODEC.optionalFieldOf("description", Component.empty()).forGetter(EmployeeTimeTask::getDescription),
            Codec.INT.fieldOf("start_time").forGetter(EmployeeTimeTask::getStartTime),
            Codec.INT.fieldOf("end_time").forGetter(EmployeeTimeTask::getEndTime),
            Codec.INT.optionalFieldOf("wander_radius", 4).forGetter(EmployeeTimeTask::getWanderRadius)).apply(inst, EmployeeTimeTask::new));
}
