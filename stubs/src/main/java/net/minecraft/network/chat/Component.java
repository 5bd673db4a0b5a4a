// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.network.chat;

public interface Component {
	String getString();

	/** The text with its top-level style, as a line the stand-in prints. */
	String describe();

	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text);
	}

	static MutableComponent m_237119_() {
		return new MutableComponent("");
	}

	class Serializer {
		public static String m_130703_(Component component) {
			return "{\"text\":\"" + component.getString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
		}
	}
}
