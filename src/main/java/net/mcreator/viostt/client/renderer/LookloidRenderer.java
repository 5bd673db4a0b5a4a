/*
 * Renders LookloidEntity on the client with GeckoLib's GeoEntityRenderer, which takes its
 * geometry, texture and animation resources from the LookloidModel built here.
 */
package net.mcreator.viostt.client.renderer;

import net.mcreator.viostt.entity.LookloidEntity;
import net.mcreator.viostt.entity.model.LookloidModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LookloidRenderer extends GeoEntityRenderer<LookloidEntity> {
	public LookloidRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new LookloidModel());
	}
}
