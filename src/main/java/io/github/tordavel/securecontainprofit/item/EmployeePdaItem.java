/*
 * Handheld PDA item with three uses. Crouch-using it in the air spawns an employee with the fixed
 * id king at the player. Using it in the air otherwise, or on a block outside the trackable tag,
 * sends the player a packet of PDA entries. Using it on a trackable block toggles that position in
 * the player's attached containment-unit map. Map changes, spawning and packets happen only on the
 * server.
 */
package io.github.tordavel.securecontainprofit.item;

import io.github.tordavel.securecontainprofit.ModElements;
import io.github.tordavel.securecontainprofit.data.EmployeeDefinition;
import io.github.tordavel.securecontainprofit.data.EmployeeDefinitionRegistry;
import io.github.tordavel.securecontainprofit.dataattachments.ContainmentUnitData;
import io.github.tordavel.securecontainprofit.entity.npc.EmployeeEntity;
import io.github.tordavel.securecontainprofit.network.ClientBoundOpenContainmentUnitPdaScreenPacket;
import io.github.tordavel.securecontainprofit.network.PacketHandler;
import io.github.tordavel.securecontainprofit.util.GeneralUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class EmployeePdaItem extends Item {

    public EmployeePdaItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The sound call runs on both sides; only the server branch below spawns anything.
        if (player.isCrouching()) {
            player.playSound(SoundEvents.DRIPSTONE_BLOCK_HIT, 1f, 1f);
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                String employeeId = "king";
                // If no definition is registered for the id, nothing spawns, but the use still
                // reports success.
                EmployeeDefinition employeeType = EmployeeDefinitionRegistry.INSTANCE.getForId(employeeId);
                if (employeeType != null) {
                    // create can return null, in which case nothing is spawned.
                    EmployeeEntity npc = ModElements.Entities.EMPLOYEE.get().create(level);
                    if (npc != null) {
                        npc.setPos(player.getX(), player.getY(), player.getZ());
                        npc.setYRot(player.getYRot());
                        npc.setXRot(player.getXRot());
                        npc.setNpcId(employeeId);
                        // Home is the block under the player's feet, with a radius of 6.
                        npc.setHome(player.getOnPos(), 6);

                        // Only the three attribute stats are copied from the definition's starting
                        // stats; max HP, walk speed and wage are not applied here.
                        npc.setHarmony(employeeType.startingStats().getHarmony());
                        npc.setInsight(employeeType.startingStats().getInsight());
                        npc.setViolence(employeeType.startingStats().getViolence());
                        // The entity is added to the world only after all of its fields are set.
                        level.addFreshEntity(npc);
                    }
                }
            }
        } else {
            openScreen(player);
        }
        // sidedSuccess gives success on the client side and consume on the server side.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        Player player = context.getPlayer();

        // Only blocks in the trackable tag are toggled; any other clicked block falls through to
        // sending the PDA entries, as a use in the air does.
        if (level.getBlockState(pos).is(ModElements.Tags.PDA_TRACKABLE)) {
            ContainmentUnitData data = player.getData(ModElements.Attachments.CONTAINMENT_UNITS);

            if (!level.isClientSide()) {
                // A tracked position is removed, and an untracked one is added with the empty
                // immutable list from List.of() as its employees.
                if (data.containmentUnitMap.containsKey(pos)) {
                    data.containmentUnitMap.remove(pos);
                    player.sendSystemMessage(Component.literal("Removed Containment Unit at: " + pos.toShortString()).withStyle(ChatFormatting.RED));
                } else {
                    data.containmentUnitMap.put(pos, List.of());
                    player.sendSystemMessage(Component.literal("Tracking Containment Unit at: " + pos.toShortString()).withStyle(ChatFormatting.GREEN));
                }
            }
            // Returned on both sides, although only the server changed the map.
            return InteractionResult.SUCCESS;
        }

        openScreen(player);
        return InteractionResult.SUCCESS;
    }

    private void openScreen(Player player) {
        Level level = player.level();
        // Only the server builds the entry list from the player's data in this level and sends it
        // to that player; on the client this call does nothing.
        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            PacketHandler.sendToPlayer(new ClientBoundOpenContainmentUnitPdaScreenPacket(GeneralUtils.getPlayerPDAEntries(player, level)), serverPlayer);
        }
    }
}
