// Stand-in for Placebo's TabFillingRegistry: the items put into each creative tab.
package dev.shadowsoffire.placebo.tabs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public class TabFillingRegistry {
    public static final Map<ResourceKey<CreativeModeTab>, List<Holder<? extends Item>>> TABS = new LinkedHashMap<>();

    @SafeVarargs
    public static void register(ResourceKey<CreativeModeTab> tab, Holder<? extends Item>... items) {
        TABS.computeIfAbsent(tab, k -> new ArrayList<>()).addAll(Arrays.asList(items));
    }
}
