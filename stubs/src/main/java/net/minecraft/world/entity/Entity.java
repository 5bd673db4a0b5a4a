// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Log;

/**
 * Keeps position, facing, velocity and flags in plain fields and logs removal; the base tick only
 * counts ticks, with none of the game's fire, air or water handling.
 */
public class Entity {
	private static int nextId = 1;
	private final int id = nextId++;
	protected UUID uuid = UUID.randomUUID();
	private final EntityType<?> type;
	private final Level level;
	private double x, y, z;
	private float yRot, xRot;
	private Vec3 deltaMovement = new Vec3(0, 0, 0);
	private boolean removed, noGravity, invulnerable;
	private int remainingFireTicks, airSupply = 300;
	private final CompoundTag persistentData = new CompoundTag();
	public int f_19797_;
	/** Set after a change of velocity the client must be sent; the server sends it at the end of its tick. */
	public boolean f_19864_;
	protected final SynchedEntityData f_19804_ = new SynchedEntityData();

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		m_8097_();
	}

	/**
	 * Empty here; in the game this synched-data setup is abstract, so each concrete entity class
	 * has to define it.
	 */
	protected void m_8097_() {
	}

	/** One tick of this entity. */
	public void m_8119_() {
		f_19797_++;
		m_6075_();
	}

	public void m_6075_() {
	}

	/** What the stand-in prints for this entity: its type id and number. */
	public String describe() {
		return ForgeRegistries.ENTITY_TYPES.getKey(type) + " #" + id;
	}

	/** Shown to the player this entity is, if it is one; nothing otherwise. */
	protected void notifyClient(String tag, String text) {
	}

	public int m_19879_() {
		return id;
	}

	public UUID m_20148_() {
		return uuid;
	}

	public EntityType<?> m_6095_() {
		return type;
	}

	public Level m_9236_() {
		return level;
	}

	public MinecraftServer m_20194_() {
		return level.m_7654_();
	}

	public DamageSources m_269291_() {
		return level.m_269111_();
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	public Component m_7755_() {
		return Component.m_237113_(type.m_20675_());
	}

	public Component m_5446_() {
		return m_7755_();
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public Vec3 m_20182_() {
		return new Vec3(x, y, z);
	}

	public BlockPos m_20183_() {
		return BlockPos.m_274561_(x, y, z);
	}

	public float m_20192_() {
		return m_20206_() * 0.85f;
	}

	public double m_20188_() {
		return y + m_20192_();
	}

	public Vec3 m_146892_() {
		return new Vec3(x, m_20188_(), z);
	}

	/**
	 * The partial tick is ignored here; the game blends the previous and current eye position by
	 * it.
	 */
	public Vec3 m_20299_(float partialTick) {
		return m_146892_();
	}

	public float m_146908_() {
		return yRot;
	}

	public float m_146909_() {
		return xRot;
	}

	public void m_146922_(float yRot) {
		this.yRot = yRot;
	}

	public void m_146926_(float xRot) {
		this.xRot = xRot;
	}

	public void m_5618_(float yBodyRot) {
	}

	public void m_5616_(float yHeadRot) {
	}

	/** The unit vector the entity looks along. */
	public Vec3 m_20154_() {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	/**
	 * The partial tick is ignored here too, where the game blends the previous and current
	 * rotation by it.
	 */
	public Vec3 m_20252_(float partialTick) {
		return m_20154_();
	}

	public float m_20205_() {
		return type.width;
	}

	public float m_20206_() {
		return type.height;
	}

	public AABB m_20191_() {
		double half = m_20205_() / 2.0;
		return new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
	}

	public double m_20275_(double x, double y, double z) {
		double dx = this.x - x, dy = this.y - y, dz = this.z - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public double m_20280_(Entity other) {
		return m_20275_(other.x, other.y, other.z);
	}

	public float m_20270_(Entity other) {
		return (float) Math.sqrt(m_20280_(other));
	}

	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void m_6027_(double x, double y, double z) {
		m_6034_(x, y, z);
	}

	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		m_6034_(x, y, z);
		this.yRot = yRot;
		this.xRot = xRot;
	}

	public void m_6021_(double x, double y, double z) {
		m_6034_(x, y, z);
		notifyClient("teleport", String.format("to %.1f %.1f %.1f", x, y, z));
	}

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public void m_20256_(Vec3 motion) {
		deltaMovement = motion;
	}

	public void m_20334_(double x, double y, double z) {
		m_20256_(new Vec3(x, y, z));
	}

	public void m_5997_(double x, double y, double z) {
		m_20256_(deltaMovement.m_82520_(x, y, z));
	}

	public Direction m_6350_() {
		return Direction.m_122364_(yRot);
	}

	public void m_20242_(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public void m_20331_(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public boolean m_20147_() {
		return invulnerable;
	}

	public void m_7311_(int ticks) {
		remainingFireTicks = ticks;
		notifyClient("fire", ticks > 0 ? "burning for " + ticks + " ticks" : "no longer burning");
	}

	public void m_20095_() {
		m_7311_(0);
	}

	public int m_20146_() {
		return airSupply;
	}

	public void m_20301_(int air) {
		airSupply = air;
		notifyClient("air", "air supply " + air);
	}

	/**
	 * Always plays in the neutral category, unlike the game, which asks the entity for its own
	 * sound category (hostile for monsters).
	 */
	public void m_216990_(SoundEvent sound) {
		level.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, 1.0f, 1.0f);
	}

	public boolean m_6084_() {
		return !removed;
	}

	public boolean m_213877_() {
		return removed;
	}

	public void m_146870_() {
		remove("discarded");
	}

	protected void remove(String reason) {
		if (removed)
			return;
		removed = true;
		level.removeEntity(this);
		Log.line("remove", describe() + " " + reason);
	}
}
