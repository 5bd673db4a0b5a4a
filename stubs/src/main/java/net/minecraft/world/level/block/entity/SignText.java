// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.network.chat.Component;

public class SignText {
	final Component[] messages;

	SignText(Component[] messages) {
		this.messages = messages;
	}

	public SignText m_276913_(int line, Component text) {
		Component[] changed = Arrays.copyOf(messages, messages.length);
		changed[line] = text;
		return new SignText(changed);
	}
}
