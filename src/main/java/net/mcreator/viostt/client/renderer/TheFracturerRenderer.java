/*
 * Renders TheFracturerEntity on the client via GeckoLib's GeoEntityRenderer, which pulls its
 * geometry, texture and animation resources from the TheFracturerModel created in this
 * constructor.
 */
package net.mcreator.viostt.client.renderer;

import net.mcreator.viostt.entity.TheFracturerEntity;
import net.mcreator.viostt.entity.model.TheFracturerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TheFracturerRenderer extends GeoEntityRenderer<TheFracturerEntity> {
	public TheFracturerRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new TheFracturerModel());
	}
}
