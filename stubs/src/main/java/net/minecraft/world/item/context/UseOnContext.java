// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
	private final Player player;
	private final ItemStack stack;
	private final BlockPos pos;
	private final Direction face;

	/**
	 * Takes the position and face directly, where the real class reads them from a block hit
	 * result.
	 */
	public UseOnContext(Player player, ItemStack stack, BlockPos pos, Direction face) {
		this.player = player;
		this.stack = stack;
		this.pos = pos;
		this.face = face;
	}

	public Level m_43725_() {
		return player.m_9236_();
	}

	public BlockPos m_8083_() {
		return pos;
	}

	public Direction m_43719_() {
		return face;
	}

	public ItemStack m_43722_() {
		return stack;
	}
}
