/*
 * Declares the viostt world-generation features in one deferred register, with one field per
 * feature class. Each constructor reference runs only when the register fires, so no feature
 * object exists when this class loads. Other code reads the features through get(), which works
 * only after REGISTRY has been added to the mod event bus and feature registration has run.
 */
package net.mcreator.viostt.init;

import net.mcreator.viostt.world.features.BigHouseFeature;
import net.mcreator.viostt.world.features.Obsidians3Feature;
import net.mcreator.viostt.world.features.ObsidiansFeature;
import net.mcreator.viostt.world.features.SoilsHouseFeature;
import net.mcreator.viostt.world.features.TheHouse2Feature;
import net.mcreator.viostt.world.features.TheHouse3Feature;
import net.mcreator.viostt.world.features.TreeHouseFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber
public class ViosttModFeatures {
	/**
	 * The namespace string must match the mod id, and each name passed to register must be unique
	 * within this register or register throws.
	 */
	public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES, "viostt");
	public static final RegistryObject<Feature<?>> THE_HOUSE_2 = REGISTRY.register("the_house_2", TheHouse2Feature::new);
	public static final RegistryObject<Feature<?>> THE_HOUSE_3 = REGISTRY.register("the_house_3", TheHouse3Feature::new);
	public static final RegistryObject<Feature<?>> SOILS_HOUSE = REGISTRY.register("soils_house", SoilsHouseFeature::new);
	public static final RegistryObject<Feature<?>> TREE_HOUSE = REGISTRY.register("tree_house", TreeHouseFeature::new);
	public static final RegistryObject<Feature<?>> OBSIDIANS = REGISTRY.register("obsidians", ObsidiansFeature::new);
	public static final RegistryObject<Feature<?>> BIG_HOUSE = REGISTRY.register("big_house", BigHouseFeature::new);
	public static final RegistryObject<Feature<?>> OBSIDIANS_3 = REGISTRY.register("obsidians_3", Obsidians3Feature::new);
}
