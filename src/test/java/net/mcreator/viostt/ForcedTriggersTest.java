/*
 * Fires each /viost force trigger and /slideshow through typed console lines, then checks what it
 * did to blocks, items, effects, entities, the clock or the log. Every test calls reset(), either
 * directly or through freshEffect(), and most then teleport to their own coordinates, so blocks
 * placed by one test don't lie around another's player. Block states are read straight from the
 * level with at() and id(). Log lines are counted from a mark() taken just before the command, so
 * output from earlier tests is left out. The flicker and blocksound tests mix real sleeps with
 * ticks, which shows that their delayed steps wait for a server tick.
 */
package net.mcreator.viostt;

import static net.mcreator.viostt.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;

/** The /viost force triggers of CommandStartEvent and /slideshow, typed as at the launcher; each test works in its own patch of the world. */
class ForcedTriggersTest {
	/**
	 * The author a book must name for isHelpBook() to accept it.
	 */
	private static final String BOOK_AUTHOR = "lostty";

	private static BlockState at(int x, int y, int z) {
		return level().m_8055_(new BlockPos(x, y, z));
	}

	/**
	 * Returns the block's text form, which the tests compare with names such as
	 * minecraft:obsidian.
	 */
	private static String id(int x, int y, int z) {
		return at(x, y, z).m_60734_().toString();
	}

	/**
	 * Empties the 36 main inventory slots, 0 to 35. The book tests then start with room and leave
	 * nothing behind.
	 */
	private static void clearInventory() {
		for (int slot = 0; slot < 36; slot++)
			player().m_150109_().m_6836_(slot, ItemStack.f_41583_);
	}

	/**
	 * Accepts only a non-empty stack of that one item whose tag names author lostty and title Help
	 * and contains the text Help me please anywhere.
	 */
	private static boolean isHelpBook(ItemStack stack) {
		return !stack.m_41619_() && stack.m_41720_() == Items.f_42615_ && BOOK_AUTHOR.equals(stack.m_41784_().m_128461_("author"))
				&& "Help".equals(stack.m_41784_().m_128461_("title")) && stack.m_41784_().toString().contains("Help me please");
	}

	/**
	 * Strips the effect first, so the returned instance comes from the command alone and not from
	 * an earlier test; it is null if the command gave none.
	 */
	private static MobEffectInstance freshEffect(String command, MobEffect effect) {
		reset();
		player().m_21195_(effect);
		type(command);
		return player().m_21124_(effect);
	}

