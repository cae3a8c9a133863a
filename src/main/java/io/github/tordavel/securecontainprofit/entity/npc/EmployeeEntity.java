/*
 * Implements an employee NPC whose behaviour runs on a Brain with core, rest, work and idle
 * activities. On each server tick the brain ticks first; the activity is then picked from the
 * schedule of the EmployeeDefinition named by the synced npc id. A task targeting beds means rest,
 * any other task means work, and no task means idle. The entity carries an inventory whose first
 * six slots double as equipment, and it saves its stats, home, wage and assigned units to NBT.
 * When a unit is toggled from the PDA screen, the player's ContainmentUnitData is updated to
 * match.
 */
package io.github.tordavel.securecontainprofit.entity.npc;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.serialization.Dynamic;

import io.github.tordavel.securecontainprofit.ModElements;
import io.github.tordavel.securecontainprofit.data.EmployeeDefinition;
import io.github.tordavel.securecontainprofit.data.EmployeeDefinitionRegistry;
import io.github.tordavel.securecontainprofit.dataattachments.ContainmentUnitData;
import io.github.tordavel.securecontainprofit.entity.npc.behaviors.EmployeeGoalPackages;
import io.github.tordavel.securecontainprofit.entity.npc.data.EmployeeTimeTask;
import io.github.tordavel.securecontainprofit.item.EmployeePdaItem;
import io.github.tordavel.securecontainprofit.network.ClientBoundOpenEmployeePdaScreenPacket;
import io.github.tordavel.securecontainprofit.network.PacketHandler;
import io.github.tordavel.securecontainprofit.screen.EmployeeMenu;
import io.github.tordavel.securecontainprofit.util.GeneralUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.npc.InventoryCarrier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EmployeeEntity extends PathfinderMob implements InventoryCarrier, MenuProvider {
    /**
     * Holds the id of the EmployeeDefinition this entity follows. It lives in synced entity data,
     * so clients receive it too, and setNpcId is what changes it.
     */
    private static final EntityDataAccessor<String> EMPLOYEE_ID = SynchedEntityData.defineId(EmployeeEntity.class, EntityDataSerializers.STRING);

    /**
     * Stays null until setHome runs or a save containing home_pos is read; it is written to NBT
     * only when set.
     */
    private BlockPos homePos = null;
    /**
     * The stats are saved as floats and keep these defaults when a save lacks their keys.
     */
    private float violence = 0;
    private float insight = 0;
    private float harmony = 0;
    private int wage = 50;
    /**
     * homeRadius only changes together with homePos, through setHome or when home_pos is loaded.
     */
    private int homeRadius = 16;
    /**
     * Package-private and replaced outright by setAssignedUnits; addAssignedUnit skips nulls and
     * positions already present.
     */
    List<BlockPos> assignedUnits = new ArrayList<>();

    /**
     * Slots 0 to 5 double as equipment (see getItemBySlot), and the same container is also
     * reachable through getSlot from index 300.
     */
    private final EmployeeInventory inventory = new EmployeeInventory(9);

    /**
     * LAST_SLEPT and LAST_WOKEN are written by startSleeping and stopSleeping, and WALK_TARGET is
     * cleared when sleep starts.
     */
    public static final ImmutableList<MemoryModuleType<?>> MEMORY_TYPES = ImmutableList.of(
            MemoryModuleType.HOME,
            MemoryModuleType.WALK_TARGET,
            MemoryModuleType.LOOK_TARGET,
            MemoryModuleType.PATH,
            MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES,
            MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE,
            MemoryModuleType.LAST_SLEPT,
            MemoryModuleType.LAST_WOKEN
    );
    public static final ImmutableList<SensorType<? extends Sensor<? super EmployeeEntity>>> SENSOR_TYPES = ImmutableList.of(
            SensorType.NEAREST_LIVING_ENTITIES,
            SensorType.NEAREST_PLAYERS
    );

    public EmployeeEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        ((GroundPathNavigation) this.getNavigation()).setCanOpenDoors(true);
        this.getNavigation().setCanFloat(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.5D)
                .add(Attributes.FOLLOW_RANGE, 32.0D);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Only the server acts. It returns CONSUME whether or not a screen opened, while the
        // client returns SUCCESS without doing anything.
        if (!this.level().isClientSide()) {
            if (player instanceof ServerPlayer serverPlayer) {
                // Holding the PDA in the main hand sends the PDA screen packet. Otherwise the
                // inventory menu opens, with this entity's network id written to the open-menu
                // buffer.
                if (player.getItemInHand(InteractionHand.MAIN_HAND).getItem() instanceof EmployeePdaItem) {
                    openPDA(player);
                } else {
                    serverPlayer.openMenu(this, (buf) -> {
                        buf.writeInt(this.getId());
                    });
                }
            }

            return InteractionResult.CONSUME;
        } else {
            return InteractionResult.SUCCESS;
        }
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // Builds the server-side menu from the player inventory, this entity and its network id.
        return new EmployeeMenu(containerId, inventory, this, this.getId());
    }

    @Override
    public Brain<EmployeeEntity> getBrain() {
        // The unchecked cast holds because makeBrain builds the brain from a
        // Brain.Provider<EmployeeEntity>.
        return (Brain<EmployeeEntity>)super.getBrain();
    }

    @Override
    protected Brain.Provider<EmployeeEntity> brainProvider() {
        return Brain.provider(MEMORY_TYPES, SENSOR_TYPES);
    }

    @Override
    protected Brain<?> makeBrain(Dynamic<?> dynamic) {
        // Builds the brain from the supplied dynamic data and then attaches the activities;
        // without registerBrainGoals the brain would hold memories but run no behaviours.
        Brain<EmployeeEntity> brain = this.brainProvider().makeBrain(dynamic);
        this.registerBrainGoals(brain);
        return brain;
    }

    /**
     * Every package gets speed 0.5. CORE is set as the core activity so it runs alongside
     * whichever activity is active, and IDLE is the default.
     */
    private void registerBrainGoals(Brain<EmployeeEntity> brain) {
        brain.setDefaultActivity(Activity.IDLE);
        brain.addActivity(Activity.CORE, EmployeeGoalPackages.getCorePackage(0.5f));
        brain.addActivity(Activity.REST, EmployeeGoalPackages.getRestPackage(0.5f));
        brain.addActivity(Activity.WORK, EmployeeGoalPackages.getWorkPackage(0.5f));
        brain.addActivity(Activity.IDLE, EmployeeGoalPackages.getIdlePackage(0.5f));
        brain.setCoreActivities(ImmutableSet.of(Activity.CORE));
    }

    /**
     * Stops the running behaviours, then copies the brain without behaviours so memories carry
     * over, and registers the goals again on the copy.
     */
    public void refreshBrain(ServerLevel serverLevel) {
        Brain<EmployeeEntity> brain = this.getBrain();
        brain.stopAll(serverLevel, this);
        this.brain = brain.copyWithoutBehaviors();
        this.registerBrainGoals(this.getBrain());
    }

    @Override
    public void aiStep() {
        super.aiStep();

    }

    @Override
    public void startSleeping(BlockPos pos) {
        super.startSleeping(pos);
        // Records the sleep time and drops any walk target, so the brain is not left pathing
        // toward an old destination while in bed.
        this.brain.setMemory(MemoryModuleType.LAST_SLEPT, level().getGameTime());
        this.brain.eraseMemory(MemoryModuleType.WALK_TARGET);
        this.brain.eraseMemory(MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE);
    }

    @Override
    public void stopSleeping() {
        super.stopSleeping();
        // Records the wake time in LAST_WOKEN.
        this.brain.setMemory(MemoryModuleType.LAST_WOKEN, level().getGameTime());
    }

    @Override
    protected void customServerAiStep() {
        // The brain ticks in its own profiler section before the base server AI step runs.
        this.level().getProfiler().push("employeeBrain");
        this.getBrain().tick((ServerLevel)this.level(), this);
        this.level().getProfiler().pop();
        super.customServerAiStep();

        // Tasks whose target tag is the bed tag select REST, any other task selects WORK, and no
        // task leaves IDLE.
        EmployeeTimeTask task = getCurrentTask();
        Activity targetActivity = Activity.IDLE;
        if (task != null) {
            if (task.getTargetTag().equals(BlockTags.BEDS)) {
                targetActivity = Activity.REST;
            } else {
                targetActivity = Activity.WORK;
            }
        }
        // Switching only when the target is not already active avoids resetting it every tick.
        // setActiveActivityIfPossible leaves the activity unchanged when its requirements are not
        // met.
        if (!this.getBrain().isActive(targetActivity)) this.getBrain().setActiveActivityIfPossible(targetActivity);
    }

    public EmployeeTimeTask getCurrentTask() {
        // Returns null when the id has no definition or the definition has no schedule.
        EmployeeDefinition definition = EmployeeDefinitionRegistry.INSTANCE.getForId(getNpcId());
        if (definition == null || definition.schedule() == null) {
            return null;
        }
        // Day time is reduced to one 24000-tick day, and the first task in schedule order whose
        // window covers it wins.
        long dayTime = this.level().getDayTime() % 24000;
        for (EmployeeTimeTask task : definition.schedule()) {
            // A normal window is inclusive at both ends, so 0 to 12000 covers both 6000 and 12000.
            if (task.getStartTime() <= task.getEndTime()) {
                if (dayTime >= task.getStartTime() && dayTime <= task.getEndTime()) {
                    return task;
                }
            } else {
                // Task wraps around midnight
                if (!(dayTime < task.getStartTime() && dayTime > task.getEndTime())) {
                    return task;
                }
            }
        }
        return null;
    }

    /**
     * Sets the home and radius together without checking either value.
     */
    public void setHome(BlockPos pos, int radius) {
        this.homePos = pos;
        this.homeRadius = radius;
    }

    public BlockPos getHomePos() {
        return homePos;
    }

    public float getInsight() {
        return insight;
    }

    public void setInsight(float insight) {
        this.insight = insight;
    }

    public float getViolence() {
        return violence;
    }

    public void setViolence(float violence) {
        this.violence = violence;
    }

    public float getHarmony() {
        return harmony;
    }

    public void setHarmony(float harmony) {
        this.harmony = harmony;
    }

    public int getWage() {
        return wage;
    }

    public void setWage(int wage) {
        this.wage = wage;
    }

    /**
     * Returns the live list, so changes the caller makes alter this entity's assignments.
     */
    public List<BlockPos> getAssignedUnits() {
        return assignedUnits;
    }

    /**
     * Stores the given list itself, and later addAssignedUnit and removeAssignedUnit calls modify
     * it, so it must be mutable.
     */
    public void setAssignedUnits(List<BlockPos> assignedUnits) {
        this.assignedUnits = assignedUnits;
    }

    /**
     * Skips null and positions already present, so assigning the same unit twice leaves one entry.
     */
    public void addAssignedUnit(BlockPos pos) {
        if (pos != null && !this.assignedUnits.contains(pos)) {
            this.assignedUnits.add(pos);
        }
    }

    public void removeAssignedUnit(BlockPos pos) {
        if (pos != null) {
            this.assignedUnits.remove(pos);
        }
    }

    public int homeRadius() {
        return homeRadius;
    }

    public String getNpcId() {
        return entityData.get(EMPLOYEE_ID);
    }

    /**
     * Setting the id also renames the entity from its definition through updateFromCodec.
     */
    public void setNpcId(String id) {
        entityData.set(EMPLOYEE_ID, id);
        updateFromCodec();
    }

    /**
     * Copies the definition's name as the custom name; when no definition matches, the current
     * name stays.
     */
    public void updateFromCodec() {
        EmployeeDefinition definition = EmployeeDefinitionRegistry.INSTANCE.getForId(getNpcId());
        if (definition != null) {
            setCustomName(definition.name());
        }
    }

    /**
     * Returns false when no definition matches the id.
     */
    public boolean isSlimModel() {
        EmployeeDefinition definition = EmployeeDefinitionRegistry.INSTANCE.getForId(getNpcId());
        return definition != null && definition.isSlim();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(EMPLOYEE_ID, "");
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // npc_id is always written. home_pos (packed with BlockPos.asLong) and home_radius are
        // written only together and only when a home is set.
        compound.putString("npc_id", getNpcId());
        if (homePos != null) {
            compound.putLong("home_pos", homePos.asLong());
            compound.putInt("home_radius", homeRadius);
        }
        compound.putFloat("violence", getViolence());
        compound.putFloat("insight", getInsight());
        compound.putFloat("harmony", getHarmony());
        compound.putInt("wage", getWage());
        // An empty list writes no key. If encoding fails, the key is skipped without an error.
        if (!assignedUnits.isEmpty()) {
            BlockPos.CODEC.listOf()
                    .encodeStart(NbtOps.INSTANCE, assignedUnits)
                    .result()
                    .ifPresent(tag -> compound.put("assigned_units", tag));
        }
        // The inventory is saved through the InventoryCarrier default into the same compound.
        writeInventoryToTag(compound, this.registryAccess());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // Each key is read only if present, so fields missing from a save keep their current
        // values; setNpcId also refreshes the custom name.
        if (compound.contains("npc_id")) {
            setNpcId(compound.getString("npc_id"));
        }
        if (compound.contains("home_pos")) {
            homePos = BlockPos.of(compound.getLong("home_pos"));
            // home_radius is read only alongside home_pos, matching how the two are written.
            homeRadius = compound.getInt("home_radius");
        }
        if (compound.contains("violence")) {
            setViolence(compound.getFloat("violence"));
        }
        if (compound.contains("insight")) {
            setInsight(compound.getFloat("insight"));
        }
        if (compound.contains("harmony")) {
            setHarmony(compound.getFloat("harmony"));
        }
        if (compound.contains("wage")) {
            setWage(compound.getInt("wage"));
        }
        readInventoryFromTag(compound, this.registryAccess());
        // The list is cleared first so saved units replace, rather than merge with, any current
        // ones; a parse failure leaves it empty.
        assignedUnits.clear();
        if (compound.contains("assigned_units")) {
            BlockPos.CODEC.listOf()
                    .parse(NbtOps.INSTANCE, compound.get("assigned_units"))
                    .result()
                    .ifPresent(assignedUnits::addAll);
        }
        // The brain is rebuilt only on the server, after every field has been loaded.
        if (level() instanceof ServerLevel serverLevel) {
            this.refreshBrain(serverLevel);
        }
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, damageSource, recentlyHit);
        // Every stack returned by removeAllItems is spawned at the entity's position, in addition
        // to the base death loot.
        inventory.removeAllItems().forEach(this::spawnAtLocation);
    }

    // Equipment is stored in the first six inventory slots
    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        // BODY has no backing slot and always reads as empty.
        return switch (slot) {
            case HEAD -> inventory.getItem(0);
            case CHEST -> inventory.getItem(1);
            case LEGS -> inventory.getItem(2);
            case FEET -> inventory.getItem(3);
            case MAINHAND -> inventory.getItem(4);
            case OFFHAND -> inventory.getItem(5);
            case BODY -> ItemStack.EMPTY;
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        // Writes to BODY fall into the default branch and are dropped, matching getItemBySlot.
        switch (slot) {
            case HEAD -> inventory.setItem(0, stack);
            case CHEST -> inventory.setItem(1, stack);
            case LEGS -> inventory.setItem(2, stack);
            case FEET -> inventory.setItem(3, stack);
            case MAINHAND -> inventory.setItem(4, stack);
            case OFFHAND -> inventory.setItem(5, stack);
            default -> {
            }
        }
    }

    @Override
    public HumanoidArm getMainArm() {
        return HumanoidArm.RIGHT;
    }

    @Override
    public EmployeeInventory getInventory() {
        return inventory;
    }

    // Slot indices from 300 on address the employee inventory
    @Override
    public SlotAccess getSlot(int index) {
        int slot = index - 300;
        // Index 302 maps to inventory slot 2; indexes below 300 or past the container size fall
        // back to the base slots.
        return slot >= 0 && slot < this.inventory.getContainerSize() ? SlotAccess.forContainer(this.inventory, slot) : super.getSlot(index);
    }

    @Override
    public void readInventoryFromTag(CompoundTag tag, HolderLookup.Provider levelRegistry) {
        // Uses the interface default, reading from the compound passed in by
        // readAdditionalSaveData.
        InventoryCarrier.super.readInventoryFromTag(tag, levelRegistry);
    }

    @Override
    public void writeInventoryToTag(CompoundTag tag, HolderLookup.Provider levelRegistry) {
        InventoryCarrier.super.writeInventoryToTag(tag, levelRegistry);
    }

    private void openPDA(Player player) {
        Level level = player.level();
        // Does nothing on the client. On the server it sends the PDA entries built for this player
        // together with this employee's UUID.
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            PacketHandler.sendToPlayer(
                    new ClientBoundOpenEmployeePdaScreenPacket(
                            GeneralUtils.getPlayerPDAEntries(player, level),
                            this.getUUID()
                    ), serverPlayer
            );
        }
    }

    /**
     * Updates this entity's unit list first, then the player's ContainmentUnitData entry for pos,
     * and finally resends the PDA screen packet with freshly built entries.
     */
    public void toggleUnitAssignment(ServerPlayer player, BlockPos pos, boolean assign) {
        if (assign) {
            addAssignedUnit(pos);
        } else {
            removeAssignedUnit(pos);
        }

        ContainmentUnitData data = player.getData(ModElements.Attachments.CONTAINMENT_UNITS);
        // computeIfAbsent adds an empty entry when pos is new. The code works on a copy because
        // the stored list can be the immutable List.of() written below.
        List<UUID> uuids = new ArrayList<>(data.containmentUnitMap.computeIfAbsent(pos, k -> new ArrayList<>()));

        // Assigning adds the UUID at most once; unassigning removes it if present.
        if (assign) {
            if (!uuids.contains(this.getUUID())) {
                uuids.add(this.getUUID());
            }
        } else {
            uuids.remove(this.getUUID());
        }

        // An empty result is kept as an empty entry rather than removed, so pos stays a key with
        // no UUIDs.
        if (uuids.isEmpty()) {
            data.containmentUnitMap.put(pos, List.of());
        } else {
            data.containmentUnitMap.put(pos, uuids);
        }

        PacketHandler.sendToPlayer(
                new ClientBoundOpenEmployeePdaScreenPacket(
                        GeneralUtils.getPlayerPDAEntries(player, player.level()),
                        this.getUUID()
                ), player
        );
    }
}
