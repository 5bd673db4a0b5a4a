/*
 * Tests the mod's timed spawners by moving the game clock or the player's target times, ticking,
 * and then checking which mob appears, where it stands and what it does. setTime and runOut move
 * the clock, while only, alone and killed thin the world down to chosen entities. held() runs long
 * waits in fresh, far-off patches with the clock pinned. The timers live in the player's
 * persistent data, so fresh() restarts them by a kill and a respawn. The static counters spot and
 * hours keep each test off the ground and the hours an earlier test used.
 */
package net.mcreator.viostt;

import static net.mcreator.viostt.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import net.mcreator.viostt.entity.LookloidEntity;
import net.mcreator.viostt.entity.MrGiftEntity;
import net.mcreator.viostt.entity.OculusEntity;
import net.mcreator.viostt.entity.ParadoxEntity;
import net.mcreator.viostt.entity.RiombEntity;
import net.mcreator.viostt.entity.SolipsEntity;
import net.mcreator.viostt.entity.TheBlockedEntity;
import net.mcreator.viostt.entity.TheFracturerEntity;
import net.mcreator.viostt.entity.TheSplitterEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import standin.Log;

/** The mod's timed spawners, driven by ticks and the clocks as a long game drives them. */
class SpawnersTest {
	/** EndEventProcedure's chat line, compared as the opaque text it is. */
	private static final String BINARY = "00110010 00110000 00110001 00110101 00100000 11010000 10110011 11010000 10111110 11010000 10110100 00100000 11010000 10111100 11010001 10001011 00100000 11010000 10111111 11010000 10111110 11010000 10110011 11010000 10111011 11010000 10110000 11010001 10000010 11010000 10111000 11010000 10111011 11010000 10111000 00100000 00110001 00110101 00100000 11010000 10111000 11010000 10110011 11010001 10000000 11010000 10111110 11010000 10111010 11010000 10111110 11010000 10110010 00100000 11010000 10111000 00100000 11010001 10000010 11010000 10110101 11010000 10111111 11010000 10110101 11010001 10000000 11010001 10001100 00100000 11010000 10111110 11010000 10111101 11010000 10111000 00100000 11010000 10110111 11010000 10110000 11010000 10111111 11010000 10110101 11010001 10000000 11010001 10000010 11010001 10001011 00100000 11010000 10110010 00100000 11010000 10111101 11010000 10110000 11010001 10001000 11010000 10110101 11010000 10111100 00100000 11010000 10111000 11010000 10110111 11010000 10111100 11010000 10110101 11010001 10000000 11010000 10110101 11010000 10111101 11010000 10111000 11010000 10111000";

	/**
	 * Reads gameTime straight from the level data.
	 */
	private static long time() {
		return level().m_6106_().gameTime;
	}

	private static void setTime(long gameTime) {
		// Writes gameTime directly and leaves dayTime as it is.
		level().m_6106_().gameTime = gameTime;
	}

	private static CompoundTag data() {
		return player().getPersistentData();
	}

	/** A player whose own timers start over: killed and respawned, so its next tick is its first. */
	private static void fresh() {
		// The second reset() respawns the player the kill left dead.
		reset();
		type("/kill");
		reset();
	}

	/** Sets the clock two ticks short of the player's timer under the key and ticks once: the last tick before it runs out. */
	private static void runOut(String key) {
		// For a target of 150000, the clock is set to 149998 and the tick brings it to 149999 with
		// nothing spawned; the caller's next tick is the one at which the timer runs out.
		setTime(data().m_128454_(key) - 2);
		ticks(1);
	}

	private static double flat(Entity e) {
		// Distance on x and z only; height is ignored.
		return Math.hypot(e.m_20185_() - player().m_20185_(), e.m_20189_() - player().m_20189_());
	}

	private static boolean within(double value, double min, double max) {
		return value >= min && value <= max;
	}

	private static <T> T one(List<T> found) {
		// Fails unless exactly one was found, then returns it.
		assertEquals(1, found.size(), "spawned: " + found);
		return found.get(0);
	}

	/** Leaves only the player and the given entities in the world. */
	private static void only(Entity... keep) {
		// With no arguments, every entity but players is removed.
		Set<Entity> kept = Set.of(keep);
		level().getEntities().stream().filter(e -> !(e instanceof Player) && !kept.contains(e)).forEach(Entity::m_146870_);
	}