	@Test
	void fireIsLitNearThePlayerOnlyInAirOnSolidGround() {
		reset();
		type("/tp 300.5 -60 300.5");
		// Snapshots an 11×6×11 box: x and z within 5 of the player at 300, and y from -62 to -57.
		// The bottom layer is kept so a fire at -61 still has its ground block in the map.
		Map<BlockPos, BlockState> before = new HashMap<>();
		for (int x = 295; x <= 305; x++)
			for (int y = -62; y <= -57; y++)
				for (int z = 295; z <= 305; z++)
					before.put(new BlockPos(x, y, z), at(x, y, z));
		int from = mark();
		// One call may light nothing, so the trigger runs twenty times; at least one fire must
		// come of them.
		for (int i = 0; i < 20; i++)
			type("/viost fire");
		List<String> fires = printed(from, "minecraft:fire");
		assertFalse(fires.isEmpty(), "20 × /viost fire lit nothing");
		// Pulls the position out of each "[block] X Y Z minecraft:fire" log line.
		Pattern line = Pattern.compile("\\[block] (-?\\d+) (-?\\d+) (-?\\d+) minecraft:fire$");
		for (String fire : fires) {
			Matcher m = line.matcher(fire);
			assertTrue(m.find(), fire);
			BlockPos pos = new BlockPos(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
			// A position missing from the snapshot means the fire was lit outside the allowed box.
			assertTrue(before.containsKey(pos), "fire outside 5 blocks / -1..+3 of the player: " + fire);
			// Before the command the spot must have been air with a solid block under it, and
			// after the command it must still be fire.
			assertTrue(before.get(pos).m_60795_(), "fire replaced " + before.get(pos) + ": " + fire);
			assertTrue(before.get(pos.m_7495_()).m_60815_(), "fire not on solid ground (" + before.get(pos.m_7495_()) + " below): " + fire);
			assertEquals(Blocks.f_50083_, level().m_8055_(pos).m_60734_());
		}
	}

	@Test
	void damageTakesFourHealth() {
		reset();
		int from = mark();
		type("/viost damage");
		// 20 health minus the 4 the log reports leaves 16.
		assertEquals(16, player().m_21223_(), 0.001);
		assertFalse(printed(from, "[hurt] Dev took 4.0").isEmpty());
	}

	@Test
	void obsidianAppearsTwentyBlocksAboveThePlayer() {
		reset();
		type("/tp 30.5 -60 20.5");
		type("/viost obsidian");
		// 20 blocks above feet at -60 is y -40, in the player's own column x 30 z 20.
		assertEquals("minecraft:obsidian", id(30, -40, 20));
	}

	@Test
	void lavaAppearsThreeBlocksAboveThePlayer() {
		reset();
		type("/tp 40.5 -60 40.5");
		type("/viost lava");
		// The lava sits at -57, three above the feet, and the block below it at -58 is still air
		// right after the command.
		assertEquals("minecraft:lava", id(40, -57, 40));
		assertEquals("minecraft:air", id(40, -58, 40));
	}

	@Test
	void skyObsidianIsARowOfTenEveryOtherBlockTwentyUp() {
		reset();
		type("/tp 60.5 -60 60.5");
		type("/viost skyobsidian");
		// The row runs east from the player: obsidian at x 60, 62, …, 78 with air at 61, 63, …,
		// 79. Past the tenth block, x 80 stays air.
		for (int i = 0; i < 10; i++) {
			assertEquals("minecraft:obsidian", id(60 + 2 * i, -40, 60), "block " + i);
			assertEquals("minecraft:air", id(61 + 2 * i, -40, 60), "gap " + i);
		}
		assertEquals("minecraft:air", id(80, -40, 60));
	}

	@Test
	void obsidianLavaAndSkyObsidianNeverReplaceABlock() {
		reset();
		type("/tp 90.5 -60 90.5");
		// Stone and glass fill the row's cells at x 90 and 94, and cobblestone fills the lava cell
		// at -57.
		type("/setblock 90 -40 90 minecraft:stone");
		type("/setblock 94 -40 90 minecraft:glass");
		type("/setblock 90 -57 90 minecraft:cobblestone");
		type("/viost obsidian");
		type("/viost lava");
		type("/viost skyobsidian");
		assertEquals("minecraft:stone", id(90, -40, 90));
		assertEquals("minecraft:glass", id(94, -40, 90));
		assertEquals("minecraft:cobblestone", id(90, -57, 90));
		// Obsidian at x 92 and at 108 (90 + 2×9) shows the row goes on past the cells that were
		// taken.
		assertEquals("minecraft:obsidian", id(92, -40, 90), "the rest of the row is still placed");
		assertEquals("minecraft:obsidian", id(108, -40, 90));
	}

	@Test
	void glassWithinFiveBlocksIsBroken() {
		reset();
		type("/tp 120.5 -60 120.5");
		type("/setblock 123 -60 120 minecraft:glass");
		type("/setblock 125 -57 115 minecraft:glass"); // the far corner: +5, +3, -5
		type("/setblock 121 -63 121 minecraft:glass"); // 3 down
		type("/setblock 126 -60 120 minecraft:glass"); // 6 away
		type("/setblock 120 -56 120 minecraft:glass"); // 4 up
		type("/setblock 121 -60 120 minecraft:stone");
		// Inside the reach of ±5 across and -3 to +3 in height lie the glass 3 east, the far
		// corner and the glass 3 down. The glass 6 east and 4 up lie outside, and the stone isn't
		// glass.
		int from = mark();
		type("/viost glass");
		assertEquals("minecraft:air", id(123, -60, 120));
		assertEquals("minecraft:air", id(125, -57, 115));
		assertEquals("minecraft:air", id(121, -63, 121));
		// Exactly three "broken" lines are printed, one for each glass block in reach.
		assertEquals(3, printed(from, "minecraft:glass broken").size());
		assertEquals("minecraft:glass", id(126, -60, 120));
		assertEquals("minecraft:glass", id(120, -56, 120));
		assertEquals("minecraft:stone", id(121, -60, 120));
	}

	@Test
	void bookIsTheHelpBookByLosttyInTheInventory() {
		reset();
		clearInventory();
		type("/viost book");
		// With the inventory emptied, the book must land in slot 0.
		assertTrue(isHelpBook(player().m_150109_().m_8020_(0)), String.valueOf(player().m_150109_().m_8020_(0)));
		// The inventory is cleared again, so the book doesn't carry into later tests.
		clearInventory();
	}

	@Test
	void bookFallsToTheGroundWhenTheInventoryIsFull() {
		reset();
		clearInventory();
		// 36 stacks of 64 diamonds fill every main slot, leaving no room for the book.
		for (int i = 0; i < 36; i++)
			type("/give minecraft:diamond 64");
		type("/viost book");
		for (int slot = 0; slot < 36; slot++)
			assertFalse(isHelpBook(player().m_150109_().m_8020_(slot)), "slot " + slot);
		// The book must lie on the ground exactly once, as an item entity within 2 blocks of the
		// player.
		List<ItemEntity> dropped = all(ItemEntity.class).stream().filter(e -> isHelpBook(e.m_32055_())).toList();
		assertEquals(1, dropped.size(), "the book is dropped once");
		assertTrue(dropped.get(0).m_20270_(player()) < 2);
		clearInventory();
	}

	@Test
	void bedsWithinSixTurnBlackKeepingFacingPartAndOccupancy() {
		reset();
		type("/tp 150.5 -60 150.5");
		type("/setblock 152 -60 153 minecraft:red_bed");
		type("/setblock 157 -60 150 minecraft:red_bed"); // 7 away
		type("/viost bed");
		assertEquals("minecraft:black_bed", id(152, -60, 153), "a red bed 3 blocks away is not turned black");
		assertEquals("minecraft:red_bed", id(157, -60, 150));
		// /setblock can only place a bed in its default state. This red bed is built by hand,
		// facing east, head part and occupied, and set straight into the level, so the test can
		// check that each property outlives the colour change.
		BlockState red = Blocks.byId("minecraft:red_bed").m_49966_().m_61124_(BedBlock.f_54117_, Direction.EAST)
				.m_61124_(BedBlock.f_49440_, BedPart.HEAD).m_61124_(BedBlock.f_49441_, true);
		level().m_7731_(new BlockPos(156, -57, 144), red, 3); // the far corner: +6, +3, -6
		type("/viost bed");
		BlockState black = at(156, -57, 144);
		assertEquals(Blocks.f_50029_, black.m_60734_());
		assertEquals(Direction.EAST, black.m_61143_(BedBlock.f_54117_));
		assertEquals(BedPart.HEAD, black.m_61143_(BedBlock.f_49440_));
		assertTrue(black.m_61143_(BedBlock.f_49441_));

		type("/setblock 150 -60 148 minecraft:red_bed"); // a whole bed: its foot, facing north, and its head
		// Sets the head in by hand at z 147, north of the foot, because /setblock placed only the
		// foot.
		level().m_7731_(new BlockPos(150, -60, 147), Blocks.byId("minecraft:red_bed").m_49966_().m_61124_(BedBlock.f_49440_, BedPart.HEAD), 3);
		type("/viost bed");
		assertEquals("minecraft:black_bed minecraft:black_bed", id(150, -60, 148) + " " + id(150, -60, 147), "both halves turn black, none drops");
		// The head half is still the head after turning black.
		assertEquals(BedPart.HEAD, at(150, -60, 147).m_61143_(BedBlock.f_49440_));
	}

	@Test
	void flickerSetsMidnightThenTheServerRestoresTheOldTimeAfterTwoSeconds() throws InterruptedException {
		reset();
		type("/time set 1000");
		// The restore is timed in real time, so the clock starts before the command.
		long start = System.nanoTime();
		type("/viost flicker");
		// The command sets the day time to 18000 at once, without waiting for a tick.
		assertEquals(18000, level().m_46468_());
		int from = mark();
		// About 1.5 s of ticks, 20 ms apart: the old time must not be back yet, and the ticks must
		// have moved the night past 18000.
		while (System.nanoTime() - start < 1_500_000_000L) {
			ticks(1);
			Thread.sleep(20);
		}
		assertTrue(printed(from, "day time set to 1000").isEmpty(), "restored before 2 s");
		long night = level().m_46468_();
		assertTrue(night > 18000, "day time " + night);
		// One more second passes with no ticks. If the time is unchanged, the restore waits for a
		// server tick instead of running on its own thread.
		Thread.sleep(1000);
		assertEquals(night, level().m_46468_(), "restored off the server thread");
		boolean restored = false;
		// Up to 150 ticks, 20 ms apart, stopping at the first restore line.
		for (int i = 0; i < 150 && !restored; i++) {
			ticks(1);
			restored = !printed(from, "[time] day time set to 1000").isEmpty();
			if (!restored)
				Thread.sleep(20);
		}
		assertTrue(restored, "the old day time came never back");
		// A few ticks may pass after the restore, so the time may read anything from 1000 to 1009.
		assertTrue(level().m_46468_() >= 1000 && level().m_46468_() < 1010, "day time " + level().m_46468_());
	}

	@Test
	void entitySpawnsAZombieNearThePlayer() {
		reset();
		type("/tp 200.5 -60 200.5");
		type("/viost entity");
		List<Mob> mobs = all(Mob.class);
		assertEquals(1, mobs.size());
		Mob mob = mobs.get(0);
		assertEquals(EntityType.f_20501_, mob.m_6095_());
		// The mob must stand within 4 blocks of the player on x and on z, at foot height -60.
		assertTrue(Math.abs(mob.m_20185_() - 200.5) <= 4 && Math.abs(mob.m_20189_() - 200.5) <= 4, mob.describe() + " at " + mob.m_20182_());
		assertEquals(-60, mob.m_20186_(), 0.001);
	}

	@Test
	void blockSoundPlaysTheCommonestNearbyBlockFourTimesSixHundredMsApartThroughTheServer() throws InterruptedException {
		reset();
		type("/tp 230.5 -58 230.5"); // the scan (±4, -2..+3) sees no ground
		for (String at : List.of("231 -60 230", "229 -59 232", "234 -55 226"))
			type("/setblock " + at + " minecraft:glass");
		for (String at : List.of("232 -60 232", "228 -57 228", "235 -58 229", "235 -58 230", "235 -58 231"))
			type("/setblock " + at + " minecraft:stone"); // two in range, three 5 away
		int from = mark();
		long start = System.nanoTime();
		type("/viost blocksound"); // the first sound may be handed over in time to run with this line
		int atOnce = printed(from, "[sound]").size();
		Thread.sleep(1000);
		// A second of sleep with no tick adds no sound; the later sounds play only when the server
		// ticks.
		assertEquals(atOnce, printed(from, "[sound]").size(), "played off the server thread");
		ticks(1);
		int first = printed(from, "[sound]").size();
		// After one tick, between one and three of the four sounds have played.
		assertTrue(first >= 1 && first < 4, first + " sounds after 1 s");
		// Polls up to 200 rounds of a 20 ms sleep and one tick, until four sounds have played.
		for (int i = 0; i < 200 && printed(from, "[sound]").size() < 4; i++) {
			Thread.sleep(20);
			ticks(1);
		}
		long elapsed = System.nanoTime() - start;
		List<String> sounds = printed(from, "[sound]");
		assertEquals(4, sounds.size(), String.join("\n", sounds));
		// Four sounds 600 ms apart span 1800 ms from the first to the last. The 1.7 s floor leaves
		// some slack.
		assertTrue(elapsed >= 1_700_000_000L, "four sounds in " + elapsed / 1_000_000 + " ms");
		Pattern where = Pattern.compile(" at (-?[\\d.]+) (-?[\\d.]+) (-?[\\d.]+),");
		for (String sound : sounds) {
			// Every sound is the glass break, since glass is the commonest block in reach, three
			// against two.
			assertTrue(sound.startsWith("[sound] minecraft:block.glass.break (blocks)"), sound);
			Matcher m = where.matcher(sound);
			assertTrue(m.find(), sound);
			// Each sound plays within 3.05 blocks of the player's 230.5 on x and on z.
			assertTrue(Math.abs(Double.parseDouble(m.group(1)) - 230.5) <= 3.05 && Math.abs(Double.parseDouble(m.group(3)) - 230.5) <= 3.05, sound);
		}
		// Twenty more ticks bring no fifth sound.
		ticks(20);
		assertEquals(4, printed(from, "[sound]").size());
	}

	@Test
	void slideshowGivesUnluck18For400Ticks() {
		MobEffectInstance unluck = freshEffect("/viost slideshow", MobEffects.f_19590_);
		assertNotNull(unluck);
		// Amplifier 18 for 400 ticks.
		assertEquals(18, unluck.m_19564_());
		assertEquals(400, unluck.m_19557_());
	}

	@Test
	void headsnapGivesLevitation120() {
		MobEffectInstance levitation = freshEffect("/viost headsnap", MobEffects.f_19620_);
		assertNotNull(levitation);
		assertEquals(120, levitation.m_19564_());
		// Amplifier 120 for only 40 ticks.
		assertEquals(40, levitation.m_19557_());
	}

	@Test
	void errorPrintsItsConsoleLine() {
		reset();
		// Sends System.out to a buffer to catch the console line. The finally block puts the old
		// stream back even if the command throws.
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			type("/viost error");
		} finally {
			System.setOut(old);
		}
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("[Viostt] Команда /viost error вызвана."), out.toString(StandardCharsets.UTF_8));
	}

	/** One 10 s wait for both: the player who typed /slideshow and died gets nothing, the one who lives gets it. */
	@Test
	void slideshowCommandGivesUnluckTenSecondsLaterOnlyIfThePlayerStillLives() throws InterruptedException {
		reset();
		ServerPlayer died = player();
		// Clears any old unluck, so only the effect scheduled here counts.
		died.m_21195_(MobEffects.f_19590_);
		type("/slideshow");
		// The player is killed right after scheduling, before the 10 s are up.
		type("/kill");
		assertFalse(died.m_6084_());
		// Respawning gives a new player object, and the test checks it is not the dead one.
		type("#respawn");
		ServerPlayer lives = player();
		assertNotSame(died, lives);
		lives.m_21195_(MobEffects.f_19590_);
		type("/slideshow");
		long start = System.nanoTime();
		// Up to 300 rounds of a 50 ms sleep and one live() tick, about 15 s, stopping once unluck
		// appears.
		for (int i = 0; i < 300 && !lives.m_21023_(MobEffects.f_19590_); i++) {
			Thread.sleep(50);
			live(1);
		}
		long elapsed = System.nanoTime() - start;
		assertTrue(lives.m_21023_(MobEffects.f_19590_), "no unluck after " + elapsed / 1_000_000 + " ms");
		// The effect must not come before 9.5 s have passed since the second /slideshow.
		assertTrue(elapsed >= 9_500_000_000L, "unluck after only " + elapsed / 1_000_000 + " ms");
		assertEquals(18, lives.m_21124_(MobEffects.f_19590_).m_19564_());
		// The dead player's object never received unluck.
		assertFalse(died.m_21023_(MobEffects.f_19590_), "the dead player got the slideshow");
	}
}
