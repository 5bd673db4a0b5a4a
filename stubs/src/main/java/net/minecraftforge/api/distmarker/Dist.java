// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
