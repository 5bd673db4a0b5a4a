// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.Property;

public class BedBlock extends Block {
	public static final Property<Direction> f_54117_ = new Property<>("facing", Direction.NORTH);
	public static final Property<BedPart> f_49440_ = new Property<>("part", BedPart.FOOT);
	public static final Property<Boolean> f_49441_ = new Property<>("occupied", false);

	BedBlock(String id) {
		super(id, 'n', f_54117_, f_49440_, f_49441_);
	}
}
