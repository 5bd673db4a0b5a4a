// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft;

public enum ChatFormatting {
	DARK_RED(0xAA0000), RED(0xFF5555), BOLD(-1);

	public final int color;

	ChatFormatting(int color) {
		this.color = color;
	}
}
