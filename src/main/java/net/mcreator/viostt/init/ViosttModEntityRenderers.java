/*
 * Tells the client how to draw each of the mod's twenty-one entity types by pairing every
 * RegistryObject from ViosttModEntities with a renderer constructor. Forge calls
 * registerEntityRenderers once during client start-up. The constructor references are only invoked
 * later, when the game builds its entity renderers.
 */
package net.mcreator.viostt.init;

import net.mcreator.viostt.client.renderer.AbsorbedRenderer;
import net.mcreator.viostt.client.renderer.DubleRenderer;
import net.mcreator.viostt.client.renderer.EntityErrorRenderer;
import net.mcreator.viostt.client.renderer.FacetRenderer;
import net.mcreator.viostt.client.renderer.FaclessRenderer;
import net.mcreator.viostt.client.renderer.Found1Renderer;
import net.mcreator.viostt.client.renderer.LookloidRenderer;
import net.mcreator.viostt.client.renderer.LosstyRenderer;
import net.mcreator.viostt.client.renderer.MrGiftRenderer;
import net.mcreator.viostt.client.renderer.NobodyRenderer;
import net.mcreator.viostt.client.renderer.OculusRenderer;
import net.mcreator.viostt.client.renderer.ParadoxRenderer;
import net.mcreator.viostt.client.renderer.RiombRenderer;
import net.mcreator.viostt.client.renderer.SampleRenderer;
import net.mcreator.viostt.client.renderer.SolipsRenderer;
import net.mcreator.viostt.client.renderer.TheBlockedRenderer;
import net.mcreator.viostt.client.renderer.TheFracturerRenderer;
import net.mcreator.viostt.client.renderer.TheSplitterRenderer;
import net.mcreator.viostt.client.renderer.ThegazerRenderer;
import net.mcreator.viostt.client.renderer.ViostRenderer;
import net.mcreator.viostt.client.renderer.WhatRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Limited to Dist.CLIENT so this class and the renderer classes it names are not loaded on a
 * dedicated server. RegisterRenderers is a mod-bus event, hence bus = MOD.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ViosttModEntityRenderers {
	/**
	 * Entity types are registered before this event, so each get() here returns the built type
	 * from ViosttModEntities.
	 */
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Each Renderer::new serves as a factory that receives the renderer context. A type
		// registered in ViosttModEntities but left out of this list has no renderer on the client.
		event.registerEntityRenderer(ViosttModEntities.LOOKLOID.get(), LookloidRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.VIOST.get(), ViostRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.THEGAZER.get(), ThegazerRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.RIOMB.get(), RiombRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.SOLIPS.get(), SolipsRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.LOSSTY.get(), LosstyRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.PARADOX.get(), ParadoxRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.OCULUS.get(), OculusRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.MR_GIFT.get(), MrGiftRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.ABSORBED.get(), AbsorbedRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.FACLESS.get(), FaclessRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.DUBLE.get(), DubleRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.WHAT.get(), WhatRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.NOBODY.get(), NobodyRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.FACET.get(), FacetRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.ENTITY_ERROR.get(), EntityErrorRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.FOUND_1.get(), Found1Renderer::new);
		event.registerEntityRenderer(ViosttModEntities.SAMPLE.get(), SampleRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.THE_SPLITTER.get(), TheSplitterRenderer::new);
		event.registerEntityRenderer(ViosttModEntities.THE_FRACTURER.get(), TheFracturerRenderer::new);
		// This list covers the same twenty-one types, in the same order, as the field declarations
		// in ViosttModEntities, so a new type belongs after this line.
		event.registerEntityRenderer(ViosttModEntities.THE_BLOCKED.get(), TheBlockedRenderer::new);
	}
}
