/*
 * Maps ParadoxEntity to its fixed viostt animation and geometry files for GeckoLib. It resolves
 * the texture per call from getTexture(), so a value of name becomes textures/entities/name.png
 * and each entity can show its own skin.
 */
package net.mcreator.viostt.entity.model;

import net.mcreator.viostt.entity.ParadoxEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ParadoxModel extends GeoModel<ParadoxEntity> {
	@Override
	public ResourceLocation getAnimationResource(ParadoxEntity entity) {
		return new ResourceLocation("viostt", "animations/paradox.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ParadoxEntity entity) {
		return new ResourceLocation("viostt", "geo/paradox.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ParadoxEntity entity) {
		return new ResourceLocation("viostt", "textures/entities/" + entity.getTexture() + ".png");
	}
}
