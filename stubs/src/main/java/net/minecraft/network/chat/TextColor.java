// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.network.chat;

public class TextColor {
	private final String name;

	TextColor(String name) {
		this.name = name;
	}

	public static TextColor m_131266_(int rgb) {
		return new TextColor(String.format("#%06X", rgb));
	}

	@Override
	public String toString() {
		return name;
	}
}
