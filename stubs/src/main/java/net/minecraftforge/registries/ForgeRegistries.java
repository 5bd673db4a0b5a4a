// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.feature.Feature;

/**
 * Only these five registries exist; Forge also has BLOCKS and more, and keys for those make byKey
 * throw.
 */
public class ForgeRegistries {
	public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>("sound_event");
	public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>("entity_type");
	public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>("item");
	public static final ForgeRegistry<Feature<?>> FEATURES = new ForgeRegistry<>("worldgen/feature");
	public static final ForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>("creative_mode_tab");
	/** In the order Forge fills them. */
	public static final List<ForgeRegistry<?>> ALL = List.of(SOUND_EVENTS, ENTITY_TYPES, ITEMS, FEATURES, CREATIVE_MODE_TABS);

	static ForgeRegistry<?> byKey(ResourceKey<?> key) {
		return ALL.stream().filter(r -> r.name.equals(key.m_135782_())).findFirst().orElseThrow();
	}
}
