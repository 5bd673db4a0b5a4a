// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.core;

public class Holder<T> {
	private final T value;

	public Holder(T value) {
		this.value = value;
	}

	public static <T> Holder<T> m_205709_(T value) {
		return new Holder<>(value);
	}

	public T get() {
		return value;
	}
}
