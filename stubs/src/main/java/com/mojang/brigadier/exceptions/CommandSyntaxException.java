// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	private final String input;
	private final int cursor;

	public CommandSyntaxException(String message, String input, int cursor) {
		super(message);
		this.input = input;
		this.cursor = cursor;
	}

	/** Brigadier's form: the message, the position and up to ten characters before it. */
	@Override
	public String getMessage() {
		if (input == null)
			return super.getMessage();
		int at = Math.min(input.length(), cursor);
		return super.getMessage() + " at position " + cursor + ": " + (at > 10 ? "..." : "") + input.substring(Math.max(0, at - 10), at) + "<--[HERE]";
	}
}
