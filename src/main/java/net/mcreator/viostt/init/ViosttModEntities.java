/*
 * Declares the mod's twenty-one entity types and wires them into the Forge lifecycle. Each type is
 * built from an EntityType.Builder and queued on a DeferredRegister under the "viostt" namespace,
 * and the register helper puts off the final build step until the registry asks for it. Once the
 * types exist, the common-setup handler calls each entity class's static init on the main thread.
 * The attribute handler then attaches each class's createAttributes result to its type. The same
 * twenty-one types appear in the same order in the fields, the init calls and the attribute puts,
 * so adding or removing a type means editing all three.
 */
package net.mcreator.viostt.init;

import net.mcreator.viostt.entity.AbsorbedEntity;
import net.mcreator.viostt.entity.DubleEntity;
import net.mcreator.viostt.entity.EntityErrorEntity;
import net.mcreator.viostt.entity.FacetEntity;
import net.mcreator.viostt.entity.FaclessEntity;
import net.mcreator.viostt.entity.Found1Entity;
import net.mcreator.viostt.entity.LookloidEntity;
import net.mcreator.viostt.entity.LosstyEntity;
import net.mcreator.viostt.entity.MrGiftEntity;
import net.mcreator.viostt.entity.NobodyEntity;
import net.mcreator.viostt.entity.OculusEntity;
import net.mcreator.viostt.entity.ParadoxEntity;
import net.mcreator.viostt.entity.RiombEntity;
import net.mcreator.viostt.entity.SampleEntity;
import net.mcreator.viostt.entity.SolipsEntity;
import net.mcreator.viostt.entity.TheBlockedEntity;
import net.mcreator.viostt.entity.TheFracturerEntity;
import net.mcreator.viostt.entity.TheSplitterEntity;
import net.mcreator.viostt.entity.ThegazerEntity;
import net.mcreator.viostt.entity.ViostEntity;
import net.mcreator.viostt.entity.WhatEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Both handlers listen for mod-bus events (FMLCommonSetupEvent and EntityAttributeCreationEvent),
 * so the subscriber must be on the MOD bus. On the Forge game bus they would never be called.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ViosttModEntities {
	/**
	 * REGISTRY must stay declared above the type fields, because static fields initialise top to
	 * bottom and register reads REGISTRY, which would still be null if it came later. Its entries
	 * take effect only once this register is attached to the mod event bus, and no
	 * RegistryObject's get() is valid before that.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
			"viostt");
	/**
	 * Every builder chain here uses the MONSTER category, velocity updates, a tracking range of
	 * 64, an update interval of 3, the entity's own constructor as the client factory, and
	 * m_20719_. Only the two floats passed to m_20699_ differ between types: for example 0.3f and
	 * 0.6f here, against 0.6f and 1.8f for most others.
	 */
	public static final RegistryObject<EntityType<LookloidEntity>> LOOKLOID = register("lookloid",
			EntityType.Builder.<LookloidEntity>m_20704_(LookloidEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(LookloidEntity::new).m_20719_().m_20699_(0.3f, 0.6f));
	public static final RegistryObject<EntityType<ViostEntity>> VIOST = register("viost",
			EntityType.Builder.<ViostEntity>m_20704_(ViostEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ViostEntity::new).m_20719_().m_20699_(0.9f, 2f));
	public static final RegistryObject<EntityType<ThegazerEntity>> THEGAZER = register("thegazer",
			EntityType.Builder.<ThegazerEntity>m_20704_(ThegazerEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ThegazerEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<RiombEntity>> RIOMB = register("riomb",
			EntityType.Builder.<RiombEntity>m_20704_(RiombEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(RiombEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<SolipsEntity>> SOLIPS = register("solips",
			EntityType.Builder.<SolipsEntity>m_20704_(SolipsEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(SolipsEntity::new).m_20719_().m_20699_(1.5f, 2.5f));
	public static final RegistryObject<EntityType<LosstyEntity>> LOSSTY = register("lossty",
			EntityType.Builder.<LosstyEntity>m_20704_(LosstyEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(LosstyEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<ParadoxEntity>> PARADOX = register("paradox",
			EntityType.Builder.<ParadoxEntity>m_20704_(ParadoxEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(ParadoxEntity::new).m_20719_().m_20699_(2f, 2.1f));
	public static final RegistryObject<EntityType<OculusEntity>> OCULUS = register("oculus",
			EntityType.Builder.<OculusEntity>m_20704_(OculusEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(OculusEntity::new).m_20719_().m_20699_(1f, 5.2f));
	/**
	 * The string passed to register is the only place a type's registry id is set, and the ids use
	 * lower case with underscores (mr_gift, entity_error, found_1) to match the constant names.
	 */
	public static final RegistryObject<EntityType<MrGiftEntity>> MR_GIFT = register("mr_gift",
			EntityType.Builder.<MrGiftEntity>m_20704_(MrGiftEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(MrGiftEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<AbsorbedEntity>> ABSORBED = register("absorbed",
			EntityType.Builder.<AbsorbedEntity>m_20704_(AbsorbedEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(AbsorbedEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<FaclessEntity>> FACLESS = register("facless",
			EntityType.Builder.<FaclessEntity>m_20704_(FaclessEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(FaclessEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<DubleEntity>> DUBLE = register("duble",
			EntityType.Builder.<DubleEntity>m_20704_(DubleEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(DubleEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<WhatEntity>> WHAT = register("what",
			EntityType.Builder.<WhatEntity>m_20704_(WhatEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(WhatEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<NobodyEntity>> NOBODY = register("nobody",
			EntityType.Builder.<NobodyEntity>m_20704_(NobodyEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(NobodyEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<FacetEntity>> FACET = register("facet",
			EntityType.Builder.<FacetEntity>m_20704_(FacetEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(FacetEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<EntityErrorEntity>> ENTITY_ERROR = register("entity_error",
			EntityType.Builder.<EntityErrorEntity>m_20704_(EntityErrorEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(EntityErrorEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<Found1Entity>> FOUND_1 = register("found_1",
			EntityType.Builder.<Found1Entity>m_20704_(Found1Entity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(Found1Entity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<SampleEntity>> SAMPLE = register("sample",
			EntityType.Builder.<SampleEntity>m_20704_(SampleEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(SampleEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<TheSplitterEntity>> THE_SPLITTER = register("the_splitter",
			EntityType.Builder.<TheSplitterEntity>m_20704_(TheSplitterEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(TheSplitterEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<TheFracturerEntity>> THE_FRACTURER = register("the_fracturer",
			EntityType.Builder.<TheFracturerEntity>m_20704_(TheFracturerEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(TheFracturerEntity::new).m_20719_().m_20699_(0.6f, 1.8f));
	public static final RegistryObject<EntityType<TheBlockedEntity>> THE_BLOCKED = register("the_blocked",
			EntityType.Builder.<TheBlockedEntity>m_20704_(TheBlockedEntity::new, MobCategory.MONSTER)
					.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3)
					.setCustomClientFactory(TheBlockedEntity::new).m_20719_().m_20699_(0.6f, 2.8f));

	/**
	 * Queues one entity type under registryname and returns the handle that the handlers below and
	 * the renderer class use. The supplier captures the builder and calls m_20712_ with the same
	 * registryname only when the registry asks for the value, so the id given to REGISTRY and the
	 * one passed to the builder cannot drift apart.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname,
			EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	/**
	 * Runs once during common setup, on both client and server.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Common-setup handlers of different mods may run in parallel, so enqueueWork moves this
		// block to the main thread after that phase. The init calls then run one after another in
		// the order listed, which follows the field declarations.
		event.enqueueWork(() -> {
			LookloidEntity.init();
			ViostEntity.init();
			ThegazerEntity.init();
			RiombEntity.init();
			SolipsEntity.init();
			LosstyEntity.init();
			ParadoxEntity.init();
			OculusEntity.init();
			MrGiftEntity.init();
			AbsorbedEntity.init();
			FaclessEntity.init();
			DubleEntity.init();
			WhatEntity.init();
			NobodyEntity.init();
			FacetEntity.init();
			EntityErrorEntity.init();
			Found1Entity.init();
			SampleEntity.init();
			TheSplitterEntity.init();
			TheFracturerEntity.init();
			TheBlockedEntity.init();
		});
	}

	/**
	 * Forge posts this mod-bus event after entity types are registered, which is why get() can be
	 * called on each RegistryObject here. A type added to the register above needs a matching put.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Each put pairs a type with the value from its own class's createAttributes passed
		// through m_22265_. Nothing in the signature ties the two together, so pairing a type with
		// another class's attributes would still compile.
		event.put(LOOKLOID.get(), LookloidEntity.createAttributes().m_22265_());
		event.put(VIOST.get(), ViostEntity.createAttributes().m_22265_());
		event.put(THEGAZER.get(), ThegazerEntity.createAttributes().m_22265_());
		event.put(RIOMB.get(), RiombEntity.createAttributes().m_22265_());
		event.put(SOLIPS.get(), SolipsEntity.createAttributes().m_22265_());
		event.put(LOSSTY.get(), LosstyEntity.createAttributes().m_22265_());
		event.put(PARADOX.get(), ParadoxEntity.createAttributes().m_22265_());
		event.put(OCULUS.get(), OculusEntity.createAttributes().m_22265_());
		event.put(MR_GIFT.get(), MrGiftEntity.createAttributes().m_22265_());
		event.put(ABSORBED.get(), AbsorbedEntity.createAttributes().m_22265_());
		event.put(FACLESS.get(), FaclessEntity.createAttributes().m_22265_());
		event.put(DUBLE.get(), DubleEntity.createAttributes().m_22265_());
		event.put(WHAT.get(), WhatEntity.createAttributes().m_22265_());
		event.put(NOBODY.get(), NobodyEntity.createAttributes().m_22265_());
		event.put(FACET.get(), FacetEntity.createAttributes().m_22265_());
		event.put(ENTITY_ERROR.get(), EntityErrorEntity.createAttributes().m_22265_());
		event.put(FOUND_1.get(), Found1Entity.createAttributes().m_22265_());
		event.put(SAMPLE.get(), SampleEntity.createAttributes().m_22265_());
		event.put(THE_SPLITTER.get(), TheSplitterEntity.createAttributes().m_22265_());
		event.put(THE_FRACTURER.get(), TheFracturerEntity.createAttributes().m_22265_());
		// The puts follow the field order, so a type added at the end of the field list belongs
		// after this line.
		event.put(THE_BLOCKED.get(), TheBlockedEntity.createAttributes().m_22265_());
	}
}
