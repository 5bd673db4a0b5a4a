/*
 * Tells GeckoLib where the viost animation, geometry and texture files are. The texture name is
 * read from getTexture() on each call. After animation, it rotates bone8 by the entity's head
 * pitch and yaw, so that bone turns with the entity's gaze.
 */
package net.mcreator.viostt.entity.model;

import net.mcreator.viostt.entity.ViostEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class ViostModel extends GeoModel<ViostEntity> {
	@Override
	public ResourceLocation getAnimationResource(ViostEntity entity) {
		return new ResourceLocation("viostt", "animations/viost.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ViostEntity entity) {
		return new ResourceLocation("viostt", "geo/viost.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ViostEntity entity) {
		return new ResourceLocation("viostt", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(ViostEntity animatable, long instanceId, AnimationState animationState) {
		// If the geometry lacks a bone8, head is null and the rotation is skipped.
		CoreGeoBone head = this.getAnimationProcessor().getBone("bone8");
		if (head != null) {
			// The multiplier is 0 when the m_91104_ check on the client instance is true, which
			// zeroes both rotations; otherwise it is 1.
			int multiplier = Minecraft.m_91087_().m_91104_() ? 0 : 1;
			EntityModelData extraData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);
			// The angles are scaled from degrees to radians. A netHeadYaw of 60 gives about 1.047,
			// and a headPitch of 15 gives about 0.262.
			head.setRotX(extraData.headPitch() * (float) (Math.PI / 180.0) * multiplier);
			head.setRotY(extraData.netHeadYaw() * (float) (Math.PI / 180.0) * multiplier);
		}
	}
}
