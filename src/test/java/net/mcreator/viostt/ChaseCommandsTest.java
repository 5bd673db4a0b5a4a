/*
 * Drives the parallax, paradox and stalker commands through the Play harness by typing commands,
 * ticking the game and reading back printed lines and entity state. Every test first calls clean,
 * so it starts with no chase, paralysis or stalker in progress and with the random-event and house
 * timers at zero. The helpers move and turn the player with /tp commands, measure horizontal
 * distances, and pick out the tracked Solips, the paralysis flag and the stalker mobs from
 * persistent data and entity flags. Timing is counted in ticks of play, except the kick delay,
 * which is measured on the wall clock.
 */
package net.mcreator.viostt;

import static net.mcreator.viostt.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import net.mcreator.viostt.entity.LookloidEntity;
import net.mcreator.viostt.entity.OculusEntity;
import net.mcreator.viostt.entity.ParadoxEntity;
import net.mcreator.viostt.entity.SolipsEntity;
import net.mcreator.viostt.entity.ViostEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

/** /viost parallax, /viost paradox and /viost stalker, and the timers, counters and distances they rest on. */
class ChaseCommandsTest {

	/**
	 * A clean scene: no effects, no paralysis, not invulnerable and nothing over the player's head (random
	 * events may leave those), the other jobs' timers held off, and the stalker watcher (its level cached)
	 * resting in its cooldown.
	 */
	private static void clean() {
		reset();
		// Clears the flag f_35934_ on m_150110_ directly, before any tick, so the first tick of
		// play already runs with it off.
		player().m_150110_().f_35934_ = false;
		// Empties a five-block column at x 0, z 0, from y -60 up to -56, setting each block to the
		// default state of Blocks.f_50016_ with flag 3.
		for (int y = -60; y <= -56; y++)
			level().m_7731_(new BlockPos(0, y, 0), Blocks.f_50016_.m_49966_(), 3);
		quiet();
		// The timers are zeroed before this single tick so no random event or house fires during
		// it, and the tick runs before the stop commands so the stalker watcher has already run
		// once when it is stopped.
		live(1);
		type("/viost paradox stop");
		type("/viost stalker stop");
		// Iterates over a copy because m_21195_ removes from the same effect collection, and
		// removing while walking that live collection could throw ConcurrentModificationException.
		for (MobEffectInstance effect : List.copyOf(player().m_21220_()))
			player().m_21195_(effect.m_19544_());
		reset();
	}

	/** Starts over the countdowns of the random events (ViosttMasterTrigger, at least 6000 ticks) and houses. */
	private static void quiet() {
		// Writing 0 restarts each count; the stalker cooldown test calls this at every check so
		// that neither a random event nor a house spawns anything during its long waits.
		player().getPersistentData().m_128356_("ViosttMasterTimer", 0L);
		player().getPersistentData().m_128356_("HouseSpawnTimer", 0L);
	}

	/** Ticks as a player who stays in the game (healed, back in after a kick) until the condition holds. */
	private static boolean liveUntil(int maxTicks, BooleanSupplier done) {
		// The condition is tested before each tick, so no tick passes when it already holds; the
		// final re-check makes the result true exactly when it holds within maxTicks. For example,
		// liveUntil(10, gone) with the mob gone after 3 ticks ticks 3 times and returns true.
		for (int i = 0; i < maxTicks && !done.getAsBoolean(); i++)
			live(1);
		return done.getAsBoolean();
	}

	private static void tp(double x, double z, double yaw, double pitch) {
		// Locale.ROOT keeps '.' as the decimal separator, since a locale that prints 0,500 would
		// split the numbers and break the command; Y is fixed at -60, coordinates get three
		// decimals and the angles two.
		type(String.format(Locale.ROOT, "/tp %.3f -60 %.3f %.2f %.2f", x, z, yaw, pitch));
	}

