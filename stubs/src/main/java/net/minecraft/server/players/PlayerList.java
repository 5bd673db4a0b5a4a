// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.server.players;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import standin.Log;

public class PlayerList {
	private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();
	/** The players with operator rights, by UUID. */
	public final Set<UUID> operators = new HashSet<>();

	public List<ServerPlayer> m_11314_() {
		return players;
	}

	public void m_240416_(Component message, boolean overlay) {
		for (ServerPlayer player : players)
			player.m_5661_(message, overlay);
	}

	public void add(ServerPlayer player) {
		players.add(player);
		player.m_284548_().addPlayer(player);
		Log.line("server", player.describe() + " joined the game");
	}

	/**
	 * Only unlists the player, removes it from its level and logs a line, whereas the real
	 * PlayerList.remove also saves the player's data.
	 */
	public void remove(ServerPlayer player) {
		players.remove(player);
		player.m_284548_().removeEntity(player);
		Log.line("server", player.describe() + " left the game");
	}
}
