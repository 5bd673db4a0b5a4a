// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
	private final Type type;

	public BlockHitResult(Type type) {
		this.type = type;
	}

	@Override
	public Type m_6662_() {
		return type;
	}
}
