/*
 * Renders EntityErrorEntity on the client using the plain humanoid model and one unchanging
 * texture, so no instance differs in look.
 */
package net.mcreator.viostt.client.renderer;

import net.mcreator.viostt.entity.EntityErrorEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EntityErrorRenderer extends HumanoidMobRenderer<EntityErrorEntity, HumanoidModel<EntityErrorEntity>> {
	public EntityErrorRenderer(EntityRendererProvider.Context context) {
		// Model geometry comes from the layer ModelLayers.f_171162_ through the context, and the
		// mob renderer gets a 0.5f shadow radius.
		super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
	}

	/**
	 * A fresh location is created on every call. The path has to match a texture present in the
	 * viostt resources.
	 */
	@Override
	public ResourceLocation m_5478_(EntityErrorEntity entity) {
		return new ResourceLocation("viostt:textures/entities/entity_error.png");
	}
}
