/*
 * Tests the mod's timed scares and chat-triggered procedures in a simulated game run through the
 * static Play helpers: live(n) advances ticks, type sends a chat line or command, and mark with
 * printed reads the log of printed lines from a position on. Most tests call start(), silence jobs
 * that touch the same things by pinning their timers to 0, then push the timer under test to one
 * tick before its check and retry until the random outcome shows. Assertions read the printed log,
 * block states, entity lists and the player's persistent data. All tests share one player and
 * world, so several end by putting the player back as later tests need it.
 */
package net.mcreator.viostt;

import static net.mcreator.viostt.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import net.mcreator.viostt.entity.LookloidEntity;
import net.mcreator.viostt.entity.OculusEntity;
import net.mcreator.viostt.entity.SolipsEntity;
import net.mcreator.viostt.entity.ViostEntity;
import net.mcreator.viostt.procedures.ViosttEventsPart1;
import net.mcreator.viostt.procedures.ViosttEventsPart2;
import net.mcreator.viostt.procedures.ViosttEventsPart3;
import net.mcreator.viostt.procedures.ViosttEventsPart4;
import net.mcreator.viostt.procedures.ViosttEventsPart5;
import net.mcreator.viostt.procedures.ViosttEventsPart6;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.state.properties.BedPart;

/**
 * The mod's timed and event-driven procedures, run by ticks and typed lines as the launcher joins them.
 * Where a job rolls dice every N ticks, a test may set the job's timer in the player's persistent data to
 * just before its check (a skip ahead, as setting the game time is) and retry; the timers of other jobs
 * that would touch the same things are set back to 0 the same way, so they stay quiet for the test.
 */
class TimedEventsTest {
	/**
	 * The fourteen texts the scary chat job may send; isScare compares the text after the
	 * two-character code with these.
	 */
	private static final List<String> SCARES = List.of("I see You", "You can't escape", "Too late", "Behind you", "I'm here",
			"You are not alone", "Death is near", "Tick tock", "Game over", "He is coming", "Time is running", "He sees you",
			"Nowhere to hide", "Your time is up");
	/**
	 * Persistent-data keys: the master trigger's tick count, the count the nightmare tests drive,
	 * and the compound holding the Viost spawn state.
	 */
	private static final String MASTER = "ViosttMasterTimer", NIGHTMARE = "ViosttServerTimer", VIOST = "ViostSpawnEventData";

	/**
	 * The check runs before each tick, so a condition already met returns true with no tick lived;
	 * the final check also catches a condition first met on the last tick.
	 */
	private static boolean liveUntil(int maxTicks, BooleanSupplier done) {
		for (int i = 0; i < maxTicks && !done.getAsBoolean(); i++)
			live(1);
		return done.getAsBoolean();
	}

	/** Lives until a line printed from now on matches: that line, or null after maxTicks. */
	private static String liveUntilLine(int maxTicks, Predicate<String> match) {
		// The mark is taken on entry, so only lines printed during this call are tested; the loop
		// lives at most maxTicks ticks, checking new lines before the first and after each, e.g.
		// 36101 ticks give 36102 checks.
		int seen = mark();
		for (int i = 0;; i++) {
			// printed matches lines that contain the given text, so the empty text takes every
			// line; advancing seen by the count tests each line once.
			List<String> fresh = printed(seen, "");
			seen += fresh.size();
			for (String line : fresh)
				if (match.test(line))
					return line;
			if (i == maxTicks)
				return null;
			live(1);
		}
	}

	/**
	 * Play.reset(), and two things other jobs leave behind: TheSplitter's schedule (an absolute game time in
	 * the player's data) is put off, as from game time 60000 on its splitters come every 600-3000 ticks and
	 * stay, and their thousands of hits swamp a long test; and the invulnerability the master trigger's part 3
	 * event 13 may have given the player is taken back.
	 */
	private static void start() {
		reset();
		// No reachable game time is past Long.MAX_VALUE, so the schedule never comes due.
		setTimer("SplitterTargetTime", Long.MAX_VALUE);
		player().m_150110_().f_35934_ = false;
	}

