// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only fourteen of the game's sound events exist here, each built without a fixed range and put in
 * the Forge sound registry when the class loads.
 */
public class SoundEvents {
	public static final Holder<SoundEvent> f_11689_ = Holder.m_205709_(add("minecraft:ambient.cave"));
	public static final SoundEvent f_11851_ = add("minecraft:entity.enderman.stare");
	public static final SoundEvent f_11861_ = add("minecraft:entity.evoker.ambient");
	public static final SoundEvent f_11878_ = add("minecraft:entity.elder_guardian.ambient");
	public static final SoundEvent f_11922_ = add("minecraft:entity.ghast.scream");
	public static final SoundEvent f_12052_ = add("minecraft:entity.illusioner.mirror_move");
	public static final SoundEvent f_12090_ = add("minecraft:entity.lightning_bolt.thunder");
	public static final SoundEvent f_12227_ = add("minecraft:entity.phantom.ambient");
	public static final SoundEvent f_12356_ = add("minecraft:entity.ravager.ambient");
	public static final SoundEvent f_12407_ = add("minecraft:entity.shulker.ambient");
	public static final SoundEvent f_12450_ = add("minecraft:block.stone.step");
	public static final SoundEvent f_12499_ = add("minecraft:entity.vex.ambient");
	public static final SoundEvent f_12554_ = add("minecraft:entity.wither.ambient");
	public static final SoundEvent f_215762_ = add("minecraft:entity.warden.heartbeat");

	private static SoundEvent add(String id) {
		ResourceLocation location = new ResourceLocation(id);
		return ForgeRegistries.SOUND_EVENTS.register(location, SoundEvent.m_262824_(location));
	}
}
