/*
 * Returns the fixed the_splitter animation and geometry files in the viostt namespace to GeckoLib.
 * The texture is chosen per entity from getTexture(), so a value of name maps to
 * textures/entities/name.png whenever the renderer asks.
 */
package net.mcreator.viostt.entity.model;

import net.mcreator.viostt.entity.TheSplitterEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TheSplitterModel extends GeoModel<TheSplitterEntity> {
	@Override
	public ResourceLocation getAnimationResource(TheSplitterEntity entity) {
		return new ResourceLocation("viostt", "animations/the_splitter.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(TheSplitterEntity entity) {
		return new ResourceLocation("viostt", "geo/the_splitter.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(TheSplitterEntity entity) {
		return new ResourceLocation("viostt", "textures/entities/" + entity.getTexture() + ".png");
	}
}
