/*
 * Resolves one work session on a containment unit. harvestEnk reads the unit's saved data, looks
 * up the abnormality and the employee's held tool, and asks getWorkResult for an outcome.
 * getWorkResult turns tool level, abnormality preference, tier and research into an efficiency and
 * a GOOD, NEUTRAL or BAD result. A BAD result raises the unit's counter, any other pays out
 * enkephalin and raises the employee's matching stat, and the unit's state is then reset and
 * written back.
 */
package io.github.tordavel.securecontainprofit.util;

import io.github.tordavel.securecontainprofit.ModElements;
import io.github.tordavel.securecontainprofit.data.AbnormalityDefinition;
import io.github.tordavel.securecontainprofit.data.AbnormalityDefinitionRegistry;
import io.github.tordavel.securecontainprofit.data.AbnormalityTier;
import io.github.tordavel.securecontainprofit.data.EnkToolDefinition;
import io.github.tordavel.securecontainprofit.data.EnkToolDefinitionRegistry;
import io.github.tordavel.securecontainprofit.data.WorkPreferences;
import io.github.tordavel.securecontainprofit.data.WorkResult;
import io.github.tordavel.securecontainprofit.data.WorkType;
import io.github.tordavel.securecontainprofit.entity.npc.EmployeeEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class HarvestUtils {

    /**
     * Base enkephalin per successful work: AMBER 2, MAROON 4, INDIGO 8, any other tier 1;
     * harvestEnk doubles it for GOOD.
     */
    public static int getClassEnkephalinCount(AbnormalityTier abnormalityTier) {
        return switch (abnormalityTier) {
            case AMBER -> 2;
            case MAROON -> 4;
            case INDIGO -> 8;
            default -> 1;
        };
    }

    /**
     * Subtracted from efficiency; null and the lower tiers cost nothing.
     */
    public static double getTierDebuff(AbnormalityTier abnormalityTier) {
        if (abnormalityTier == null) {
            return 0.0;
        }
        return switch (abnormalityTier) {
            case AMBER -> 0.1;
            case MAROON -> 0.2;
            case INDIGO -> 0.3;
            default -> 0.0;
        };
    }

    /**
     * Added to efficiency, 0.05 per research level from 1 to 4; other levels give nothing.
     */
    public static double getResearchBuff(int level) {
        return switch (level) {
            case (1) -> 0.05;
            case (2) -> 0.10;
            case (3) -> 0.15;
            case (4) -> 0.20;
            default -> 0.0;
        };
    }

    /**
     * Efficiency is workLevel / (preference + 1), minus the tier debuff, plus the research buff.
     * Example: level 2 against preference 1 gives 1.0; MAROON lowers it to 0.8 and research 1
     * raises it to 0.85, above 0.75, so the result is GOOD.
     */
    public static WorkResultInfo getWorkResult(RandomSource random, AbnormalityDefinition abnormalityData, WorkType workType, double workLevel, int researchLevel) {
        if (abnormalityData == null) {
            // No abnormality found
            return new WorkResultInfo(WorkResult.BAD, -1);
        }

        // Preferences -1 and 5 are handled below before any division; other values feed the
        // formula.
        int abnormalityPref = getPreferenceForType(abnormalityData.preferences(), workType);

        if (abnormalityPref == -1) {
            // A preference of -1 always succeeds
            return new WorkResultInfo(WorkResult.GOOD, 1);
        } else if (abnormalityPref == 5) {
            // No access, instantly "bad"
            return new WorkResultInfo(WorkResult.BAD, 0);
        }

        double eff = (workLevel / (abnormalityPref + 1.0D));

        // Tier debuff and research buff are applied here
        eff -= getTierDebuff(abnormalityData.tier());
        eff += getResearchBuff(researchLevel);

        // Exactly 0.75 or 0.25 fails both strict checks and goes to the random draw.
        if (eff > 0.75D) {
            return new WorkResultInfo(WorkResult.GOOD, eff);
        } else if (eff < 0.25D) {
            return new WorkResultInfo(WorkResult.BAD, eff);
        } else if (random.nextDouble() > eff) {
            return new WorkResultInfo(WorkResult.BAD, eff);
        } else {
            return new WorkResultInfo(WorkResult.NEUTRAL, eff);
        }
    }

    public static int getPreferenceForType(WorkPreferences workPreferences, WorkType workType) {
        // Missing data and work types other than the three listed all count as preference 2.
        if (workPreferences == null || workType == null) {
            return 2;
        }
        return switch (workType) {
            case VIOLENCE -> workPreferences.violence();
            case INSIGHT -> workPreferences.insight();
            case HARMONY -> workPreferences.harmony();
            default -> 2;
        };
    }

    /**
     * Each work adds 0.01 to the stat named by the work type; other types change nothing.
     */
    public static void increaseEmployeeStats(WorkType workType, EmployeeEntity employeeEntity) {
        if (workType == WorkType.HARMONY) {
            employeeEntity.setHarmony(employeeEntity.getHarmony() + 0.01F);
        }
        if (workType == WorkType.VIOLENCE) {
            employeeEntity.setViolence(employeeEntity.getViolence() + 0.01F);
        }
        if (workType == WorkType.INSIGHT) {
            employeeEntity.setInsight(employeeEntity.getInsight() + 0.01F);
        }
    }

    /**
     * Returns null, leaving the unit untouched, when there is no block entity or data tag, the
     * state is not WORKABLE, the abnormality type is unknown or the main-hand item is not a
     * registered tool. Otherwise it applies the outcome, sets the state to NONE and returns the
     * result.
     */
    public static WorkResultInfo harvestEnk(BlockPos unitPos, Level level, EmployeeEntity employeeEntity) {
        BlockEntity blockEntity = level.getBlockEntity(unitPos);
        if (blockEntity != null) {
            // Edits go into this saved copy and reach the block entity only when the tag is loaded
            // back further down.
            CompoundTag tag = blockEntity.saveWithFullMetadata(level.registryAccess());
            if (tag.contains("data")) {
                CompoundTag abnormalityData = tag.getCompound("data");
                if (!abnormalityData.getString("state").equals("WORKABLE")) {
                    return null;
                }
                AbnormalityDefinition abnormality = AbnormalityDefinitionRegistry.INSTANCE.getByStringId(abnormalityData.getString("abnormalityType"));
                if (abnormality == null) {
                    return null;
                }

                ItemStack workItem = employeeEntity.getMainHandItem();

                EnkToolDefinition toolDefinition = EnkToolDefinitionRegistry.INSTANCE.getForItem(workItem.getItem());
                if (toolDefinition == null) {
                    return null;
                }

                WorkResultInfo workResultInfo = getWorkResult(level.getRandom(), abnormality, toolDefinition.workType(), toolDefinition.workLevel(), abnormalityData.getInt("researchLevel"));

                if (workResultInfo.result() == WorkResult.BAD) {
                    // A missing counter counts as 0; the value never rises past the abnormality's
                    // counter limit.
                    int currentCounter = abnormalityData.contains("counter") ? abnormalityData.getInt("counter") : 0;
                    if (currentCounter < abnormality.counter()) {
                        abnormalityData.putInt("counter", currentCounter + 1);
                    }
                } else {
                    increaseEmployeeStats(toolDefinition.workType(), employeeEntity);
                    ItemStack enk = new ItemStack(ModElements.Items.ENKEPHALIN.value());
                    // Example: INDIGO yields 8 × 2 = 16 on GOOD and 8 on NEUTRAL.
                    enk.setCount(getClassEnkephalinCount(abnormality.tier()) * (workResultInfo.result() == WorkResult.GOOD ? 2 : 1));
                    employeeEntity.getInventory().addEnk(enk);
                }
                // Set for every resolved outcome, so the unit must become WORKABLE again before
                // another harvest.
                abnormalityData.putString("state", "NONE");
                // Loading the edited tag is what applies the new state and counter; setChanged and
                // the block update then persist it and notify clients.
                blockEntity.loadWithComponents(tag, level.registryAccess());
                blockEntity.setChanged();
                level.sendBlockUpdated(unitPos, blockEntity.getBlockState(), blockEntity.getBlockState(), Block.UPDATE_ALL);
                return workResultInfo;
            }
        }
        return null;
    }
}
