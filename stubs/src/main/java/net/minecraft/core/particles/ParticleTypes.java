// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.core.particles;

/**
 * These are plain objects carrying an id string, not entries in Minecraft's particle registry.
 */
public class ParticleTypes {
	public static final SimpleParticleType f_123746_ = new SimpleParticleType("minecraft:soul");
	public static final SimpleParticleType f_123750_ = new SimpleParticleType("minecraft:heart");
	public static final SimpleParticleType f_123760_ = new SimpleParticleType("minecraft:portal");
	public static final SimpleParticleType f_123763_ = new SimpleParticleType("minecraft:sneeze");
	public static final SimpleParticleType f_123765_ = new SimpleParticleType("minecraft:squid_ink");
	public static final SimpleParticleType f_123771_ = new SimpleParticleType("minecraft:witch");
	public static final SimpleParticleType f_123783_ = new SimpleParticleType("minecraft:ash");
	public static final SimpleParticleType f_123784_ = new SimpleParticleType("minecraft:crimson_spore");
	public static final SimpleParticleType f_123785_ = new SimpleParticleType("minecraft:warped_spore");
	public static final SimpleParticleType f_123786_ = new SimpleParticleType("minecraft:dripping_obsidian_tear");
	public static final SimpleParticleType f_123799_ = new SimpleParticleType("minecraft:dragon_breath");
	public static final SimpleParticleType f_123810_ = new SimpleParticleType("minecraft:end_rod");
	public static final SimpleParticleType f_175827_ = new SimpleParticleType("minecraft:glow");
	public static final SimpleParticleType f_175830_ = new SimpleParticleType("minecraft:electric_spark");
	public static final SimpleParticleType f_175831_ = new SimpleParticleType("minecraft:scrape");
}
