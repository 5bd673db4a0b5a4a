// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
	public static final Key f_46140_ = new Key("doDaylightCycle", true);
	private final Map<Key, Boolean> values = new HashMap<>();

	public boolean m_46207_(Key key) {
		return values.getOrDefault(key, key.defaultValue);
	}

	public static class Key {
		final String name;
		final boolean defaultValue;

		Key(String name, boolean defaultValue) {
			this.name = name;
			this.defaultValue = defaultValue;
		}
	}
}
