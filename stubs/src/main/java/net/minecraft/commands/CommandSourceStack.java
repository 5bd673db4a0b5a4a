// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
	private final ServerPlayer player;

	public CommandSourceStack(ServerPlayer player) {
		this.player = player;
	}

	public ServerPlayer m_81375_() throws CommandSyntaxException {
		if (player == null)
			throw new CommandSyntaxException("A player is required to run this command here", null, 0);
		return player;
	}

	/** An operator has permission level 4, any other player 0. */
	public boolean m_6761_(int level) {
		return (player != null && player.f_8924_.m_6846_().operators.contains(player.m_20148_()) ? 4 : 0) >= level;
	}
}
