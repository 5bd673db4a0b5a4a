/*
 * Wires the mod into the loader. When the class tagged with the viostt mod id is constructed, it
 * fetches the mod event bus and attaches each of five content registries from the init package to
 * it.
 */
package net.mcreator.viostt;

import net.mcreator.viostt.init.ViosttModEntities;
import net.mcreator.viostt.init.ViosttModFeatures;
import net.mcreator.viostt.init.ViosttModItems;
import net.mcreator.viostt.init.ViosttModSounds;
import net.mcreator.viostt.init.ViosttModTabs;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("viostt")
public class ViosttMod {
	public ViosttMod() {
		// One bus instance is fetched here and shared by all five register calls below, so every
		// registry is attached to the same mod bus.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		ViosttModSounds.REGISTRY.register(bus);
		ViosttModEntities.REGISTRY.register(bus);
		ViosttModItems.REGISTRY.register(bus);
		ViosttModTabs.REGISTRY.register(bus);
		ViosttModFeatures.REGISTRY.register(bus);
	}
}
