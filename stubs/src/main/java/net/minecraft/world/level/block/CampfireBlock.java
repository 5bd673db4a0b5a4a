// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class CampfireBlock extends Block {
	public static final Property<Boolean> f_51227_ = new Property<>("lit", true);

	CampfireBlock(String id) {
		super(id, 'n', f_51227_);
	}
}
