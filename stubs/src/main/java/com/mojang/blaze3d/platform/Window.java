// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

/** A real GLFW window (no client API, no GL context) of 854x480 at GUI scale 2. */
public class Window {
	private final long handle;
	private boolean fullscreen;

	public Window() {
		GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_X11);
		if (!GLFW.glfwInit())
			throw new IllegalStateException("GLFW could not start: the client needs a display (run it under xvfb-run)");
		GLFW.glfwDefaultWindowHints();
		GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
		handle = GLFW.glfwCreateWindow(854, 480, "viostt", 0, 0);
		if (handle == 0)
			throw new IllegalStateException("GLFW could not create the window");
		GLFW.glfwSetWindowPos(handle, 100, 100);
	}

	public long m_85439_() {
		return handle;
	}

	public boolean m_85440_() {
		return fullscreen;
	}

	public void m_85438_() {
		fullscreen = !fullscreen;
	}

	public int m_85441_() {
		return 854;
	}

	public int m_85442_() {
		return 480;
	}

	public int m_85445_() {
		return m_85441_() / 2;
	}

	public int m_85446_() {
		return m_85442_() / 2;
	}

	public int m_85447_() {
		int[] x = new int[1], y = new int[1];
		GLFW.glfwGetWindowPos(handle, x, y);
		return x[0];
	}

	public int m_85448_() {
		int[] x = new int[1], y = new int[1];
		GLFW.glfwGetWindowPos(handle, x, y);
		return y[0];
	}
}
