// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.nbt;

public class StringTag implements Tag {
	final String value;

	private StringTag(String value) {
		this.value = value;
	}

	public static StringTag m_129297_(String value) {
		return new StringTag(value);
	}

	@Override
	public Tag m_6426_() {
		return this;
	}

	@Override
	public String toString() {
		return "\"" + value.replace("\"", "\\\"") + "\"";
	}
}
