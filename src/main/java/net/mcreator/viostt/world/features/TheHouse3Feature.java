/*
 * Places the viostt:thehouse5 structure template as a world-generation feature that takes no
 * configuration. The placement method gets the level from the context and looks the template up by
 * that id through the level's server structure manager. It then places the template at the
 * context's position, unmirrored and unrotated, with BlockIgnoreProcessor.f_74046_ applied, and
 * returns the result of that placement.
 */
package net.mcreator.viostt.world.features;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class TheHouse3Feature extends Feature<NoneFeatureConfiguration> {
	public TheHouse3Feature() {
		super(NoneFeatureConfiguration.f_67815_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		StructureTemplate template = world.m_6018_().m_215082_().m_230359_(new ResourceLocation("viostt", "thehouse5"));
		// The context position fills both position arguments, and the context's m_225041_ value
		// feeds both the settings and the placement call.
		return template.m_230328_(world, context.m_159777_(), context.m_159777_(), new StructurePlaceSettings().m_74377_(Mirror.NONE).m_74379_(Rotation.NONE)
				.m_230324_(context.m_225041_()).m_74383_(BlockIgnoreProcessor.f_74046_).m_74392_(false), context.m_225041_(), 2);
	}
}
