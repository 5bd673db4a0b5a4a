// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraftforge.network;

public class PlayMessages {
	public static class SpawnEntity {
	}
}
