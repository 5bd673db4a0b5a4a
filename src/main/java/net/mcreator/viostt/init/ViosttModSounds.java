/*
 * Registers the mod's sound events under the viostt namespace. Each one is built with
 * SoundEvent.m_262824_ from a ResourceLocation whose path repeats its registry name. The fields
 * resolve lazily like the other init registers, and callers reach the events through get() once
 * registration has run.
 */
package net.mcreator.viostt.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ViosttModSounds {
	/**
	 * Registry names may contain hyphens and digits, as several below do, but they must stay
	 * lowercase because ResourceLocation rejects paths with upper-case letters.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "viostt");
	/**
	 * Each entry writes its name twice, once for register and once inside new ResourceLocation.
	 * Editing one without the other makes the registered id and the event's own location name
	 * different sounds.
	 */
	public static final RegistryObject<SoundEvent> VIOSTSTEP = REGISTRY.register("vioststep", () -> SoundEvent.m_262824_(new ResourceLocation("viostt", "vioststep")));
	public static final RegistryObject<SoundEvent> FUNTIME_SHOVEL_SCREAMER = REGISTRY.register("funtime-shovel-screamer", () -> SoundEvent.m_262824_(new ResourceLocation("viostt", "funtime-shovel-screamer")));
	public static final RegistryObject<SoundEvent> LOOKLOIDSTEP = REGISTRY.register("lookloidstep", () -> SoundEvent.m_262824_(new ResourceLocation("viostt", "lookloidstep")));
	public static final RegistryObject<SoundEvent> LOOKLOIDHERE = REGISTRY.register("lookloidhere", () -> SoundEvent.m_262824_(new ResourceLocation("viostt", "lookloidhere")));
	/**
	 * PARALLAXCHASE and PATALLAX_CHASE are separate entries with distinct ids, so both exist and
	 * callers must choose the intended field.
	 */
	public static final RegistryObject<SoundEvent> PARALLAXCHASE = REGISTRY.register("parallaxchase", () -> SoundEvent.m_262824_(new ResourceLocation("viostt", "parallaxchase")));
	public static final RegistryObject<SoundEvent> PARALLAXSTEPP = REGISTRY.register("parallaxstepp", () -> SoundEvent.m_262824_(new ResourceLocation("viostt", "parallaxstepp")));
	public static final RegistryObject<SoundEvent> PATALLAX_CHASE = REGISTRY.register("patallax_chase", () -> SoundEvent.m_262824_(new ResourceLocation("viostt", "patallax_chase")));
	public static final RegistryObject<SoundEvent> RIOMBATTACK = REGISTRY.register("riombattack", () -> SoundEvent.m_262824_(new ResourceLocation("viostt", "riombattack")));
	/**
	 * The field name uses an underscore where the id has a hyphen, because a Java identifier
	 * cannot contain a hyphen.
	 */
	public static final RegistryObject<SoundEvent> DISTORTED_GLITCHY_S_1_1784645012993 = REGISTRY.register("distorted_glitchy_s_1-1784645012993",
			() -> SoundEvent.m_262824_(new ResourceLocation("viostt", "distorted_glitchy_s_1-1784645012993")));
	public static final RegistryObject<SoundEvent> LOST = REGISTRY.register("lost", () -> SoundEvent.m_262824_(new ResourceLocation("viostt", "lost")));
	public static final RegistryObject<SoundEvent> PARADOXJUMP = REGISTRY.register("paradoxjump", () -> SoundEvent.m_262824_(new ResourceLocation("viostt", "paradoxjump")));
	public static final RegistryObject<SoundEvent> OCULUSJUMP = REGISTRY.register("oculusjump", () -> SoundEvent.m_262824_(new ResourceLocation("viostt", "oculusjump")));
	public static final RegistryObject<SoundEvent> OCULUSSTEP = REGISTRY.register("oculusstep", () -> SoundEvent.m_262824_(new ResourceLocation("viostt", "oculusstep")));
	public static final RegistryObject<SoundEvent> SOLIPSTIMER = REGISTRY.register("solipstimer", () -> SoundEvent.m_262824_(new ResourceLocation("viostt", "solipstimer")));
}
