/*
 * Draws TheBlockedEntity on the client with GeckoLib's GeoEntityRenderer, which takes its
 * geometry, texture and animation resources from the TheBlockedModel built here.
 */
package net.mcreator.viostt.client.renderer;

import net.mcreator.viostt.entity.TheBlockedEntity;
import net.mcreator.viostt.entity.model.TheBlockedModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TheBlockedRenderer extends GeoEntityRenderer<TheBlockedEntity> {
	public TheBlockedRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new TheBlockedModel());
	}
}
