// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public class DirectionalBlock extends Block {
	public static final Property<Direction> f_52588_ = new Property<>("facing", Direction.SOUTH);

	DirectionalBlock(String id) {
		super(id, 'f', f_52588_);
	}
}
