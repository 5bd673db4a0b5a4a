// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level.material;

public class FluidState {
	private final boolean empty;

	public FluidState(boolean empty) {
		this.empty = empty;
	}

	public boolean m_76178_() {
		return empty;
	}
}
