/*
 * Builds short display codes for abnormalities: a tier initial plus a three-digit number hashed
 * from the type string, optionally followed by a name that is translated once research reaches
 * level 2.
 */
package io.github.tordavel.securecontainprofit.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class AbnormalityUtils {
    public static String getSCPID(String abnormalityType) {
        // Colons and double quotes are stripped first, so "a:b" and "ab" hash to the same code.
        abnormalityType = abnormalityType.replace(":", "").replace("\"", "");
        int hash = -860623862;

        for(int i = 0; i < abnormalityType.length(); ++i) {
            hash ^= abnormalityType.codePointAt(i);
            hash *= 67676767;
        }

        // Maps the hash into 1..999, formatted with leading zeros.
        int id = (Math.abs(hash) % 999) + 1;

        return String.format("%03d", id);
    }

    public static String getAbnormalityName(String tier, String abnormalityType) {
        // An empty tier falls back to '?'; a tier such as "amber" gives "A-" plus the code.
        char tierLetter = !tier.isEmpty() ? Character.toUpperCase(tier.charAt(0)) : '?';
        return tierLetter + "-" + getSCPID(abnormalityType);
    }

    public static Component getFullAbnormalityName(CompoundTag data, Component abnormalityName) {
        if (data == null) {
            return abnormalityName;
        }
        String abnormalityType = data.getString("abnormalityType");
        String abnName = getAbnormalityName(data.getString("tier"), abnormalityType);
        int researchLevel = data.getInt("researchLevel");
        // At research 2 or more the name comes from the fieldguide.name key with colons turned to
        // dots; below that the caller's name is used.
        if (researchLevel >= 2) {
            return Component.literal(abnName + ": " + Component.translatable("fieldguide.name." + abnormalityType.replace(":", ".")).getString());
        } else {
            return Component.literal(abnName + ": " + abnormalityName.getString());
        }
    }
}
