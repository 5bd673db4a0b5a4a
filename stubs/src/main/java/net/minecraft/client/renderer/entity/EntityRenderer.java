// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
	protected EntityRenderer(EntityRendererProvider.Context context) {
	}

	public abstract ResourceLocation m_5478_(T entity);

	/** Draws the entity with its texture; the stand-in records the draw. */
	public void render(T entity, float partialTick) {
		Minecraft.m_91087_().draw(m_5478_(entity), entity.describe());
	}
}
