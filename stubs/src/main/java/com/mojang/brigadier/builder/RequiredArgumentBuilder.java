// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
	private final String name;
	private final ArgumentType<T> type;
	private SuggestionProvider<S> suggestions;

	private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
		this.name = name;
		this.type = type;
	}

	public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
		return new RequiredArgumentBuilder<>(name, type);
	}

	public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
		suggestions = provider;
		return this;
	}

	@Override
	protected RequiredArgumentBuilder<S, T> getThis() {
		return this;
	}

	@Override
	public boolean parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
		context.putArgument(name, type.parse(reader));
		return true;
	}

	@Override
	public void suggest(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
		// Only what the provider adds to the builder counts, because its returned future is
		// ignored; Brigadier uses the returned suggestions.
		if (suggestions != null)
			suggestions.getSuggestions(context, builder);
	}
}
