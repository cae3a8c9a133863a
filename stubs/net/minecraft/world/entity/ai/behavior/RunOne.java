// Stand-in for Minecraft's RunOne: its weighted choice of behaviors does nothing here.
package net.minecraft.world.entity.ai.behavior;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;

public class RunOne<E extends LivingEntity> extends Behavior<E> {
    public RunOne(List<Pair<? extends BehaviorControl<? super E>, Integer>> behaviors) {
        super(Map.of());
    }
}
