// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.commands;

import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {
	static CompletableFuture<Suggestions> m_82967_(String[] values, SuggestionsBuilder builder) {
		for (String value : values) {
			if (value.toLowerCase().startsWith(builder.getRemaining().toLowerCase()))
				builder.suggest(value);
		}
		return builder.buildFuture();
	}
}
