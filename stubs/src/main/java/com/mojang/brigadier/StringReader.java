// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
	private final String string;
	private int cursor;

	public StringReader(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	public int getCursor() {
		return cursor;
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public boolean canRead() {
		return cursor < string.length();
	}

	public char peek() {
		return string.charAt(cursor);
	}

	public void skip() {
		cursor++;
	}

	public String readUnquotedString() {
		int start = cursor;
		while (canRead() && (Character.isLetterOrDigit(peek()) && peek() < 128 || "_-.+".indexOf(peek()) >= 0))
			skip();
		return string.substring(start, cursor);
	}

	/** A quoted string (with \ escapes) or an unquoted word. */
	public String readString() throws CommandSyntaxException {
		// Unlike Brigadier, a single quote starts no quoted string here, and any character may
		// follow a backslash; Brigadier allows only a quote or a backslash there.
		if (!canRead() || peek() != '"')
			return readUnquotedString();
		int start = cursor;
		skip();
		StringBuilder out = new StringBuilder();
		while (canRead()) {
			char c = string.charAt(cursor++);
			if (c == '\\' && canRead())
				out.append(string.charAt(cursor++));
			else if (c == '"')
				return out.toString();
			else
				out.append(c);
		}
		throw new CommandSyntaxException("Unclosed quoted string", string, start);
	}
}
