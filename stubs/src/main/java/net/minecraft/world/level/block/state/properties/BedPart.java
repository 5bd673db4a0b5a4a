// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level.block.state.properties;

public enum BedPart {
	HEAD, FOOT;

	@Override
	public String toString() {
		return name().toLowerCase();
	}
}
