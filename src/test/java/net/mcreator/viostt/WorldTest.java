/*
 * Plays the mod in a live level through Play's static helpers. Each test types chat commands or #
 * actions as the player, then checks printed chat lines, block states at given positions, or the
 * entities present. setUp calls reset() before every test.
 */
package net.mcreator.viostt;

import static net.mcreator.viostt.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.mcreator.viostt.entity.LosstyEntity;
import net.mcreator.viostt.entity.TheSplitterEntity;
import net.mcreator.viostt.init.ViosttModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.registries.ForgeRegistries;

class WorldTest {
	@BeforeEach
	void setUp() {
		reset();
	}

	private static String block(int x, int y, int z) {
		return level().m_8055_(new BlockPos(x, y, z)).toString();
	}

	@Test
	void eachFeaturePlacesItsStructureTemplateAtTheOriginGiven() {
		List<String> features = List.of("the_house_2", "the_house_3", "soils_house", "tree_house", "obsidians", "big_house", "obsidians_3");
		int from = mark();
		for (int i = 0; i < features.size(); i++)
			type("/place feature viostt:" + features.get(i) + " " + (100 + 10 * i) + " -60 100");
		assertEquals(7, printed(from, "[chat] Placed feature viostt:").size());
		assertEquals("minecraft:oak_log", block(131, -60, 101));
		assertEquals("minecraft:crying_obsidian", block(121, -60, 100));
	}

	@Test
	void rightClickingALosstyDropsTheLostDiscAndRemovesIt() {
		type("/summon viostt:lossty 0.5 -60 -3.5");
		LosstyEntity lossty = all(LosstyEntity.class).get(0);
		type("#use " + lossty.m_19879_());
		assertTrue(lossty.m_213877_());
		assertEquals(ViosttModItems.LOST.get(), all(ItemEntity.class).get(0).m_32055_().m_41720_());
	}

	@Test
	void holdingTheLostDiscSpawnsASplitterWithin40Blocks() {
		type("/give viostt:lost");
		live(8000);
		List<TheSplitterEntity> splitters = all(TheSplitterEntity.class);
		assertFalse(splitters.isEmpty());
		// Each of the two checked coordinates may be up to 41 from zero, one block more than the
		// 40 in the test's name.
		for (TheSplitterEntity splitter : splitters)
			assertTrue(Math.abs(splitter.m_20185_()) <= 41 && Math.abs(splitter.m_20189_()) <= 41);
	}

	@Test
	void eachSpawnEggSpawnsItsOwnEntityOnTheBlockUsed() {
		List<ResourceLocation> eggs = ForgeRegistries.ITEMS.getKeys().stream().filter(id -> id.m_135815_().endsWith("_spawn_egg")).toList();
		// This counts spawn-egg ids from every namespace, so adding or removing any egg changes
		// the expected 20.
		assertEquals(20, eggs.size());
		for (ResourceLocation egg : eggs) {
			type("/give " + egg);
			List<Entity> before = level().getEntities();
			type("#useon 3 -61 -3");
			// The snapshot taken before the use finds the new entity by difference; orElseThrow
			// fails the test if nothing spawned.
			Entity spawned = level().getEntities().stream().filter(e -> !before.contains(e)).findFirst().orElseThrow();
			assertEquals(egg.toString().replace("_spawn_egg", ""), String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(spawned.m_6095_())));
			// The egg is used on the block at y -61, so the entity is expected one higher, at -60.
			assertEquals(new BlockPos(3, -60, -3), spawned.m_20183_());
			assertTrue(player().m_21205_().m_41619_());
		}
	}
}
