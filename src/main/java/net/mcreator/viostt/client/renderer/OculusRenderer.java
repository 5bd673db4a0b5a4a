/*
 * Renders OculusEntity on the client through GeckoLib's GeoEntityRenderer, which pulls its
 * geometry, texture and animation resources from a new OculusModel.
 */
package net.mcreator.viostt.client.renderer;

import net.mcreator.viostt.entity.OculusEntity;
import net.mcreator.viostt.entity.model.OculusModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class OculusRenderer extends GeoEntityRenderer<OculusEntity> {
	public OculusRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new OculusModel());
	}
}
