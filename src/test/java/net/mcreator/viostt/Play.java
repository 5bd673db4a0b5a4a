package net.mcreator.viostt;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import standin.Game;
import standin.Log;

/** The game as the launcher starts it (one per test class), driven by console lines as a player types them. */
class Play {
	static final Game GAME = Game.start();

	static void type(String line) {
		GAME.line(line);
	}

	static void ticks(int ticks) {
		GAME.tick(ticks);
	}

	/** Ticks one by one as a player who stays in the game: healed to full, and back in after a kick. */
	static void live(int ticks) {
		for (int i = 0; i < ticks; i++) {
			if (player().m_6084_() && !player().f_8906_.m_6198_())
				type("#rejoin");
			player().m_21153_(20);
			ticks(1);
		}
	}

	static ServerPlayer player() {
		return GAME.player;
	}

	static ServerLevel level() {
		return GAME.level();
	}

	/** A clean scene: no entities but the player, who is alive, in the game, healed, with nothing held, at 0.5 -60 0.5 facing south. */
	static void reset() {
		if (!player().m_6084_())
			type("#respawn");
		if (!player().f_8906_.m_6198_())
			type("#rejoin");
		level().getEntities().stream().filter(e -> !(e instanceof Player)).forEach(Entity::m_146870_);
		player().m_21153_(20);
		player().m_7678_(0.5, -60, 0.5, 0, 0);
		for (int slot = 0; slot < 36; slot++)
			player().m_150109_().m_6836_(slot, ItemStack.f_41583_);
	}

	/** Types the line until the condition holds, for jobs that roll dice; false after the given tries. */
	static boolean retry(String line, int tries, BooleanSupplier done) {
		for (int i = 0; i < tries && !done.getAsBoolean(); i++)
			type(line);
		return done.getAsBoolean();
	}

	/** Ticks until the condition holds, at most the given number of ticks. */
	static boolean tickUntil(int maxTicks, BooleanSupplier done) {
		for (int i = 0; i < maxTicks && !done.getAsBoolean(); i++)
			ticks(1);
		return done.getAsBoolean();
	}

	static <T extends Entity> List<T> all(Class<T> type) {
		return level().getEntities().stream().filter(type::isInstance).map(type::cast).toList();
	}

	/** Printed lines that contain the text, from the given line index on. */
	static List<String> printed(int from, String text) {
		synchronized (Log.LINES) {
			return Log.LINES.subList(from, Log.LINES.size()).stream().filter(l -> l.contains(text)).toList();
		}
	}

	static int mark() {
		return Log.LINES.size();
	}
}
