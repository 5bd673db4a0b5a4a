// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

	public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
		roots.add(command);
		return command;
	}

	/** Parses the line node by node, past the nodes the source may not use, and runs the command of the node where it ends. */
	public int execute(String input, S source) throws CommandSyntaxException {
		CommandContext<S> context = new CommandContext<>(source);
		StringReader reader = new StringReader(input);
		ArgumentBuilder<S, ?> node = walk(reader, context);
		if (node == null || node.getCommand() == null)
			throw new CommandSyntaxException("Unknown command", input, reader.getCursor());
		return node.getCommand().run(context);
	}

	/** What may follow the input: the names of the next literals the source may use and an argument's suggestions. */
	public List<String> getCompletions(String input, S source) throws CommandSyntaxException {
		int start = input.lastIndexOf(' ') + 1;
		CommandContext<S> context = new CommandContext<>(source);
		ArgumentBuilder<S, ?> node = start == 0 ? null : walk(new StringReader(input.substring(0, start - 1)), context);
		SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
		for (ArgumentBuilder<S, ?> child : node == null ? roots : node.getChildren()) {
			if (child.canUse(source))
				child.suggest(context, builder);
		}
		return builder.buildFuture().join().getList();
	}

	private ArgumentBuilder<S, ?> walk(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
		String input = reader.getString();
		ArgumentBuilder<S, ?> node = null;
		while (reader.canRead()) {
			if (node != null) {
				if (reader.peek() != ' ')
					throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", input, reader.getCursor());
				reader.skip();
			}
			int start = reader.getCursor();
			ArgumentBuilder<S, ?> matched = null;
			CommandSyntaxException error = null;
			for (ArgumentBuilder<S, ?> child : node == null ? roots : node.getChildren()) {
				if (!child.canUse(context.getSource()))
					continue;
				try {
					if (child.parse(reader, context)) {
						matched = child;
						break;
					}
				} catch (CommandSyntaxException e) {
					error = e;
				}
				reader.setCursor(start);
			}
			if (matched == null) {
				if (error != null)
					throw error;
				throw new CommandSyntaxException(node == null ? "Unknown command" : "Incorrect argument for command", input, start);
			}
			node = matched;
		}
		return node;
	}
}
