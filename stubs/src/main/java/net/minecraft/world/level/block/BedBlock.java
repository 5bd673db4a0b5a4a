// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.Property;

public class BedBlock extends Block {
	public static final Property<Direction> f_54117_ = new Property<>("facing", Direction.NORTH);
	public static final Property<BedPart> f_49440_ = new Property<>("part", BedPart.FOOT);
	public static final Property<Boolean> f_49441_ = new Property<>("occupied", false);

	BedBlock(String id) {
		super(id, 'n', f_54117_, f_49440_, f_49441_);
	}

	/** A half whose other half is no longer the other half of this same bed drops to air. */
	@Override
	public BlockState updateShape(BlockState state, Direction side, BlockState neighbour) {
		Direction toOther = state.m_61143_(f_49440_) == BedPart.FOOT ? state.m_61143_(f_54117_) : state.m_61143_(f_54117_).m_122424_();
		if (side != toOther || neighbour.m_60734_() == this && neighbour.m_61143_(f_49440_) != state.m_61143_(f_49440_))
			return state;
		return Blocks.f_50016_.m_49966_();
	}
}
