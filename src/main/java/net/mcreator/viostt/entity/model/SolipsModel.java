/*
 * Gives GeckoLib the assets for SolipsEntity. Both animation and geometry are loaded from the
 * parallax files in the viostt namespace. The texture path is built on each call from
 * getTexture(), for example textures/entities/name.png for a value of name.
 */
package net.mcreator.viostt.entity.model;

import net.mcreator.viostt.entity.SolipsEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SolipsModel extends GeoModel<SolipsEntity> {
	@Override
	public ResourceLocation getAnimationResource(SolipsEntity entity) {
		return new ResourceLocation("viostt", "animations/parallax.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SolipsEntity entity) {
		return new ResourceLocation("viostt", "geo/parallax.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SolipsEntity entity) {
		return new ResourceLocation("viostt", "textures/entities/" + entity.getTexture() + ".png");
	}
}
