/*
 * Gives GeckoLib the animation, geometry and texture locations for LookloidEntity under the viostt
 * namespace. After each animation pass it turns bone24 to follow the entity's head pitch and yaw.
 * The animation and geometry paths are fixed. The texture path is rebuilt on every call from
 * getTexture().
 */
package net.mcreator.viostt.entity.model;

import net.mcreator.viostt.entity.LookloidEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class LookloidModel extends GeoModel<LookloidEntity> {
	@Override
	public ResourceLocation getAnimationResource(LookloidEntity entity) {
		return new ResourceLocation("viostt", "animations/looklloid.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(LookloidEntity entity) {
		return new ResourceLocation("viostt", "geo/looklloid.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(LookloidEntity entity) {
		// For example, a getTexture() value of name resolves to viostt:textures/entities/name.png.
		return new ResourceLocation("viostt", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(LookloidEntity animatable, long instanceId, AnimationState animationState) {
		// If the loaded geometry has no bone named bone24, getBone returns null and no rotation is
		// applied.
		CoreGeoBone head = this.getAnimationProcessor().getBone("bone24");
		if (head != null) {
			// The multiplier is 0 when the m_91104_ check on the client instance is true, and that
			// zeroes both rotations below; otherwise it is 1.
			int multiplier = Minecraft.m_91087_().m_91104_() ? 0 : 1;
			EntityModelData extraData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);
			// Pitch and yaw arrive in degrees and are scaled to radians: a headPitch of 45 gives
			// about 0.785.
			head.setRotX(extraData.headPitch() * (float) (Math.PI / 180.0) * multiplier);
			head.setRotY(extraData.netHeadYaw() * (float) (Math.PI / 180.0) * multiplier);
		}
	}
}
