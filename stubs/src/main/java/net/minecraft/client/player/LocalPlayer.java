// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The client's copy of the player: it holds the effects the server last gave it. */
public class LocalPlayer extends Player {
	public LocalPlayer(Level level, UUID uuid, String name) {
		super(level, uuid, name);
	}

	public void copyEffects(Player from) {
		effects.clear();
		for (MobEffectInstance effect : from.m_21220_())
			effects.put(effect.m_19544_(), effect);
	}
}