	/** So that viostSpawnEvent's own Viost does not come in the next 18000 ticks. */
	private static void putOffTheTimedViost() {
		// The one tick lets the job restart its interval after the reset before the timer is
		// overwritten, so that restart cannot replace this value.
		live(1);
		viostData().m_128405_("SpawnTimer", 18000);
	}

	private static boolean isScare(String line) {
		// Scary lines read "[chat] " (seven characters), then the two-character code, then the
		// text, which starts at index 9.
		return line.startsWith("[chat] §") && SCARES.contains(line.substring(9));
	}

	private static long timer(String key) {
		return player().getPersistentData().m_128454_(key);
	}

	private static void setTimer(String key, long value) {
		player().getPersistentData().m_128356_(key, value);
	}

	private static CompoundTag viostData() {
		return player().getPersistentData().m_128469_(VIOST);
	}

	/** Positions of "[block] x y z state" lines printed from the mark on. */
	private static List<BlockPos> placed(int from, String state) {
		// Example: "[block] 3 -60 5 minecraft:fire" splits into five words and gives BlockPos(3,
		// -60, 5) for state "minecraft:fire"; lines with another word count or state are dropped.
		return printed(from, "[block] ").stream().map(l -> l.split(" ")).filter(w -> w.length == 5 && w[4].equals(state))
				.map(w -> new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]))).toList();
	}

	private static List<String> scares(int from) {
		// The prefix narrows to coded chat, and isScare drops coded lines whose text is not one of
		// the scares.
		return printed(from, "[chat] §").stream().filter(TimedEventsTest::isScare).toList();
	}

	private static List<String> hotbar() {
		// Slots 0 to 8 as strings, so two hotbars compare equal only when every slot shows the
		// same stack.
		return IntStream.range(0, 9).mapToObj(i -> player().m_150109_().m_8020_(i).toString()).toList();
	}

	private static void emptyInventory() {
		for (int i = 0; i < 36; i++)
			player().m_150109_().m_6836_(i, ItemStack.f_41583_);
	}

	private static boolean is(BlockPos pos, Block block) {
		return level().m_8055_(pos).m_60713_(block);
	}

	/** The chat lines of the player and of Viost. */
	private static List<String> talk(int from) {
		// Three speaker forms pass: a chat line passed through as "<name>", a trigger line the mod
		// echoes as "name:", and the answers it prints as "Viost:".
		return printed(from, "[chat] ").stream().filter(l -> l.matches("\\[chat] (<Dev>|Dev:|Viost:) .*")).toList();
	}

	private static boolean sleepRefused(BlockPos bed) {
		// Marking first makes only this attempt's "[sleep] refused" line count.
		int from = mark();
		type("#sleep " + bed);
		return !printed(from, "[sleep] refused").isEmpty();
	}

	@Test
	void aScaryChatMessageComesWithin36000TicksAndTheNextAfterA100TickCooldownAndANewDelay() {
		start();
		// 36101 ticks cover the longest first delay with margin.
		String line = liveUntilLine(36101, TimedEventsTest::isScare);
		assertNotNull(line, "no scary chat message in 36100 ticks");
		String text = line.substring(9);
		// Two of the texts carry one code and the other twelve another.
		assertEquals(text.equals("Behind you") || text.equals("He is coming") ? "§0" : "§c", line.substring(7, 9), line);
		int next = mark();
		live(30099); // 100 ticks of cooldown, then a new delay of 30000 to 36000
		// The earliest second message comes 100 + 30000 ticks after the first, so 30099 ticks must
		// be quiet; the next 6001 bring the total to 36100, the cooldown plus the longest delay.
		assertEquals(List.of(), scares(next));
		assertNotNull(liveUntilLine(6001, TimedEventsTest::isScare), "no second message within 36100 ticks");
	}

	@Test
	void anObfuscatedSignAppearsNearThePlayerAndTheNextOnlyAfterItIsBroken() {
		start();
		// Signs printed before the test may still stand, and the job places no new sign while one
		// stands, so each is removed first.
		for (String old : printed(0, "[sign] "))
			type("/setblock " + old.substring(7, old.indexOf(':')) + " minecraft:air");
		String sign = liveUntilLine(15001, l -> l.startsWith("[sign] "));
		assertNotNull(sign, "no sign in 15000 ticks");
		// The first line is "§k" and one letter from a to j written five times; the other three
		// lines are empty.
		assertTrue(sign.matches("\\[sign] .*: §k([a-j])\\1{4} \\|  \\|  \\| "), sign);
		String xyz = sign.substring(7, sign.indexOf(':'));
		String[] w = xyz.split(" ");
		BlockPos pos = new BlockPos(Integer.parseInt(w[0]), Integer.parseInt(w[1]), Integer.parseInt(w[2]));
		BlockPos feet = player().m_20183_();
		int dx = Math.abs(pos.m_123341_() - feet.m_123341_()), dz = Math.abs(pos.m_123343_() - feet.m_123343_());
		assertTrue(is(pos, Blocks.f_50095_), sign);
		// The sign stands 2 to 5 blocks from the feet on the larger horizontal axis and at most 3
		// blocks above or below.
		assertTrue(Math.max(dx, dz) >= 2 && Math.max(dx, dz) <= 5 && Math.abs(pos.m_123342_() - feet.m_123342_()) <= 3, sign);
		// its text faces the player: the yaw of one looking at it is its rotation's, within half a step
		double look = Math.toDegrees(Math.atan2(pos.m_123343_() + 0.5 - player().m_20189_(), pos.m_123341_() + 0.5 - player().m_20185_())) - 90;
		// Rotation steps are 22.5 degrees; the modulo chain wraps the gap into -180 to 180, e.g.
		// 350 gives 350, 890, 170, then -10.
		double off = ((level().m_8055_(pos).m_61143_(StandingSignBlock.f_56987_) * 22.5 - 180 - look) % 360 + 540) % 360 - 180;
		assertTrue(Math.abs(off) <= 11.25 + 1e-6, "the sign turns " + off + " degrees away from the player");
		int standing = mark();
		// 15001 ticks, the same wait that brought the first sign, pass with no second one.
		live(15001);
		assertEquals(List.of(), printed(standing, "[sign] "), "a second sign while the first stands");
		type("/setblock " + xyz + " minecraft:air");
		assertNotNull(liveUntilLine(15001, l -> l.startsWith("[sign] ")), "no new sign after the first was broken");
	}

	/**
	 * The player leaves this world and opens another in the same game, a new server: the scary chat message,
	 * the sign, the stalker and, on the hour, the Lookloid all come in the new world.
	 */
	@Test
	void theServerWideScaresComeInAnotherWorldOpenedInTheSameGame() {
		start();
		live(1);
		// Taken off the first server's list so only the new server's player gets its jobs.
		GAME.server.m_6846_().remove(player());
		MinecraftServer next = new MinecraftServer();
		ServerLevel world = next.m_129783_();
		// Same UUID as the first player, placed on the new server's level.
		ServerPlayer dev = new ServerPlayer(next, world, player().m_20148_(), "Dev");
		dev.m_6034_(0.5, -60, 0.5);
		next.m_6846_().add(dev);
		int from = mark();
		// Any of the four stalker types that also passes both flag checks counts.
		BooleanSupplier stalker = () -> world.getEntities().stream().anyMatch(e -> e instanceof Mob m && m.m_21525_() && m.m_20147_()
				&& (m instanceof ViostEntity || m instanceof OculusEntity || m instanceof SolipsEntity || m instanceof LookloidEntity));
		// A printed sign counts only if its position holds a standing sign in the new world.
		BooleanSupplier sign = () -> printed(from, "[sign] ").stream().map(l -> l.substring(7, l.indexOf(':')).split(" "))
				.anyMatch(w -> world.m_8055_(new BlockPos(Integer.parseInt(w[0]), Integer.parseInt(w[1]), Integer.parseInt(w[2]))).m_60734_() instanceof StandingSignBlock);
		boolean[] seen = new boolean[3];
		// 36200 ticks cover the longest scary chat delay with margin; the loop ends early once all
		// three are seen.
		for (int i = 0; i < 36200 && !(seen[0] && seen[1] && seen[2]); i++) {
			// When the connection check fails the player is reconnected and re-added, so it stays
			// a listed player for the whole run.
			if (!dev.f_8906_.m_6198_()) {
				dev.f_8906_.reconnect();
				next.m_6846_().add(dev);
			}
			dev.m_21153_(20);
			next.tick();
			seen[0] |= !scares(from).isEmpty();
			seen[1] |= sign.getAsBoolean();
			seen[2] |= stalker.getAsBoolean();
		}
		assertArrayEquals(new boolean[] { true, true, true }, seen, "chat message, sign, stalker");
		// Example: game time 40000 becomes 71999, so the next tick reaches 72000, the hour; 72000
		// itself becomes 143999.
		world.m_6106_().gameTime = (world.m_6106_().gameTime / 72000 + 1) * 72000 - 1;
		next.tick();
		assertTrue(world.getEntities().stream().anyMatch(e -> e instanceof LookloidEntity l && l.m_5448_() == dev), "no Lookloid on the hour");
		// The first player goes back on the first server, and one tick lets it settle there for
		// later tests.
		GAME.server.m_6846_().add(player());
		live(1);
	}

	@Test
	void hotbarPanicSwapsTwoHotbarSlotsOnlyAtThe4800thTick() {
		start();
		emptyInventory();
		// Stacks of 1 to 9 differ from each other, so a swap of two shows as two changed slot
		// strings.
		for (int n = 1; n <= 9; n++)
			type("/give minecraft:diamond " + n);
		List<String> before = hotbar();
		setTimer(MASTER, 0); // its events drop, swap and rename hotbar items too
		setTimer("ViosttHotbarTimer", 0);
		// The first check comes on the 4800th tick, so 4799 ticks must leave the hotbar as it was.
		live(4799);
		assertEquals(before, hotbar());
		for (int i = 0; i < 100 && hotbar().equals(before); i++) {
			// 4799 makes the next tick the 4800th, a check, which may or may not swap.
			setTimer("ViosttHotbarTimer", 4799);
			live(1);
			assertEquals(0, timer("ViosttHotbarTimer"), "the timer restarts after each check");
		}
		List<String> after = hotbar();
		// Exactly two slots changed, and each now holds the other's former stack.
		List<Integer> moved = IntStream.range(0, 9).filter(i -> !after.get(i).equals(before.get(i))).boxed().toList();
		assertEquals(2, moved.size(), after.toString());
		assertEquals(before.get(moved.get(0)), after.get(moved.get(1)));
		assertEquals(before.get(moved.get(1)), after.get(moved.get(0)));
	}

	@Test
	void houseFireBurnsAroundTheRespawnPointOfAPlayerFarFromIt() {
		start();
		setTimer(MASTER, 0);
		setTimer(NIGHTMARE, 0); // its own house fire burns there too
		// The respawn point lies 200 blocks from where the player is sent, far enough for the
		// fire.
		type("/spawnpoint -2000 -60 0");
		type("/tp -2000 -60 200");
		int from = mark();
		for (int i = 0; i < 300 && placed(from, "minecraft:fire").isEmpty(); i++) {
			// 11999 makes the next tick the 12000th, a check; whatever it rolls, the timer must be
			// back at 0.
			setTimer("HouseFireTimer", 11999);
			live(1);
			assertEquals(0, timer("HouseFireTimer"));
		}
		List<BlockPos> fires = placed(from, "minecraft:fire");
		assertFalse(fires.isEmpty(), "no fire at home in 300 checks");
		for (BlockPos f : fires) {
			// Every fire is within 5 blocks of the respawn point on x and z, at y -61 to -57, on a
			// block passing the state check.
			assertTrue(Math.abs(f.m_123341_() + 2000) <= 5 && Math.abs(f.m_123343_()) <= 5, f.toString());
			assertTrue(f.m_123342_() >= -61 && f.m_123342_() <= -57 && level().m_8055_(f.m_7495_()).m_60815_(), f.toString());
		}
	}

	@Test
	void noHouseFireWithin150BlocksOrWithoutARespawnPointYetTheTimerRestarts() {
		start();
		setTimer(MASTER, 0);
		setTimer(NIGHTMARE, 0);
		type("/spawnpoint 2000 -60 0");
		// z 149 puts the player 149 blocks from the respawn point, just inside 150.
		type("/tp 2000 -60 149");
		int from = mark();
		for (int i = 0; i < 200; i++) {
			if (i == 100) {
				player().m_9158_(Level.f_46428_, null, 0, true, false); // no respawn point at all
				// 1000 blocks away, so only the missing respawn point keeps the fire out.
				type("/tp 2000 -60 1000");
			}
			setTimer("HouseFireTimer", 11999);
			live(1);
			assertEquals(0, timer("HouseFireTimer"));
		}
		assertEquals(List.of(), placed(from, "minecraft:fire"));
	}

	@Test
	void theMasterTriggerFiresEventsAfterEachDrawnDelayOf6000To12000Ticks() {
		start();
		live(1);
		// A timer back at 0 shows the trigger has just fired.
		assertTrue(liveUntil(12001, () -> timer(MASTER) == 0), "the master trigger did not fire in 12000 ticks");
		long delay = timer("ViosttMasterDelay");
		assertTrue(delay >= 6000 && delay <= 12000, "delay " + delay);
		// The timer counts one per tick from 0, so after delay - 1 ticks it reads delay - 1.
		live((int) delay - 1);
		assertEquals(delay - 1, timer(MASTER));
		boolean told = false;
		for (int i = 0; i < 30 && !told; i++) { // 2 to 4 events, most of them chat lines
			// The delay is redrawn at each firing, so the push reads the current one.
			setTimer(MASTER, timer("ViosttMasterDelay") - 1);
			int from = mark();
			live(1);
			assertEquals(0, timer(MASTER));
			assertTrue(timer("ViosttMasterDelay") >= 6000 && timer("ViosttMasterDelay") <= 12000);
			// Any chat line after a firing ends the loop.
			told = !printed(from, "[chat] ").isEmpty();
		}
		assertTrue(told, "30 firings and no event said anything");
	}

	@Test
	void aStoredMasterDelayAboveTheRangeIsRedrawnAndATimerPastItRestarts() {
		start();
		// 50000 lies outside 6000 to 12000, and 20000 is past any delay that can be drawn.
		setTimer("ViosttMasterDelay", 50000);
		setTimer(MASTER, 20000);
		live(1);
		long delay = timer("ViosttMasterDelay");
		assertTrue(delay >= 6000 && delay <= 12000, "delay " + delay);
		// The timer starts over and has counted this tick, so it reads 1.
		assertEquals(1, timer(MASTER));
	}

	/** Runs the event of the part, as the master trigger does. */
	private static void event(int part, int id) {
		// Parts 1 to 5 call their own class; any other number, 6 included, runs part 6.
		switch (part) {
			case 1 -> ViosttEventsPart1.execute(id, player(), level());
			case 2 -> ViosttEventsPart2.execute(id, player(), level());
			case 3 -> ViosttEventsPart3.execute(id, player(), level());
			case 4 -> ViosttEventsPart4.execute(id, player(), level());
			case 5 -> ViosttEventsPart5.execute(id, player(), level());
			default -> ViosttEventsPart6.execute(id, player(), level());
		}
	}

	@Test
	void eachEventPartHasItsOwnCasesFor0To47And48AndFallsToItsDefaultAt49() {
		start();
		// Each part's default is known by the text it prints, matched as a substring; for part 4
		// that is a block id.
		List<String> defaults = List.of("[chat] System: End of transmission.", "[chat] System: End of event stream part 2.",
				"End of event stream part 3. [Code 0]", "minecraft:pointed_dripstone", "End of event stream part 5. [Code 0]",
				"End of event stream part 6. [Code 0]");
		for (int part = 1; part <= 6; part++) {
			for (int id = 0; id <= 49; id++) {
				// Each run gets its own spot, 50 blocks apart by id on x and by part on z, so
				// blocks one event leaves cannot touch another.
				player().m_7678_(5000.5 + id * 50, -60, 5000.5 + part * 50, 0, 0); // a fresh column for each event
				int from = mark();
				event(part, id);
				boolean fellToDefault = !printed(from, defaults.get(part - 1)).isEmpty();
				// part 4 has no case 48: its table says any id above 47 is the default
				assertEquals(id == 49 || part == 4 && id == 48, fellToDefault, "part " + part + " id " + id);
			}
		}
		// Puts back what some events leave on the player, so later tests start as usual.
		player().m_150110_().f_35934_ = false;
		player().m_20301_(300);
	}

	@Test
	void theEventsThatPushOrStopThePlayerSendItsNewVelocityToItsClient() {
		start();
		// Thirteen (part, id) pairs that push or stop the player.
		int[][] pushes = { { 1, 12 }, { 1, 13 }, { 1, 36 }, { 2, 10 }, { 3, 11 }, { 4, 7 }, { 4, 8 }, { 4, 25 }, { 4, 44 }, { 4, 47 }, { 6, 5 },
				{ 6, 25 }, { 6, 48 } };
		for (int[] push : pushes) {
			int from = mark();
			event(push[0], push[1]);
			// One tick is lived after the event before the log is read.
			live(1);
			assertFalse(printed(from, "[motion] velocity set to").isEmpty(), "part " + push[0] + " id " + push[1]);
		}
	}

	@Test
	void theEightNightmaresAllComeEvery2400PlayerTicks() {
		start();
		emptyInventory();
		setTimer(MASTER, 0);
		type("/tp 3000 -60 0");
		// The respawn point is 30 blocks away, where the house fire burns.
		type("/spawnpoint 3000 -60 -30");
		// The glass and bed stand beside the player so the glass break and bed nightmare can reach
		// them.
		type("/setblock 3002 -60 2 minecraft:glass");
		type("/setblock 2998 -60 2 minecraft:black_bed");
		BlockPos bed = new BlockPos(2998, -60, 2);
		int from = mark();
		// A one-element array lets the lambda read a value the loop sets.
		boolean[] cursed = {false};
		Map<String, BooleanSupplier> seen = new LinkedHashMap<>();
		seen.put("house fire", () -> !placed(from, "minecraft:fire").isEmpty());
		seen.put("damage", () -> !printed(from, "[hurt] Dev took 4.0 (generic)").isEmpty());
		// The obsidian lands 20 blocks above the player's position.
		seen.put("obsidian drop", () -> placed(from, "minecraft:obsidian").contains(new BlockPos(3000, -40, 0)));
		seen.put("glass break", () -> !printed(from, "3002 -60 2 minecraft:glass broken").isEmpty());
		seen.put("help book", () -> hotbar().stream().anyMatch(s -> s.contains("written_book {author:\"lostty\",title:\"Help\"")));
		seen.put("bed nightmare", () -> cursed[0]);
		// Any day time line other than a plain "set to" counts as a flicker.
		seen.put("time flicker", () -> printed(from, "[time] day time ").stream().anyMatch(l -> !l.contains("set to")));
		seen.put("block sounds", () -> !printed(from, "(blocks) at").isEmpty());
		for (int i = 0; i < 2000 && !seen.values().stream().allMatch(BooleanSupplier::getAsBoolean); i++) {
			// 2399 makes each tick the 2400th, a nightmare check.
			setTimer(NIGHTMARE, 2399);
			live(1);
			// A bed is tried every tick, since a cursed bed is known only by refusing sleep.
			cursed[0] |= sleepRefused(bed);
		}
		seen.forEach((kind, done) -> assertTrue(done.getAsBoolean(), kind + " never came"));
	}

	@Test
	void brokenGlassComesBackAfter60TicksAndACursedBedRefusesSleepFor1200() {
		start();
		setTimer(MASTER, 0);
		type("/tp 4000 -60 0");
		BlockPos glass = new BlockPos(4002, -60, 2), bed = new BlockPos(3998, -60, 2);
		type("/setblock " + glass + " minecraft:glass");
		// Loops while the glass stands; each tick is a nightmare check.
		for (int i = 0; i < 1000 && is(glass, Blocks.f_50058_); i++) {
			setTimer(NIGHTMARE, 2399);
			live(1);
		}
		assertTrue(is(glass, Blocks.f_50016_), "the glass never broke");
		// Still air after 59 ticks, glass again on the 60th.
		live(59);
		assertTrue(is(glass, Blocks.f_50016_));
		live(1);
		assertTrue(is(glass, Blocks.f_50058_), "the glass did not come back after 60 ticks");
		type("/setblock " + bed + " minecraft:red_bed"); // only now, so its curse is seen on the tick it comes
		BlockPos head = bed.m_7918_(0, 0, -1); // a whole bed: the foot faces north, to its head
		// The head half copies the foot's state with only the part changed, at flag 3.
		level().m_7731_(head, level().m_8055_(bed).m_61124_(BedBlock.f_49440_, BedPart.HEAD), 3);
		// An uncursed bed lets the player sleep first.
		assertFalse(sleepRefused(bed));
		int from = mark();
		boolean cursed = false;
		for (int i = 0; i < 1000 && !cursed; i++) {
			setTimer(NIGHTMARE, 2399);
			live(1);
			cursed = sleepRefused(bed);
		}
		assertTrue(cursed, "the bed was never cursed");
		assertFalse(printed(from, "[actionbar] This is now a Viost's bed.").isEmpty());
		assertTrue(is(bed, Blocks.f_50029_) && is(head, Blocks.f_50029_), "the cursed bed is not black, both halves");
		// Refused through 1199 ticks, free again on the 1200th.
		live(1199);
		assertTrue(sleepRefused(bed));
		assertTrue(is(bed, Blocks.f_50029_));
		live(1);
		assertFalse(sleepRefused(bed), "the bed was still cursed after 1200 ticks");
		// The curse ends by restoring the red bed, both halves.
		assertEquals("minecraft:red_bed", level().m_8055_(bed).m_60734_().toString(), "the red bed did not come back");
		assertEquals(BedPart.HEAD, level().m_8055_(head).m_61143_(BedBlock.f_49440_), "its head half did not come back");
	}

	@Test
	void aViostComesWhenTheSpawnTimerRunsOutHuntsThePlayerAndLeavesAfter1200Ticks() {
		start();
		live(1); // a Viost tracked before the reset is gone, so the interval starts over
		assertFalse(viostData().m_128441_("ViostUUID"));
		// The restarted interval is between 1 and 18000 ticks.
		int left = viostData().m_128451_("SpawnTimer");
		assertTrue(left > 0 && left <= 18000, "timer " + left);
		int from = mark();
		// After left ticks there is still no Viost; the next tick brings it.
		live(left);
		assertEquals(List.of(), printed(from, "[actionbar] RUN"));
		live(1);
		assertFalse(printed(from, "[actionbar] RUN [color=#FF0000]").isEmpty());
		UUID id = viostData().m_128342_("ViostUUID");
		// The stored UUID picks out the tracked Viost among all Viosts.
		ViostEntity viost = all(ViostEntity.class).stream().filter(v -> v.m_20148_().equals(id)).findFirst().orElseThrow();
		assertSame(player(), viost.m_5448_());
		double dx = Math.abs(viost.m_20185_() - player().m_20185_()), dz = Math.abs(viost.m_20189_() - player().m_20189_());
		// It comes 4 to 30 blocks from the player on the larger horizontal axis.
		assertTrue(Math.max(dx, dz) >= 4 && Math.max(dx, dz) <= 30, dx + " " + dz);
		// It stays 1200 ticks, then is gone, untracked, with a full 18000-tick interval.
		live(1199);
		assertTrue(viost.m_6084_(), "the Viost left before 1200 ticks");
		live(1);
		assertFalse(viost.m_6084_(), "the Viost is still there after 1200 ticks");
		assertFalse(viostData().m_128441_("ViostUUID"));
		assertEquals(18000, viostData().m_128451_("SpawnTimer"));
	}

	@Test
	void theViostSpawnDataAndItsViostSurviveDeathAndRespawn() {
		start();
		// This trigger line brings a Viost after 20 ticks.
		type("this is not scare");
		ticks(20);
		live(5);
		String before = viostData().toString();
		assertTrue(viostData().m_128441_("ViostUUID") && viostData().m_128451_("SpawnTimer") < 18000, before);
		type("/kill");
		assertFalse(player().m_6084_());
		type("#respawn");
		// Death and respawn leave the whole compound unchanged.
		assertEquals(before, viostData().toString());
		live(1);
		assertTrue(viostData().m_128441_("ViostUUID"), "the Viost is no longer tracked after respawn");
		// The life count resumes after respawn rather than starting over.
		assertEquals(6, viostData().m_128451_("ViostLifeTimer"));
	}

	@Test
	void whenTheTrackedViostIsGoneOrHasKilledThePlayerAFullIntervalStartsOver() {
		start();
		setTimer(NIGHTMARE, 0);
		setTimer(MASTER, 0);
		type("this is not scare");
		ticks(20);
		assertTrue(viostData().m_128441_("ViostUUID"));
		// Every Viost is removed, so the tracked one is gone.
		all(ViostEntity.class).forEach(Entity::m_146870_);
		live(1);
		assertFalse(viostData().m_128441_("ViostUUID"));
		assertEquals(18000, viostData().m_128451_("SpawnTimer"));
		type("this is not scare");
		ticks(20);
		UUID id = viostData().m_128342_("ViostUUID");
		ViostEntity viost = all(ViostEntity.class).stream().filter(v -> v.m_20148_().equals(id)).findFirst().orElseThrow();
		int from = mark();
		// Up to 3000 ticks for the Viost to kill the player.
		assertTrue(tickUntil(3000, () -> !player().m_6084_()), "the Viost did not kill the player");
		// The death line names this Viost as the killer.
		assertFalse(printed(from, "[death] Dev died (mob by " + viost.describe() + ")").isEmpty());
		assertFalse(viost.m_6084_());
		assertFalse(viostData().m_128441_("ViostUUID"));
		assertEquals(18000, viostData().m_128451_("SpawnTimer"));
		type("#respawn");
		// Respawning leaves the restarted interval as it was.
		assertEquals(18000, viostData().m_128451_("SpawnTimer"));
	}

	@Test
	void viostAnswersHiHelloProfanityAndThisIsNotScareOnTime() {
		start();
		putOffTheTimedViost();
		int from = mark();
		type("hi");
		// The trigger line is echoed as "name:", not passed on as "<name>".
		assertEquals(List.of("[chat] Dev: hi"), printed(from, "hi"));
		// The answer comes on the 20th tick after the line.
		ticks(19);
		assertEquals(List.of(), printed(from, "Viost: "));
		ticks(1);
		assertEquals(List.of("[chat] Viost: Hello"), printed(from, "Viost: "));
		int hello = mark();
		type("hello");
		ticks(20);
		assertEquals(List.of("[chat] Dev: hello", "[chat] Viost: Hi"), talk(hello));
		int rude = mark();
		type("fuck you");
		// Still connected after 9 ticks; the 10th disconnects with the message.
		ticks(9);
		assertTrue(player().f_8906_.m_6198_());
		ticks(1);
		assertEquals(List.of("[disconnect] We do not condone profanity."), printed(rude, "[disconnect]"));
		type("#rejoin");
		int scare = mark();
		type("this is not scare");
		// This trigger passes through as normal chat, unlike the greetings.
		assertFalse(printed(scare, "[chat] <Dev> this is not scare").isEmpty());
		// The Viost spawns on the 20th tick, with the RUN warning.
		ticks(19);
		assertEquals(List.of(), printed(scare, "[spawn] viostt:viost"));
		ticks(1);
		assertFalse(printed(scare, "[spawn] viostt:viost").isEmpty());
		assertFalse(printed(scare, "[actionbar] RUN").isEmpty());
	}

	@Test
	void chatTriggersMatchTheWholeTrimmedLineAndNoViostComesForADeadPlayer() {
		start();
		putOffTheTimedViost();
		int from = mark();
		// "  HI " still triggers once trimmed, in capitals; "hi there" is not the whole line and
		// passes through as chat.
		type("  HI ");
		type("hi there");
		ticks(20);
		assertEquals(List.of("[chat] Dev: HI", "[chat] <Dev> hi there", "[chat] Viost: Hello"), talk(from));
		int dead = mark();
		type("this is not scare");
		// The player dies right after the trigger, and 20 ticks later no Viost has spawned.
		type("/kill");
		ticks(20);
		assertEquals(List.of(), printed(dead, "[spawn] viostt:viost"));
		// Respawned so later tests have a living player.
		type("#respawn");
	}
}
