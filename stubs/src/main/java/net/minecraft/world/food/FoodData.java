// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.food;

/** Hunger is not simulated by the stand-in. */
public class FoodData {
	public void m_38717_(float saturation) {
	}
}