	/** Turns the player, where it stands, to look at the middle of the entity. */
	private static void face(Entity e) {
		AABB box = e.m_20191_();
		double dx = e.m_20185_() - player().m_20185_(), dz = e.m_20189_() - player().m_20189_();
		// Aims at the middle height of the entity's bounding box, measured from the player's
		// m_20188_ height.
		double dy = (box.f_82289_ + box.f_82292_) / 2 - player().m_20188_();
		// Yaw is atan2(-dx, dz) in degrees, so 0 looks toward +z and 90 toward -x: an entity 10
		// blocks away at -x gives atan2(10, 0) = 90. Pitch is minus the elevation angle, so
		// looking up is negative: a point 2 blocks higher and 2 blocks away gives -45.
		tp(player().m_20185_(), player().m_20189_(), Math.toDegrees(Math.atan2(-dx, dz)), -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz))));
	}

	/** Puts the player the given distance from the entity, on the line through both, looking straight up. */
	private static void standFrom(Entity e, double distance) {
		// Scales the unit vector from the entity to the player. A player 3 east and 4 south of the
		// entity (length 5), asked to stand 40 away, lands 24 east and 32 south of it. Pitch -90
		// keeps the entity out of view, so only distance counts.
		double dx = player().m_20185_() - e.m_20185_(), dz = player().m_20189_() - e.m_20189_(), len = Math.hypot(dx, dz);
		tp(e.m_20185_() + dx / len * distance, e.m_20189_() + dz / len * distance, 0, -90);
	}

	/**
	 * Horizontal distance only, ignoring Y: offsets of 3 and 4 give 5.
	 */
	private static double flat(Entity a, Entity b) {
		return Math.hypot(a.m_20185_() - b.m_20185_(), a.m_20189_() - b.m_20189_());
	}

	/**
	 * Only a Solips carrying parallax_spawned counts, so a Solips from any other source is not
	 * mistaken for the chaser; the result is null when there is none, and the stop checks rely on
	 * that.
	 */
	private static SolipsEntity solips() {
		return all(SolipsEntity.class).stream().filter(s -> s.getPersistentData().m_128471_("parallax_spawned")).findFirst().orElse(null);
	}

	private static boolean chasing(SolipsEntity s) {
		return s.getPersistentData().m_128471_("parallax_chasing");
	}

	/**
	 * Keeps the four stalker kinds only when both m_20147_ and m_21525_ are set, the same pair the
	 * trigger test checks, so a plain summoned Viost or Solips without them is left out.
	 */
	private static List<Mob> stalkers() {
		return all(Mob.class).stream().filter(m -> (m instanceof ViostEntity || m instanceof OculusEntity || m instanceof SolipsEntity
				|| m instanceof LookloidEntity) && m.m_20147_() && m.m_21525_()).toList();
	}

	private static boolean paralyzed() {
		return player().getPersistentData().m_128471_("ParadoxParalyzed");
	}

	/**
	 * Reads the player's f_8906_; false means the player has been kicked. The kick wait below
	 * ticks with ticks rather than live so the player is not brought back while it waits.
	 */
	private static boolean connected() {
		return player().f_8906_.m_6198_();
	}

	// --- /viost parallax ---

	@Test
	void parallaxStartSendsASolipsThatChasesAStarerAndKicksThePlayerItCatches() throws InterruptedException {
		clean();
		// mark fixes where the printed log stands, so printed(from, ...) sees only lines from this
		// test.
		int from = mark();
		type("/viost parallax start");
		SolipsEntity s = solips();
		assertNotNull(s);
		// One block of slack on each side of the 15 to 30 range.
		assertTrue(flat(s, player()) >= 14 && flat(s, player()) <= 31, "15 to 30 blocks away: " + flat(s, player()));
		face(s);
		// 79 ticks of staring leave both the chase flag and its sound off; the 80th tick turns
		// both on.
		live(79);
		assertFalse(chasing(s));
		assertTrue(printed(from, "[sound] viostt:parallaxchase").isEmpty());
		live(1);
		assertTrue(chasing(s), "80 ticks of staring start the chase");
		assertFalse(printed(from, "[sound] viostt:parallaxchase (hostile)").isEmpty());

		assertTrue(liveUntil(200, () -> !s.m_6084_()), "the Solips reaches the player and goes");
		assertTrue(printed(from, "by viostt:solips").isEmpty(), "the hit is cancelled");
		assertFalse(printed(from, "[effect] minecraft:blindness amplifier 255 for 100 ticks").isEmpty());
		assertFalse(printed(from, "[effect] minecraft:slowness amplifier 255 for 100 ticks").isEmpty());
		assertFalse(printed(from, "[title] My power, my passion, you are nothing").isEmpty());
		assertTrue(connected(), "the kick waits 1.5 s");
		// The kick delay runs on the wall clock, not in game ticks, so the loop sleeps 50 ms
		// between ticks for at most 5 s; the 1.3 s bound leaves slack below the 1.5 s delay.
		long start = System.nanoTime();
		while (connected() && System.nanoTime() - start < 5_000_000_000L) {
			Thread.sleep(50);
			ticks(1);
		}
		assertFalse(connected());
		assertTrue(System.nanoTime() - start >= 1_300_000_000L, "kicked about 1.5 s after the hit");
		assertFalse(printed(from, "[disconnect] My power, my passion, you are nothing").isEmpty());

		// Rejoining brings the player back for the restart and the stop check.
		type("#rejoin");
		type("/viost parallax start");
		assertNotNull(solips());
		type("/viost parallax stop");
		assertNull(solips());
	}

	@Test
	void theStareCountStartsOverWhenThePlayerLooksAway() {
		clean();
		type("/viost parallax start");
		SolipsEntity s = solips();
		face(s);
		live(79);
		// One tick with the view turned 180 degrees away breaks the stare.
		tp(0.5, 0.5, player().m_146908_() + 180, 0);
		live(1);
		face(s);
		live(79);
		assertFalse(chasing(s), "79 + 79 ticks with a break are not 80 unbroken ones");
		live(1);
		assertTrue(chasing(s));
		type("/viost parallax stop");
	}

	@Test
	void aSolipsChaseThatNeverCatchesThePlayerEndsAfter1960Ticks() {
		clean();
		int from = mark();
		type("/viost parallax start");
		SolipsEntity s = solips();
		face(s);
		live(80);
		assertTrue(chasing(s));
		// the player keeps running 20 blocks ahead of it
		for (int i = 0; i < 1960 && s.m_6084_(); i++) {
			player().m_6034_(s.m_20185_(), -60, s.m_20189_() + 20);
			live(1);
		}
		assertTrue(s.m_6084_(), "still chasing after 1960 ticks");
		// Z above 400 shows that it moved south the whole time rather than standing still.
		assertTrue(s.m_20189_() > 400, "it kept chasing: z " + s.m_20189_());
		player().m_6034_(s.m_20185_(), -60, s.m_20189_() + 20);
		assertTrue(liveUntil(10, () -> !s.m_6084_()), "gone when the chase time is up");
		assertTrue(printed(from, "[title]").isEmpty(), "it never caught the player");
		// reset clears the scene left far to the south.
		reset();
	}

	// --- /viost paradox ---

	@Test
	void paradoxStartSendsAParadoxWhoseHitParalysesAndTurnsTheCameraToIt() {
		clean();
		int from = mark();
		type("/viost paradox start");
		List<ParadoxEntity> all = all(ParadoxEntity.class);
		assertEquals(1, all.size());
		ParadoxEntity p = all.get(0);
		// With the player at z 0.5 facing +z, 15 blocks ahead is z 15.5.
		assertEquals(15.5, p.m_20189_(), 1e-6, "15 blocks ahead, to the south");
		assertEquals(0.5, p.m_20185_(), 1e-6);

		assertTrue(liveUntil(200, ChaseCommandsTest::paralyzed), "it reaches the player and strikes");
		assertTrue(printed(from, "by viostt:paradox").isEmpty(), "the hit is cancelled");
		assertFalse(printed(from, "[sound] viostt:paradoxjump").isEmpty());
		// Turning the player to yaw 90 while paralysed: one tick later the yaw is back within 1 of
		// 0, facing the Paradox to the south, and a new teleport line shows that the turn was made
		// by teleporting.
		tp(0.5, 0.5, 90, 0);
		int teleports = printed(from, "[teleport]").size();
		live(1);
		assertEquals(0, player().m_146908_(), 1, "the camera is turned back to the Paradox");
		assertTrue(printed(from, "[teleport]").size() > teleports);
		// After the turning tick and these 90, 91 ticks have passed since the hit; at most 12 more
		// puts the end of paralysis between 91 and 103 ticks.
		live(90);
		assertTrue(paralyzed());
		assertEquals(255, player().m_21124_(MobEffects.f_19610_).m_19564_());
		assertEquals(255, player().m_21124_(MobEffects.f_19597_).m_19564_());
		assertTrue(p.m_6084_());
		int more = 0;
		while (paralyzed() && more < 20) {
			live(1);
			more++;
		}
		assertTrue(more <= 12, "about 100 ticks of paralysis, was " + (91 + more));
		assertFalse(player().m_21023_(MobEffects.f_19610_));
		assertFalse(player().m_21023_(MobEffects.f_19597_));
		assertFalse(p.m_6084_());

		// A start and then a stop during paralysis must clear the flag, the effects and the
		// Paradox at once.
		type("/viost paradox start");
		assertTrue(liveUntil(200, ChaseCommandsTest::paralyzed));
		type("/viost paradox stop");
		assertFalse(paralyzed());
		assertFalse(player().m_21023_(MobEffects.f_19610_));
		assertTrue(all(ParadoxEntity.class).isEmpty());
	}

	@Test
	void aParadoxSelfDestructsAbout100TicksAfterItsHitWhileASecondHitRestartsTheParalysis() {
		clean();
		type("/viost paradox start");
		ParadoxEntity first = all(ParadoxEntity.class).get(0);
		assertTrue(liveUntil(200, ChaseCommandsTest::paralyzed));
		live(40);
		type("/viost paradox start");
		ParadoxEntity second = all(ParadoxEntity.class).stream().filter(p -> p != first).findFirst().orElseThrow();
		// since counts ticks from the first hit, starting at the 40 already played; secondHit
		// records the tick at which ParadoxUUID in the player's data switches to the second
		// Paradox's UUID, which marks its hit.
		int since = 40, secondHit = -1;
		while (first.m_6084_() && since < 140) {
			live(1);
			since++;
			if (secondHit < 0 && second.m_20148_().equals(player().getPersistentData().m_128342_("ParadoxUUID")))
				secondHit = since;
		}
		assertTrue(secondHit > 0 && secondHit < 98, "the second Paradox struck first, at " + secondHit);
		assertTrue(since >= 98 && since <= 104, "the first Paradox went " + since + " ticks after its hit");
		assertTrue(paralyzed(), "the second hit restarted the paralysis");
		assertTrue(second.m_6084_());
		// Moves on to 98 ticks after the second hit: with secondHit 60 and since 100 this plays 58
		// ticks and reaches tick 158.
		live(secondHit + 98 - since);
		assertTrue(paralyzed(), "paralysis runs 100 ticks from the last hit");
		assertTrue(liveUntil(10, () -> !paralyzed()));
		assertFalse(second.m_6084_());
	}

	// --- /viost stalker ---

	@Test
	void stalkerTriggerSendsAStillWatcherThatBlindsAndVanishesWhenSeen() {
		clean();
		int from = mark();
		type("/viost stalker trigger");
		assertFalse(printed(from, "[StalkerSystem]").isEmpty());
		List<Mob> found = stalkers();
		assertEquals(1, found.size());
		Mob s = found.get(0);
		assertTrue(s.m_21525_() && s.m_20147_(), "no AI, invulnerable");
		// The 30 to 60 range with slack; 60.01 allows for rounding at the far end.
		assertTrue(flat(s, player()) >= 28 && flat(s, player()) <= 60.01, "30 to 60 blocks away: " + flat(s, player()));
		// At 40 blocks, and looking straight up so the stalker is not seen, one tick brings
		// exactly one blindness lasting 100 ticks.
		standFrom(s, 40);
		live(1);
		assertTrue(s.m_6084_());
		assertEquals(1, printed(from, "[effect] minecraft:blindness amplifier 0 for 100 ticks").size());
		// Facing the stalker removes it within one tick.
		face(s);
		live(1);
		assertFalse(s.m_6084_());
		assertFalse(printed(from, "[actionbar] §c§lI see you").isEmpty());

		// A new trigger after a sighting still spawns exactly one stalker.
		type("/viost stalker trigger");
		assertEquals(1, stalkers().size());
		type("/viost stalker stop");
		assertTrue(stalkers().isEmpty());
	}

	@Test
	void anUnseenStalkerBlindsOnceWithin50BlocksAndLeavesAfter600Ticks() {
		clean();
		int from = mark();
		type("/viost stalker trigger");
		Mob s = stalkers().get(0);
		// At 55 blocks, beyond the 50-block range, three ticks bring no blindness.
		standFrom(s, 55);
		live(3);
		String blind = "[effect] minecraft:blindness amplifier 0";
		assertTrue(printed(from, blind).isEmpty(), "no blindness beyond 50 blocks");
		// In to 45, out to 55, effects cleared, then in again: the count stays at one, so neither
		// leaving the range nor losing the effect re-arms the blindness.
		standFrom(s, 45);
		live(1);
		standFrom(s, 55);
		live(1);
		for (MobEffectInstance effect : List.copyOf(player().m_21220_()))
			player().m_21195_(effect.m_19544_());
		standFrom(s, 45);
		live(1);
		assertEquals(1, printed(from, blind).size(), "blinded once per appearance");
		live(590);
		assertTrue(s.m_6084_(), "still there after 596 ticks");
		assertTrue(liveUntil(10, () -> !s.m_6084_()), "gone after 600 ticks");
		assertTrue(printed(from, "I see you").isEmpty());
	}

	@Test
	void aStalkerLeavesWhenThePlayerGoesBeyond80Blocks() {
		clean();
		int from = mark();
		type("/viost stalker trigger");
		Mob s = stalkers().get(0);
		// At 79 blocks the stalker stays for three ticks; at 81 it is gone after one tick, with no
		// sighting message.
		standFrom(s, 79);
		live(3);
		assertTrue(s.m_6084_());
		standFrom(s, 81);
		live(1);
		assertFalse(s.m_6084_());
		assertTrue(printed(from, "I see you").isEmpty());
	}

	@Test
	void stalkerStopHoldsOffTheNextStalkerFor1200TicksOnly() {
		clean();
		type("/viost stalker trigger");
		assertEquals(1, stalkers().size());
		type("/viost stalker stop");
		assertTrue(stalkers().isEmpty());
		// The random-event and house timers are zeroed at every check, so nothing they spawn can
		// appear during the long wait.
		BooleanSupplier came = () -> {
			quiet();
			return !stalkers().isEmpty();
		};
		// 1195 leaves 5 ticks of slack before the 1200-tick cooldown ends; the second wait, up to
		// 18010 more ticks, must then bring a stalker.
		assertFalse(liveUntil(1195, came), "no stalker during the cooldown");
		assertTrue(liveUntil(18010, came), "one comes within the cooldown and the longest delay");
		type("/viost stalker stop");
	}
}
