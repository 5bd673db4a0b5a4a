// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

/**
 * A literal node that matches its exact word before a space or the end; unlike Brigadier,
 * suggestion matching leaves the literal's own case unlowered.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	private final String literal;

	private LiteralArgumentBuilder(String literal) {
		this.literal = literal;
	}

	public static <S> LiteralArgumentBuilder<S> literal(String name) {
		return new LiteralArgumentBuilder<>(name);
	}

	@Override
	protected LiteralArgumentBuilder<S> getThis() {
		return this;
	}

	@Override
	public boolean parse(StringReader reader, CommandContext<S> context) {
		int start = reader.getCursor(), end = start + literal.length();
		String input = reader.getString();
		if (end <= input.length() && input.startsWith(literal, start) && (end == input.length() || input.charAt(end) == ' ')) {
			reader.setCursor(end);
			return true;
		}
		return false;
	}

	@Override
	public void suggest(CommandContext<S> context, SuggestionsBuilder builder) {
		if (literal.startsWith(builder.getRemaining().toLowerCase()))
			builder.suggest(literal);
	}
}
