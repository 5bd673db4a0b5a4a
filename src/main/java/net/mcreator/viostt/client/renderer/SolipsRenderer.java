/*
 * Renders SolipsEntity on the client through GeckoLib's GeoEntityRenderer, which draws its
 * geometry, texture and animations from a new SolipsModel.
 */
package net.mcreator.viostt.client.renderer;

import net.mcreator.viostt.entity.SolipsEntity;
import net.mcreator.viostt.entity.model.SolipsModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SolipsRenderer extends GeoEntityRenderer<SolipsEntity> {
	public SolipsRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new SolipsModel());
	}
}
