/*
 * Renders RiombEntity on the client with GeckoLib's GeoEntityRenderer, which takes its geometry,
 * texture and animation resources from a new RiombModel.
 */
package net.mcreator.viostt.client.renderer;

import net.mcreator.viostt.entity.RiombEntity;
import net.mcreator.viostt.entity.model.RiombModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RiombRenderer extends GeoEntityRenderer<RiombEntity> {
	public RiombRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new RiombModel());
	}
}
