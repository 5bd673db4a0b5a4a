// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.util;

public class Mth {
	public static int m_14107_(double value) {
		return (int) Math.floor(value);
	}

	public static int m_14165_(double value) {
		return (int) Math.ceil(value);
	}

	public static double m_14136_(double y, double x) {
		return Math.atan2(y, x);
	}
}
