/*
 * Draws Found1Entity on the client using the standard humanoid model and one unchanging texture
 * applied to every instance.
 */
package net.mcreator.viostt.client.renderer;

import net.mcreator.viostt.entity.Found1Entity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class Found1Renderer extends HumanoidMobRenderer<Found1Entity, HumanoidModel<Found1Entity>> {
	public Found1Renderer(EntityRendererProvider.Context context) {
		// Model parts come from the layer ModelLayers.f_171162_ through the context, and 0.5f
		// fixes the shadow radius.
		super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
	}

	/**
	 * Creates a new location whenever it is called. The path must match a texture bundled under
	 * viostt.
	 */
	@Override
	public ResourceLocation m_5478_(Found1Entity entity) {
		return new ResourceLocation("viostt:textures/entities/found_1.png");
	}
}
