// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import standin.Log;

/**
 * Adds health from a per-type attribute set, a map of effects, and Forge events around ticking and
 * damage.
 */
public class LivingEntity extends Entity {
	public float f_20883_, f_20884_, f_20885_;
	private final AttributeSupplier attributes;
	private float health;
	protected final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	private ItemStack offhand = ItemStack.f_41583_;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attributes = DefaultAttributes.m_22297_(type);
		health = (float) m_21133_(Attributes.f_22276_);
	}

	public static AttributeSupplier.Builder m_21183_() {
		return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22279_, 0.7).m_22268_(Attributes.f_22284_, 0);
	}

	public double m_21133_(Attribute attribute) {
		return attributes.m_22245_(attribute);
	}

	/** LivingTickEvent first (cancelling skips the tick), then the entity's own tick, effects and AI. */
	@Override
	public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
			return;
		super.m_8119_();
		for (MobEffectInstance effect : List.copyOf(effects.values())) {
			if (!effect.tick()) {
				effects.remove(effect.m_19544_());
				notifyClient("effect", effect.m_19544_() + " ended");
			}
		}
		if (m_6084_())
			m_8107_();
	}

	protected void m_8107_() {
	}

	public float m_21223_() {
		return health;
	}

	public void m_21153_(float health) {
		this.health = Math.max(0, Math.min(health, (float) m_21133_(Attributes.f_22276_)));
	}

	@Override
	public boolean m_6084_() {
		return super.m_6084_() && health > 0;
	}

	@Override
	public void m_5618_(float yBodyRot) {
		f_20883_ = yBodyRot;
	}

	@Override
	public void m_5616_(float yHeadRot) {
		f_20885_ = yHeadRot;
	}

	protected boolean isInvulnerableTo(DamageSource source) {
		return m_20147_() && !source.bypassesInvulnerability;
	}

	/** LivingAttackEvent, then LivingHurtEvent (both cancelable), then the damage; 0 health dies. */
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_9236_().m_5776_() || !m_6084_() || isInvulnerableTo(source))
			return false;
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
			return false;
		LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(hurt))
			return false;
		// The amount goes straight to health here, with none of the game's armor reduction, hurt
		// cooldown or knockback.
		m_21153_(health - hurt.getAmount());
		Log.line("hurt", describe() + " took " + hurt.getAmount() + " (" + source + "), health " + health);
		if (health <= 0)
			m_6667_(source);
		return true;
	}

	public void m_6667_(DamageSource source) {
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
			return;
		Log.line("death", describe() + " died (" + source + ")");
		remove("died");
	}

	public void m_5634_(float amount) {
		if (m_6084_())
			m_21153_(health + amount);
	}

	/** A new instance replaces the active one when it is stronger, or as strong and longer. */
	public boolean m_7292_(MobEffectInstance effect) {
		MobEffectInstance old = effects.get(effect.m_19544_());
		// A weaker but longer instance is dropped here, where the game keeps it hidden to take
		// over once the stronger one ends.
		if (old != null && (old.m_19564_() > effect.m_19564_() || old.m_19564_() == effect.m_19564_() && old.m_19557_() >= effect.m_19557_()))
			return false;
		effects.put(effect.m_19544_(), effect);
		notifyClient("effect", effect.toString());
		return true;
	}

	public Collection<MobEffectInstance> m_21220_() {
		return effects.values();
	}

	public boolean m_21023_(MobEffect effect) {
		return effects.containsKey(effect);
	}

	public MobEffectInstance m_21124_(MobEffect effect) {
		return effects.get(effect);
	}

	public boolean m_21195_(MobEffect effect) {
		boolean had = effects.remove(effect) != null;
		if (had)
			notifyClient("effect", effect + " removed");
		return had;
	}

	/**
	 * The main hand always reads empty and m_21008_ ignores it; only the off hand is stored.
	 */
	public ItemStack m_21205_() {
		return ItemStack.f_41583_;
	}

	public ItemStack m_21206_() {
		return offhand;
	}

	public void m_21008_(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.OFF_HAND)
			offhand = stack;
	}

	/** Nothing with a collision shape between the two pairs of eyes, within 128 blocks. */
	public boolean m_142582_(Entity other) {
		if (other.m_9236_() != m_9236_() || other.m_146892_().m_82554_(m_146892_()) > 128)
			return false;
		return m_9236_().m_45547_(new ClipContext(m_146892_(), other.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this))
				.m_6662_() == HitResult.Type.MISS;
	}
}
