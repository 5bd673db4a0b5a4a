/*
 * Checks that the game loads the mod: how many entries four Forge registries hold under namespace
 * viostt, and the creative-tab lines it prints. It also checks that the /viost command tree runs,
 * completes and rejects typed lines, including for a player without operator rights.
 */
package net.mcreator.viostt;

import static net.mcreator.viostt.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

class LaunchTest {
	private static long ours(ForgeRegistry<?> registry) {
		// Counts the registry keys whose namespace is viostt.
		return registry.getKeys().stream().filter(k -> k.m_135827_().equals("viostt")).count();
	}

	@Test
	void theLauncherLoadsTheModByItsModsToml() {
		assertEquals("viostt", GAME.modId);
		assertEquals(21, ours(ForgeRegistries.ENTITY_TYPES));
		assertEquals(21, ours(ForgeRegistries.ITEMS));
		assertEquals(14, ours(ForgeRegistries.SOUND_EVENTS));
		assertEquals(7, ours(ForgeRegistries.FEATURES));
		assertFalse(printed(0, "[tab] minecraft:functional_blocks + viostt:lost").isEmpty());
		assertFalse(printed(0, "[tab] minecraft:spawn_eggs + viostt:the_fracturer_spawn_egg").isEmpty());
	}

	@Test
	void theViostCommandTreeParsesTypedLines() {
		int from = mark();
		BlockPos feet = player().m_20183_();
		// Lighting fire rolls dice, so the line is typed up to 50 times until a fire line is
		// printed.
		assertTrue(retry("/viost fire", 50, () -> !printed(from, "minecraft:fire").isEmpty()));
		assertTrue(level().m_8055_(feet).m_60713_(Blocks.f_50083_) || !printed(from, "[block]").isEmpty());
		type("/viost nosuch");
		// Position 6 falls right after "/viost", where the unknown word "nosuch" begins.
		assertFalse(printed(from, "Incorrect argument for command at position 6: viost <--[HERE]").isEmpty());
		type("/nosuch");
		assertFalse(printed(from, "Unknown command at position 0: <--[HERE]").isEmpty());
		type("#complete /viost structure ");
		// Completing after "structure " lists the seven structure names in this order.
		assertFalse(printed(from, "[complete] parallaxkingdom, thehouse2, thehouse5, obsidians, treehouse, biggggghouse, obsidians3").isEmpty());

		// After this #op the player can no longer run /viost, and the #op at the end undoes it.
		type("#op");
		int denied = mark();
		type("/viost fire");
		// For that player /viost is an unknown command, and no block is placed.
		assertEquals(1, printed(denied, "Unknown command at position 0: <--[HERE]").size(), "only operators may run /viost");
		assertTrue(printed(denied, "[block]").isEmpty());
		type("#op");
	}
}
