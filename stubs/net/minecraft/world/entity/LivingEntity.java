// Stand-in for Minecraft's LivingEntity: health from its type's attributes, equipment, brain, death loot and sleeping.
package net.minecraft.world.entity;

import com.mojang.serialization.Dynamic;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private BlockPos sleepingPos;
    protected Brain<?> brain;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = AttributeSupplier.DEFAULTS.get(type);
        if (attributes == null) {
            throw new IllegalStateException("Entity type has no attributes registered: " + type);
        }
        this.brain = makeBrain(new Dynamic<>(NbtOps.INSTANCE, new CompoundTag()));
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED);
    }

    protected Brain.Provider<?> brainProvider() {
        return new Brain.Provider<>();
    }

    protected Brain<?> makeBrain(Dynamic<?> dynamic) {
        return brainProvider().makeBrain(dynamic);
    }

    public Brain<?> getBrain() {
        return brain;
    }

    public double getAttributeValue(Attributes.Attribute attribute) {
        return attributes.getValue(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void die(DamageSource source) {
        if (level() instanceof ServerLevel serverLevel) {
            dropCustomDeathLoot(serverLevel, source, true);
        }
        // The entity is removed at once here. Minecraft's die leaves it in place, and tickDeath
        // removes it after 20 ticks.
        discard();
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
    }

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);

    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);

    public abstract HumanoidArm getMainArm();

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    @Override
    public void tick() {
        aiStep();
    }

    public void aiStep() {
    }

    public boolean isSleeping() {
        return sleepingPos != null;
    }

    public void startSleeping(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        if (state.getBlock() instanceof BedBlock) {
            level().setBlock(pos, state.setValue(BedBlock.OCCUPIED, true), 3);
        }
        setPos(pos.getX() + 0.5, pos.getY() + 0.6875, pos.getZ() + 0.5);
        sleepingPos = pos;
    }

    public void stopSleeping() {
        // This does not move the sleeper off the bed, and called while not sleeping it passes a
        // null position to getBlockState. Minecraft's stopSleeping moves the sleeper to a stand-up
        // spot and skips the bed when there is no sleeping position.
        BlockState state = level().getBlockState(sleepingPos);
        if (state.getBlock() instanceof BedBlock) {
            level().setBlock(sleepingPos, state.setValue(BedBlock.OCCUPIED, false), 3);
        }
        sleepingPos = null;
    }
}
