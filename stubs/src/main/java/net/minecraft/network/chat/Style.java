// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Style {
	public static final Style f_131099_ = new Style(null, false);
	final TextColor color;
	final boolean bold;

	Style(TextColor color, boolean bold) {
		this.color = color;
		this.bold = bold;
	}

	public Style m_131148_(TextColor color) {
		return new Style(color, bold);
	}

	public Style m_131140_(ChatFormatting format) {
		return new Style(new TextColor(format.name().toLowerCase()), bold);
	}

	public Style m_131136_(Boolean bold) {
		return new Style(color, bold);
	}

	/**
	 * Every format but BOLD becomes a color, even non-color formats Minecraft applies as flags.
	 */
	Style apply(ChatFormatting format) {
		return format == ChatFormatting.BOLD ? m_131136_(true) : m_131140_(format);
	}

	@Override
	public String toString() {
		String text = (color == null ? "" : "color=" + color) + (bold ? (color == null ? "" : ", ") + "bold" : "");
		return text.isEmpty() ? "" : " [" + text + "]";
	}
}
