/*
 * Renders TheSplitterEntity on the client with GeckoLib's GeoEntityRenderer, which gets its
 * geometry, texture and animation resources from a new TheSplitterModel.
 */
package net.mcreator.viostt.client.renderer;

import net.mcreator.viostt.entity.TheSplitterEntity;
import net.mcreator.viostt.entity.model.TheSplitterModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TheSplitterRenderer extends GeoEntityRenderer<TheSplitterEntity> {
	public TheSplitterRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new TheSplitterModel());
	}
}
