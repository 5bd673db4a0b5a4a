// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.network.protocol;

public interface Packet<T> {
	/** The tag of the line the stand-in prints for this packet; toString gives the text. */
	String tag();
}
