// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class StandingSignBlock extends Block {
	public static final Property<Integer> f_56987_ = new Property<>("rotation", 0);

	StandingSignBlock(String id) {
		super(id, 'p', f_56987_);
	}
}
