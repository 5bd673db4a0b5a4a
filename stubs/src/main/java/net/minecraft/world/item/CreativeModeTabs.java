// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> f_256791_ = key("functional_blocks");
	public static final ResourceKey<CreativeModeTab> f_256731_ = key("spawn_eggs");
	/** Every vanilla tab, in the creative menu's order. */
	public static final List<ResourceKey<CreativeModeTab>> VANILLA = List.of(key("building_blocks"), key("colored_blocks"), key("natural_blocks"),
			f_256791_, key("redstone_blocks"), key("tools_and_utilities"), key("combat"), key("food_and_drinks"), key("ingredients"), f_256731_);

	private static ResourceKey<CreativeModeTab> key(String name) {
		return ResourceKey.m_135785_("creative_mode_tab", new ResourceLocation(name));
	}
}
