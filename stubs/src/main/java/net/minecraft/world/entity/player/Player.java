// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
	private final String name;
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final FoodData foodData = new FoodData();
	public int f_36079_;
	public AbstractContainerMenu f_36096_ = new AbstractContainerMenu();

	public Player(Level level, UUID uuid, String name) {
		super(EntityType.f_20532_, level);
		this.uuid = uuid;
		this.name = name;
	}

	/** PlayerTickEvent START, the living tick, the inventory's item ticks, PlayerTickEvent END. */
	@Override
	public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.m_8119_();
		inventory.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}

	@Override
	public String describe() {
		return name;
	}

	@Override
	public Component m_7755_() {
		return Component.m_237113_(name);
	}

	@Override
	public float m_20192_() {
		return 1.62f;
	}

	@Override
	protected boolean isInvulnerableTo(DamageSource source) {
		return super.isInvulnerableTo(source) || abilities.f_35934_ && !source.bypassesInvulnerability;
	}

	/**
	 * Never creative or spectator in this stub, whereas the game's players answer from their game
	 * mode.
	 */
	public boolean m_7500_() {
		return false;
	}

	public boolean m_5833_() {
		return false;
	}

	public Inventory m_150109_() {
		return inventory;
	}

	public Abilities m_150110_() {
		return abilities;
	}

	public FoodData m_36324_() {
		return foodData;
	}

	public void m_6885_() {
		notifyClient("abilities", "invulnerable " + abilities.f_35934_ + ", flying " + abilities.f_35935_);
	}

	/**
	 * Only the running total changes, floored at zero; the game also updates the level and the
	 * progress toward the next level.
	 */
	public void m_6756_(int points) {
		f_36079_ = Math.max(0, f_36079_ + points);
		notifyClient("xp", "total experience " + f_36079_);
	}

	/**
	 * Always hotbar slot 0, whereas the game returns the selected hotbar slot.
	 */
	@Override
	public ItemStack m_21205_() {
		return inventory.m_8020_(0);
	}

	@Override
	public void m_21008_(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND)
			inventory.m_6836_(0, stack);
		else
			super.m_21008_(hand, stack);
	}

	public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
		if (stack.m_41619_())
			return null;
		ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
		m_9236_().m_7967_(item);
		return item;
	}

	public void m_213846_(Component message) {
		notifyClient("chat", message.describe());
	}

	public void m_5661_(Component message, boolean actionBar) {
		notifyClient(actionBar ? "actionbar" : "chat", message.describe());
	}

	public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public enum BedSleepingProblem {
		NOT_POSSIBLE_HERE, NOT_POSSIBLE_NOW, TOO_FAR_AWAY, OBSTRUCTED, OTHER_PROBLEM, NOT_SAFE
	}
}
