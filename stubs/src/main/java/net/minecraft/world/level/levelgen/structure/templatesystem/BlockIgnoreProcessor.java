// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockIgnoreProcessor {
	public static final BlockIgnoreProcessor f_74046_ = new BlockIgnoreProcessor(List.of(Blocks.byId("minecraft:structure_block")));
	final List<Block> ignored;

	BlockIgnoreProcessor(List<Block> ignored) {
		this.ignored = ignored;
	}
}
