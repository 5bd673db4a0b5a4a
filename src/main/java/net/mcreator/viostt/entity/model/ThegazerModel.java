/*
 * Supplies ThegazerEntity's GeckoLib assets: fixed thegazer animation and geometry files under
 * viostt. The texture's file name comes from getTexture() on every call, so a value of name maps
 * to textures/entities/name.png.
 */
package net.mcreator.viostt.entity.model;

import net.mcreator.viostt.entity.ThegazerEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ThegazerModel extends GeoModel<ThegazerEntity> {
	@Override
	public ResourceLocation getAnimationResource(ThegazerEntity entity) {
		return new ResourceLocation("viostt", "animations/thegazer.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ThegazerEntity entity) {
		return new ResourceLocation("viostt", "geo/thegazer.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ThegazerEntity entity) {
		return new ResourceLocation("viostt", "textures/entities/" + entity.getTexture() + ".png");
	}
}
