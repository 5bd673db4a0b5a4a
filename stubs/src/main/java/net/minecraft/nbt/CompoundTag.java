// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Values are Tags or plain numbers (Byte, Integer, Long) and long[2] for UUIDs. */
public class CompoundTag implements Tag {
	/**
	 * Keeps insertion order, whereas Minecraft's CompoundTag stores entries in a HashMap with no
	 * set order.
	 */
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void m_128405_(String key, int value) {
		values.put(key, value);
	}

	public void m_128356_(String key, long value) {
		values.put(key, value);
	}

	public void m_128379_(String key, boolean value) {
		values.put(key, (byte) (value ? 1 : 0));
	}

	public void m_128359_(String key, String value) {
		values.put(key, StringTag.m_129297_(value));
	}

	public void m_128362_(String key, UUID value) {
		values.put(key, new long[]{value.getMostSignificantBits(), value.getLeastSignificantBits()});
	}

	public void m_128365_(String key, Tag value) {
		values.put(key, value);
	}

	public int m_128451_(String key) {
		return values.get(key) instanceof Number n ? n.intValue() : 0;
	}

	public long m_128454_(String key) {
		return values.get(key) instanceof Number n ? n.longValue() : 0L;
	}

	public boolean m_128471_(String key) {
		return m_128451_(key) != 0;
	}

	public String m_128461_(String key) {
		return values.get(key) instanceof StringTag s ? s.value : "";
	}

	public UUID m_128342_(String key) {
		long[] bits = (long[]) values.get(key);
		return new UUID(bits[0], bits[1]);
	}

	public CompoundTag m_128469_(String key) {
		return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public boolean m_128441_(String key) {
		return values.containsKey(key);
	}

	public void m_128473_(String key) {
		values.remove(key);
	}

	@Override
	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
		return copy;
	}

	/**
	 * Numbers print without the type suffixes, such as b or L, that Minecraft's SNBT text adds.
	 */
	@Override
	public String toString() {
		StringBuilder out = new StringBuilder("{");
		values.forEach((k, v) -> out.append(out.length() > 1 ? "," : "").append(k).append(':')
				.append(v instanceof long[] l ? new UUID(l[0], l[1]) : v));
		return out.append('}').toString();
	}
}
