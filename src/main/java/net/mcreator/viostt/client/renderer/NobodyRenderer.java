/*
 * Renders NobodyEntity on the client using the default humanoid model and one unchanging texture
 * for every instance.
 */
package net.mcreator.viostt.client.renderer;

import net.mcreator.viostt.entity.NobodyEntity;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class NobodyRenderer extends HumanoidMobRenderer<NobodyEntity, HumanoidModel<NobodyEntity>> {
	public NobodyRenderer(EntityRendererProvider.Context context) {
		// The model is created from the layer ModelLayers.f_171162_ through the context, and 0.5f
		// is the mob renderer's shadow radius.
		super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
	}

	/**
	 * Builds a new location every call. The named texture has to be present in the viostt
	 * resources.
	 */
	@Override
	public ResourceLocation m_5478_(NobodyEntity entity) {
		return new ResourceLocation("viostt:textures/entities/nobody.png");
	}
}
