// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.f_131099_;

	MutableComponent(String text) {
		this.text = text;
	}

	public MutableComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent m_130948_(Style style) {
		this.style = style;
		return this;
	}

	/**
	 * Replaces the style outright, while Minecraft's withStyle merges the given style over the
	 * current one.
	 */
	public MutableComponent m_6270_(Style style) {
		return m_130948_(style);
	}

	public MutableComponent m_130940_(ChatFormatting format) {
		style = style.apply(format);
		return this;
	}

	public MutableComponent m_130944_(ChatFormatting... formats) {
		for (ChatFormatting format : formats)
			m_130940_(format);
		return this;
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder(text);
		siblings.forEach(s -> out.append(s.getString()));
		return out.toString();
	}

	@Override
	public String describe() {
		return getString() + style;
	}
}
