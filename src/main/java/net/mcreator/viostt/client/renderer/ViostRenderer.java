/*
 * Renders ViostEntity on the client with GeckoLib's GeoEntityRenderer, which pulls its geometry,
 * texture and animations from a new ViostModel.
 */
package net.mcreator.viostt.client.renderer;

import net.mcreator.viostt.entity.ViostEntity;
import net.mcreator.viostt.entity.model.ViostModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ViostRenderer extends GeoEntityRenderer<ViostEntity> {
	public ViostRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ViostModel());
	}
}
