// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package com.mojang.blaze3d.systems;

/** The stand-in client has no GL context: render state changes do nothing. */
public class RenderSystem {
	public static void disableDepthTest() {
	}

	public static void enableDepthTest() {
	}

	public static void depthMask(boolean flag) {
	}

	public static void enableBlend() {
	}

	public static void disableBlend() {
	}

	public static void defaultBlendFunc() {
	}
}
