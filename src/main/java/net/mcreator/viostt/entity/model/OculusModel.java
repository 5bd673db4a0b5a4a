/*
 * Points GeckoLib at the Oculus entity's fixed animation and geometry files in the viostt
 * namespace. The texture file name comes from the entity's getTexture() on each call, so a value
 * of name gives textures/entities/name.png.
 */
package net.mcreator.viostt.entity.model;

import net.mcreator.viostt.entity.OculusEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class OculusModel extends GeoModel<OculusEntity> {
	@Override
	public ResourceLocation getAnimationResource(OculusEntity entity) {
		return new ResourceLocation("viostt", "animations/oculus.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(OculusEntity entity) {
		return new ResourceLocation("viostt", "geo/oculus.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(OculusEntity entity) {
		return new ResourceLocation("viostt", "textures/entities/" + entity.getTexture() + ".png");
	}
}
