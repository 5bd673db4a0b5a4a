/*
 * Draws ParadoxEntity on the client via GeckoLib's GeoEntityRenderer, which gets its geometry,
 * texture and animations from the ParadoxModel created here.
 */
package net.mcreator.viostt.client.renderer;

import net.mcreator.viostt.entity.ParadoxEntity;
import net.mcreator.viostt.entity.model.ParadoxModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ParadoxRenderer extends GeoEntityRenderer<ParadoxEntity> {
	public ParadoxRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ParadoxModel());
	}
}
