// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import standin.Log;

public class GuiGraphics {
	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		String where = "at " + x + "," + y + " size " + width + "x" + height;
		Minecraft.m_91087_().draw(texture, where);
		Log.line("gui", texture + " " + where);
	}
}
