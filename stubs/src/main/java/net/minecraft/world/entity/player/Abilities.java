// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean f_35934_, f_35935_;
}
