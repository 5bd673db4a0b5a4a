/*
 * Registers the mod's items: one spawn egg for each entity in ViosttModEntities, plus the single
 * LostItem. Each egg receives the entity's RegistryObject rather than a resolved type, so the
 * entity is looked up through that supplier later, and this register can be filled before the
 * entities exist. As in the other init classes, entries are built lazily and can be read with
 * get() only after the register is attached to the mod event bus and has fired.
 */
package net.mcreator.viostt.init;

import net.mcreator.viostt.item.LostItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ViosttModItems {
	/**
	 * Names here become registry paths under viostt, and a duplicate name makes register throw.
	 * ViosttModTabs reads LOST and THE_FRACTURER_SPAWN_EGG through these fields.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "viostt");
	/**
	 * For ForgeSpawnEggItem the two ints are the base and spot colours as signed ARGB values: -1
	 * is 0xFFFFFFFF and -16777216 is 0xFF000000. VIOST below uses the same pair in the reverse
	 * order.
	 */
	public static final RegistryObject<Item> LOOKLOID_SPAWN_EGG = REGISTRY.register("lookloid_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.LOOKLOID, -1, -16777216, new Item.Properties()));
	public static final RegistryObject<Item> VIOST_SPAWN_EGG = REGISTRY.register("viost_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.VIOST, -16777216, -1, new Item.Properties()));
	public static final RegistryObject<Item> THEGAZER_SPAWN_EGG = REGISTRY.register("thegazer_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.THEGAZER, -10092544, -16777216, new Item.Properties()));
	public static final RegistryObject<Item> RIOMB_SPAWN_EGG = REGISTRY.register("riomb_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.RIOMB, -16777216, -6710887, new Item.Properties()));
	public static final RegistryObject<Item> SOLIPS_SPAWN_EGG = REGISTRY.register("solips_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.SOLIPS, -52480, -1, new Item.Properties()));
	public static final RegistryObject<Item> LOSSTY_SPAWN_EGG = REGISTRY.register("lossty_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.LOSSTY, -16777216, -1, new Item.Properties()));
	/**
	 * LOST is the only plain item in this register, and the lambda delays the LostItem constructor
	 * until registration. The sound register also has a "lost" entry, which does not clash because
	 * each registry keeps its own ids.
	 */
	public static final RegistryObject<Item> LOST = REGISTRY.register("lost", () -> new LostItem());
	/**
	 * This egg passes the same int for both colours, as do OCULUS, MR_GIFT and THE_FRACTURER, so
	 * its base and spots do not differ.
	 */
	public static final RegistryObject<Item> PARADOX_SPAWN_EGG = REGISTRY.register("paradox_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.PARADOX, -16777216, -16777216, new Item.Properties()));
	public static final RegistryObject<Item> OCULUS_SPAWN_EGG = REGISTRY.register("oculus_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.OCULUS, -16777216, -16777216, new Item.Properties()));
	public static final RegistryObject<Item> MR_GIFT_SPAWN_EGG = REGISTRY.register("mr_gift_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.MR_GIFT, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> ABSORBED_SPAWN_EGG = REGISTRY.register("absorbed_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.ABSORBED, -16751002, -16777216, new Item.Properties()));
	public static final RegistryObject<Item> FACLESS_SPAWN_EGG = REGISTRY.register("facless_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.FACLESS, -65536, -16763905, new Item.Properties()));
	public static final RegistryObject<Item> DUBLE_SPAWN_EGG = REGISTRY.register("duble_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.DUBLE, -1, -16777216, new Item.Properties()));
	public static final RegistryObject<Item> WHAT_SPAWN_EGG = REGISTRY.register("what_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.WHAT, -16777216, -16777063, new Item.Properties()));
	public static final RegistryObject<Item> NOBODY_SPAWN_EGG = REGISTRY.register("nobody_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.NOBODY, -16764007, -16777216, new Item.Properties()));
	public static final RegistryObject<Item> FACET_SPAWN_EGG = REGISTRY.register("facet_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.FACET, -6750208, -16777216, new Item.Properties()));
	public static final RegistryObject<Item> ENTITY_ERROR_SPAWN_EGG = REGISTRY.register("entity_error_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.ENTITY_ERROR, -39169, -16777216, new Item.Properties()));
	public static final RegistryObject<Item> FOUND_1_SPAWN_EGG = REGISTRY.register("found_1_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.FOUND_1, -10066330, -10066432, new Item.Properties()));
	public static final RegistryObject<Item> SAMPLE_SPAWN_EGG = REGISTRY.register("sample_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.SAMPLE, -65536, -16711936, new Item.Properties()));
	public static final RegistryObject<Item> THE_SPLITTER_SPAWN_EGG = REGISTRY.register("the_splitter_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.THE_SPLITTER, -16777216, -6750208, new Item.Properties()));
	/**
	 * THE_FRACTURER_SPAWN_EGG is the one egg that ViosttModTabs adds to a creative tab.
	 */
	public static final RegistryObject<Item> THE_FRACTURER_SPAWN_EGG = REGISTRY.register("the_fracturer_spawn_egg", () -> new ForgeSpawnEggItem(ViosttModEntities.THE_FRACTURER, -1, -1, new Item.Properties()));
}