	/** Turns the player, where it stands, to look at the point, as /tp X Y Z YAW PITCH does. */
	private static void lookAt(double x, double y, double z) {
		Player p = player();
		// Measured from the eyes. Yaw is atan2(-dx, dz) and pitch is -atan2(dy, horizontal
		// distance), both in degrees: a point due south gives yaw 0, and one due north gives 180.
		double dx = x - p.m_20185_(), dy = y - p.m_20188_(), dz = z - p.m_20189_();
		type(String.format("/tp %s %s %s %s %s", p.m_20185_(), p.m_20186_(), p.m_20189_(), Math.toDegrees(Math.atan2(-dx, dz)),
				-Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz)))));
	}

	/** Ticks with no mob about but the ones kept, back in the game after a kick, until the condition holds; where the printed lines start. */
	private static int alone(int max, BooleanSupplier done, Entity... keep) {
		// The mark is taken before the loop, so the caller can search everything printed during
		// the wait.
		int from = mark();
		for (int i = 0; i < max && !done.getAsBoolean(); i++) {
			// Only a living player who was kicked is brought back; a dead one stays dead, so
			// killed() can see the death.
			if (player().m_6084_() && !player().f_8906_.m_6198_())
				type("#rejoin");
			only(keep);
			ticks(1);
		}
		assertTrue(done.getAsBoolean(), "not within " + max + " ticks");
		return from;
	}

	/** Ticks until the killers kill the player; where the printed lines start. */
	private static int killed(Entity... killers) {
		// Allows the killers up to 3000 ticks.
		return alone(3000, () -> !player().m_6084_(), killers);
	}

	/**
	 * Counts the patches held() has used, each 1000 blocks further east: 101000, then 102000, and
	 * so on. It is shared by all tests, so no patch is used twice.
	 */
	private static int spot;

	/**
	 * Ticks with the player in the game until the condition holds; how many, or -1. Every 1000
	 * ticks the clocks are held, other mobs cleared and the player put on untouched ground (under a
	 * block two above the feet if roofed), so no other timed event or block placed round the player
	 * joins in, and the world stays small enough for long waits.
	 */
	private static int held(int max, boolean roofed, BooleanSupplier done) {
		// i starts at 1, so i % 1000 == 1 holds on the first tick and on every 1000th after it.
		for (int i = 1; i <= max; i++) {
			if (!player().m_6084_())
				type("#respawn");
			if (!player().f_8906_.m_6198_())
				type("#rejoin");
			player().m_21153_(20);
			if (i % 1000 == 1) {
				// Between resets both clocks run at most from 1000 to 2000.
				setTime(1000);
				level().m_6106_().dayTime = 1000;
				only();
				int x = 100000 + 1000 * ++spot;
				player().m_7678_(x + 0.5, -60, 0.5, 0, 0);
				if (roofed)
					type("/setblock " + x + " -58 0 minecraft:stone");
			}
			ticks(1);
			// The count includes the tick on which the condition first held.
			if (done.getAsBoolean())
				return i;
		}
		return -1;
	}

	/** Whether a line holding the text was printed since the last look; moves the mark on. */
	private static boolean newLine(int[] seen, String text) {
		synchronized (Log.LINES) {
			// Taken under the same lock as printed(). The mark is moved before the lines are
			// searched, so the next call starts after them.
			List<String> lines = Log.LINES.subList(seen[0], Log.LINES.size());
			seen[0] = Log.LINES.size();
			return lines.stream().anyMatch(l -> l.contains(text));
		}
	}

	@Test
	void endEventRunsThreeHundredTicksThenStartsAgainAfterARandomCountdown() {
		reset();
		int from = mark();
		type("/viost endevent start");
		int[] seen = { mark() };
		// The end line comes on the 301st held tick after the start.
		assertEquals(301, held(400, false, () -> newLine(seen, "[disconnect] End [color=red]")));
		// Exactly one unluck line: amplifier 9 for 350 ticks.
		assertEquals(List.of("[effect] minecraft:unluck amplifier 9 for 350 ticks"), printed(from, "[effect] minecraft:unluck"));
		assertEquals(31, printed(from, "[chat] " + BINARY + " [color=dark_red]").size());
		// All 31 chat lines are the one line.
		assertEquals(31, printed(from, "[chat] ").size());
		// 77 title lines in all; 13 and 12 of them carry the two texts checked below.
		assertEquals(76, printed(from, "[title] ").size() - 1);
		assertEquals(13, printed(from, "[title] You are next [color=red, bold]").size());
		assertEquals(12, printed(from, "[title] END END END END END END END [color=red, bold]").size());
		// The next start, seen by its unluck line, must come 48000 to 144000 ticks after the end.
		int countdown = held(150000, false, () -> newLine(seen, "[effect] minecraft:unluck amplifier 9"));
		assertTrue(within(countdown, 48000, 144000), "next event after " + countdown + " ticks");
		// That second event must also end with its disconnect line within 400 ticks.
		held(400, false, () -> newLine(seen, "[disconnect] End"));
	}

	/**
	 * Starts at 7. Each freshHour() adds 3, so the first call gives hour 10 and the next gives
	 * hour 13.
	 */
	private static int hours = 7;

	/** An hour of game time past any earlier hourly event and the hour of cooldown after it. */
	private static long freshHour() {
		// 72000 ticks make an hour: the first call returns 720000, and the next returns 936000.
		return 72000L * (hours += 3);
	}

	private static List<LookloidEntity> hunters() {
		// Only lookloids for which m_21525_() is false count as hunters.
		return all(LookloidEntity.class).stream().filter(l -> !l.m_21525_()).toList();
	}

	@Test
	void hourlyEventSendsALookloidOnAnExactMultipleOfAnHour() {
		reset();
		long hour = freshHour();
		// One tick brings the clock to an hour less one tick, and the next reaches the exact hour.
		setTime(hour - 2);
		ticks(1);
		assertTrue(hunters().isEmpty(), "nothing an hour less a tick");
		int from = mark();
		ticks(1);
		LookloidEntity lookloid = one(hunters());
		assertSame(player(), lookloid.m_5448_());
		// 20 to 51 blocks away with positive z, which is ahead of a player facing south.
		assertTrue(within(flat(lookloid), 20, 51) && lookloid.m_20189_() > 0, "ahead, 30-50 away: " + lookloid.describe());
		assertFalse(printed(from, "[sound] viostt:lookloidhere").isEmpty());
		type("/viost hourlystop");
		assertFalse(lookloid.m_6084_());
	}

	private static Mob stalker() {
		// Takes the first mob for which m_20147_() holds.
		return all(Mob.class).stream().filter(Entity::m_20147_).findFirst().orElse(null);
	}

	@Test
	void stalkerWatcherSendsAStalkerThatGoesWhenSeenAndComesBackAfterItsDelay() {
		reset();
		// Up to 21000 held ticks in fresh patches for the first stalker.
		assertTrue(held(21000, false, () -> stalker() != null) > 0, "no stalker within 21000 ticks");
		Mob stalker = stalker();
		assertTrue(stalker.m_21525_());
		assertSame(player(), stalker.m_5448_());
		assertTrue(within(flat(stalker), 28, 61), stalker.describe() + " " + flat(stalker));
		AABB box = stalker.m_20191_();
		// Turns the player toward the centre of the stalker's bounding box.
		lookAt((box.f_82288_ + box.f_82291_) / 2, (box.f_82289_ + box.f_82292_) / 2, (box.f_82290_ + box.f_82293_) / 2);
		int from = mark();
		ticks(1);
		assertFalse(stalker.m_6084_());
		assertFalse(printed(from, "I see you").isEmpty());
		// One minute's cooldown, then a new delay of 6000 to 18000 ticks.
		int next = held(20000, false, () -> stalker() != null);
		// 1200 ticks of cooldown plus a delay of 6000 to 18000 gives 7200 to 19200.
		assertTrue(within(next, 7200, 19200), "next stalker after " + next);
	}

	private static Mob absorbed() {
		// An absorbed mob is recognised by the AbsorbedLifetimeTicks key in its data.
		return all(Mob.class).stream().filter(m -> m.getPersistentData().m_128441_("AbsorbedLifetimeTicks")).findFirst().orElse(null);
	}

	@Test
	void absorbedStartPutsAStillStalkerBehindOrAroundThePlayerForItsLifetime() {
		Set<String> where = new HashSet<>();
		Mob mob = null;
		// Twenty spawns, each from a reset player, so that both kinds of placement show up.
		for (int i = 0; i < 20; i++) {
			reset();
			type("/viost absorbed start");
			mob = absorbed();
			assertTrue(mob.m_21525_());
			double d = flat(mob);
			// Counted as behind when it sits on the player's x line at 0.5 with negative z, under
			// 16 away; the player faces south, so negative z lies behind. A behind mob must be
			// over 9 away, and a ring mob 19 to 31.
			boolean behind = d < 16 && mob.m_20185_() == 0.5 && mob.m_20189_() < 0;
			assertTrue(behind ? d > 9 : within(d, 19, 31), mob.describe() + " at " + d);
			where.add(behind ? "behind" : "ring");
		}
		assertEquals(Set.of("behind", "ring"), where);
		CompoundTag data = mob.getPersistentData();
		long life = data.m_128454_("AbsorbedLifetimeTicks");
		assertTrue(within(life, 12000, 36000), "lifetime " + life);
		// No tick has passed since the command, so the spawn tick equals the current time.
		assertEquals(time(), data.m_128454_("AbsorbedSpawnTick"));
		assertEquals("NONE", data.m_128461_("AbsorbedState"));
		// Looking straight up keeps the mob from being spotted while its lifetime runs out.
		type("/tp 0.5 -60 0.5 0 -90");
		// Alive at spawn + life - 1 and gone on the next tick.
		setTime(time() + life - 2);
		ticks(1);
		assertTrue(mob.m_6084_());
		ticks(1);
		assertFalse(mob.m_6084_());
	}

	@Test
	void aSpottedAbsorbedApproachesStrikesLightningLingersOrVanishes() {
		Set<String> seen = new HashSet<>();
		// Up to 400 spawns, stopping once all four outcomes have been seen.
		for (int i = 0; i < 400 && seen.size() < 4; i++) {
			reset();
			type("/viost absorbed start");
			Mob mob = absorbed();
			lookAt(mob.m_20185_(), mob.m_20188_(), mob.m_20189_());
			int from = mark();
			ticks(1);
			String state = mob.getPersistentData().m_128461_("AbsorbedState");
			if (!mob.m_6084_())
				state = printed(from, "[spawn] minecraft:lightning_bolt").isEmpty() ? "GONE" : "LIGHTNING";
			else if (state.equals("DELAYED_DISAPPEAR") && !seen.contains(state)) {
				// The first DELAYED_DISAPPEAR must wait 60 to 200 ticks: still alive one tick
				// before the end and gone on it.
				long wait = mob.getPersistentData().m_128454_("AbsorbedStateUntilTick") - time();
				assertTrue(within(wait, 60, 200), "waits " + wait);
				ticks((int) wait - 1);
				assertTrue(mob.m_6084_());
				ticks(1);
				assertFalse(mob.m_6084_());
			} else if (state.equals("APPROACHING") && !seen.contains(state)) {
				double before = flat(mob);
				ticks(1);
				// The first APPROACHING mob closes 0.22 blocks in one tick and must be gone within
				// 100.
				assertEquals(before - 0.22, flat(mob), 0.01);
				assertTrue(tickUntil(100, () -> !mob.m_6084_()));
			}
			seen.add(state);
		}
		assertEquals(Set.of("APPROACHING", "LIGHTNING", "DELAYED_DISAPPEAR", "GONE"), seen);
	}

	@Test
	void mrGiftComesAfterItsDelayAndTurnsIntoAChestOfDiamondsUpClose() {
		// The first tick after the restart sets MrGiftTargetTime 18000 to 72000 ahead.
		fresh();
		ticks(1);
		assertTrue(within(data().m_128454_("MrGiftTargetTime") - time(), 18000, 72000));
		runOut("MrGiftTargetTime");
		assertTrue(all(MrGiftEntity.class).isEmpty());
		ticks(1);
		MrGiftEntity gift = one(all(MrGiftEntity.class));
		only(gift);
		assertTrue(gift.m_21525_());
		assertTrue(within(flat(gift), 17.5, 22.5), "at " + flat(gift));
		// Spawning sets a new target 18000 to 72000 ahead.
		assertTrue(within(data().m_128454_("MrGiftTargetTime") - time(), 18000, 72000));
		type("/tp " + gift.m_20185_() + " " + gift.m_20186_() + " " + (gift.m_20189_() + 5.5));
		ticks(1);
		// At 5.5 blocks the gift stays; at 4.5 it turns into the block.
		assertTrue(gift.m_6084_(), "5.5 blocks off");
		int from = mark();
		type("/tp " + gift.m_20185_() + " " + gift.m_20186_() + " " + (gift.m_20189_() + 4.5));
		ticks(1);
		assertFalse(gift.m_6084_());
		BlockPos at = gift.m_20183_();
		assertTrue(level().m_8055_(at).m_60713_(Blocks.f_50087_));
		// The block where it stood is the one checked, and the log shows its slot 0 holding 10
		// diamonds.
		assertEquals(List.of("[chest] " + at + " slot 0: 10 minecraft:diamond"), printed(from, "[chest]"));
	}

	@Test
	void oculusComesAfterSixDaysWithItsScreamerForThePlayerAlone() {
		fresh();
		ticks(1);
		// Oculus is due exactly 144000 ticks after the first tick, and spawning sets the same gap
		// again.
		assertEquals(time() + 144000, data().m_128454_("OculusTargetTime"));
		runOut("OculusTargetTime");
		assertTrue(all(OculusEntity.class).isEmpty());
		int from = mark();
		ticks(1);
		OculusEntity oculus = one(all(OculusEntity.class));
		assertSame(player(), oculus.m_5448_());
		assertTrue(within(flat(oculus), 17.5, 52.5), "at " + flat(oculus));
		assertFalse(printed(from, "[sound] viostt:oculusjump").isEmpty());
		// The screamer shows as a hurt line of 0.0 damage and nausea for 25 ticks.
		assertFalse(printed(from, "[hurt] Dev took 0.0").isEmpty());
		assertFalse(printed(from, "[effect] minecraft:nausea amplifier 0 for 25 ticks").isEmpty());
		assertEquals(time() + 144000, data().m_128454_("OculusTargetTime"));
	}

	@Test
	void paradoxComesFifteenBlocksAheadAfterItsDelay() {
		fresh();
		ticks(1);
		assertTrue(within(data().m_128454_("ParadoxTargetTime") - time(), 36000, 107999));
		runOut("ParadoxTargetTime");
		assertTrue(all(ParadoxEntity.class).isEmpty());
		ticks(1);
		ParadoxEntity paradox = one(all(ParadoxEntity.class));
		only(paradox);
		assertEquals(0.5, paradox.m_20185_());
		// At 0.5 15.5, 15 blocks due south of the player and so straight ahead.
		assertEquals(15.5, paradox.m_20189_());
		assertSame(player(), paradox.m_5448_());
		assertTrue(within(data().m_128454_("ParadoxTargetTime") - time(), 36000, 107999));
	}

	@Test
	void riombComesTwelveBlocksBehindAfterFiveDays() {
		fresh();
		ticks(1);
		assertEquals(time() + 120000, data().m_128454_("riomb_target_time"));
		runOut("riomb_target_time");
		assertTrue(all(RiombEntity.class).isEmpty());
		ticks(1);
		RiombEntity riomb = one(all(RiombEntity.class));
		only(riomb);
		// At 0.5 -11.5, 12 blocks due north of the player and so straight behind.
		assertEquals(List.of(0.5, -11.5), List.of(riomb.m_20185_(), riomb.m_20189_()));
		assertTrue(riomb.m_21525_());
		assertEquals(time() + 120000, data().m_128454_("riomb_target_time"));
	}

	@Test
	void splittersComeAfterTheirDelayThenOftenFreezeWaterAndKick() {
		fresh();
		ticks(1);
		// The first delay is 60000 to 130799 ticks, and after a spawn the next is only 600 to
		// 2999.
		assertTrue(within(data().m_128454_("SplitterTargetTime") - time(), 60000, 130799));
		runOut("SplitterTargetTime");
		assertTrue(all(TheSplitterEntity.class).isEmpty());
		ticks(1);
		TheSplitterEntity first = one(all(TheSplitterEntity.class));
		only(first);
		assertSame(player(), first.m_5448_());
		assertTrue(within(flat(first), 7.5, 42.5), "at " + flat(first));
		assertTrue(within(data().m_128454_("SplitterTargetTime") - time(), 600, 2999));
		BlockPos below = first.m_20183_().m_7495_();
		type("/setblock " + below.m_123341_() + " " + below.m_123342_() + " " + below.m_123343_() + " minecraft:water");
		ticks(1);
		// Within one tick the water under the splitter has become Blocks.f_50080_.
		assertTrue(level().m_8055_(below).m_60713_(Blocks.f_50080_));
		runOut("SplitterTargetTime");
		ticks(1);
		// When the second delay runs out, a second splitter joins the first.
		assertEquals(2, all(TheSplitterEntity.class).size());
		List<TheSplitterEntity> both = all(TheSplitterEntity.class);
		int from = killed(both.toArray(Entity[]::new));
		String death = one(printed(from, "[death] Dev died"));
		// The death line names the splitter that killed the player. That splitter is then gone,
		// and a "The Splitter" disconnect line is printed.
		TheSplitterEntity killer = one(both.stream().filter(s -> death.endsWith("(mob by " + s.describe() + ")")).toList());
		assertFalse(killer.m_6084_());
		assertFalse(printed(from, "[disconnect] The Splitter").isEmpty());
		// Restarts the player's timers, so the short splitter delay doesn't reach later tests.
		fresh();
	}

	@Test
	void parallaxSendsASolipsOnDayFifteenOnceThatTurnsWaterToObsidian() {
		reset();
		// 359998 is 15 × 24000 - 2. The first tick leaves no solips, and the second reaches day
		// 15.
		type("/time set 359998");
		ticks(1);
		assertTrue(solips().isEmpty());
		ticks(1);
		SolipsEntity solips = one(solips());
		assertTrue(within(flat(solips), 14, 31), "at " + flat(solips));
		// Water is placed under the solips and at an offset of 2 east and 1 north from that spot.
		BlockPos under = solips.m_20183_().m_7495_(), aside = under.m_7918_(2, 0, -1);
		for (BlockPos at : List.of(under, aside))
			type("/setblock " + at.m_123341_() + " " + at.m_123342_() + " " + at.m_123343_() + " minecraft:water");
		ticks(10);
		// Within 10 ticks both water blocks have become Blocks.f_50080_.
		assertTrue(level().m_8055_(under).m_60713_(Blocks.f_50080_) && level().m_8055_(aside).m_60713_(Blocks.f_50080_));
		solips.m_146870_();
		// Later on day 15 no second solips comes. The clock then goes to 384000, day 16, and to
		// 1080000, day 45.
		type("/time set 370000");
		ticks(1);
		assertTrue(solips().isEmpty(), "once a day");
		type("/time set 384000");
		ticks(1);
		type("/time set 1080000");
		ticks(1);
		assertEquals(1, solips().size(), "day 45");
		// The clock goes back to 1000 for later tests.
		type("/time set 1000");
	}

	private static List<SolipsEntity> solips() {
		// Only solips whose data carries the parallax_spawned flag count.
		return all(SolipsEntity.class).stream().filter(s -> s.getPersistentData().m_128471_("parallax_spawned")).toList();
	}

	/**
	 * Day DAY comes with one mob of the type that, once it kills the player, kicks them with the reason; another
	 * player far off in the same world gets no second one that day. The player starts fresh, so no
	 * random event of the master trigger (one makes the player invulnerable) joins in.
	 */
	private static <T extends Mob> void dayMob(int day, Class<T> type, String reason) {
		fresh();
		// For day 7 this sets 167998. The tick reaches 167999 with no mob, and the next reaches
		// 168000.
		type("/time set " + (day * 24000 - 2));
		ticks(1);
		assertTrue(all(type).isEmpty());
		ticks(1);
		T mob = one(all(type));
		// It must stand 14 to 31 blocks away on x and z.
		assertTrue(within(flat(mob), 14, 31), "at " + flat(mob));
		ticks(5);
		assertEquals(1, all(type).size(), "once that day");
		// A second player is added 2000 blocks south while the mob kills the first, and removed
		// after the kill.
		ServerPlayer other = new ServerPlayer(GAME.server, level(), UUID.randomUUID(), "Alex");
		other.m_6034_(0.5, -60, 2000.5);
		GAME.server.m_6846_().add(other);
		int from = killed(mob);
		GAME.server.m_6846_().remove(other);
		assertTrue(all(type).isEmpty(), "none for the other player after the kill");
		// Exactly one death line, naming this mob.
		assertEquals(List.of("[death] Dev died (mob by " + mob.describe() + ")"), printed(from, "[death] Dev died"));
		assertFalse(printed(from, "[disconnect] " + reason).isEmpty());
		assertFalse(mob.m_6084_());
		reset();
		ticks(1);
		assertTrue(all(type).isEmpty(), "once that day, after the kill too");
		// Day + 1, then day 2×day (14 for day 7), which brings one mob again.
		type("/time set " + (day * 24000 + 24000));
		ticks(1);
		type("/time set " + (2 * day * 24000));
		ticks(1);
		assertEquals(1, all(type).size(), "day " + 2 * day);
		type("/time set 1000");
	}

	@Test
	void blockedComesOnceOnDaySevenAndItsKillKicks() {
		dayMob(7, TheBlockedEntity.class, "Blocked...");
	}

	@Test
	void fracturerComesOnceOnDaySixAndItsKillKicks() {
		dayMob(6, TheFracturerEntity.class, "Fracturer...");
	}

}
