/*
 * Draws ThegazerEntity on the client through GeckoLib's GeoEntityRenderer, which takes its
 * geometry, texture and animation resources from the ThegazerModel built here.
 */
package net.mcreator.viostt.client.renderer;

import net.mcreator.viostt.entity.ThegazerEntity;
import net.mcreator.viostt.entity.model.ThegazerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ThegazerRenderer extends GeoEntityRenderer<ThegazerEntity> {
	public ThegazerRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ThegazerModel());
	}
}
