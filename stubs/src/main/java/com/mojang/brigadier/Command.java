// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface Command<S> {
	int run(CommandContext<S> context) throws CommandSyntaxException;
}
