// Stand-in for Minecraft's Entity: position, rotation, ids, synced data, name, attachments and saving, in memory.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Entity {
    private static int nextId = 1;
    private final EntityType<?> type;
    private final Level level;
    private final int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Component customName;
    private boolean removed;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    protected final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public void addAdditionalSaveData(CompoundTag tag) {
    }

    public void readAdditionalSaveData(CompoundTag tag) {
    }

    public void tick() {
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public HolderLookup.Provider registryAccess() {
        return level.registryAccess();
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public BlockPos getOnPos() {
        return BlockPos.containing(x, y - 0.2, z);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    public Component getDisplayName() {
        return customName != null ? customName : Component.translatable("entity." + BuiltInRegistries.ENTITY_TYPE.getKey(type).toString().replace(':', '.'));
    }

    /**
     * Plays nothing in this stub, while Minecraft's Entity plays the sound at the entity.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
    }

    public SlotAccess getSlot(int index) {
        return SlotAccess.NULL;
    }

    public ItemEntity spawnAtLocation(ItemStack stack) {
        // An empty stack or a client-side level still spawns an item here, while Minecraft's
        // Entity returns null in either case.
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    public boolean isRemoved() {
        return removed;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> type.defaultValue().get());
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putUUID("UUID", uuid);
        // Position is saved as separate X, Y and Z doubles, and rotation is not saved. Minecraft's
        // Entity saves a Pos list and a Rotation list, so these tags do not match real saves.
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        CompoundTag saved = new CompoundTag();
        attachments.forEach((type, value) -> serialize(type, value, saved));
        tag.put("neoforge:attachments", saved);
        addAdditionalSaveData(tag);
        return tag;
    }

    @SuppressWarnings("unchecked")
    private static <T> void serialize(AttachmentType<T> type, Object value, CompoundTag out) {
        if (type.codec() != null) {
            type.codec().encodeStart(NbtOps.INSTANCE, (T) value).result().ifPresent(t -> out.put(BuiltInRegistries.ATTACHMENT_TYPES.getKey(type).toString(), t));
        }
    }

    public void load(CompoundTag tag) {
        uuid = tag.getUUID("UUID");
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        CompoundTag saved = tag.getCompound("neoforge:attachments");
        for (String key : saved.getAllKeys()) {
            AttachmentType<?> type = BuiltInRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            type.codec().parse(NbtOps.INSTANCE, saved.get(key)).result().ifPresent(v -> attachments.put(type, v));
        }
        readAdditionalSaveData(tag);
    }
}
