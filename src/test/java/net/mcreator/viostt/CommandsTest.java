/*
 * Types each /viost command as a player would and checks what it spawns, where, with which target,
 * effects and messages, and what its stop command removes. The helpers demand exactly one entity
 * of a type, count exact log lines, measure horizontal distance, set the world's game time and
 * collect the nine still-stalker classes. Timings are counted in ticks of play; the hourly tests
 * move the game time to just before a multiple of HOUR so the hour strikes within a few ticks.
 * Every test begins with reset, and several end with it so that no mob, kick or far-off position
 * carries over.
 */
package net.mcreator.viostt;

import static net.mcreator.viostt.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import net.mcreator.viostt.entity.AbsorbedEntity;
import net.mcreator.viostt.entity.DubleEntity;
import net.mcreator.viostt.entity.EntityErrorEntity;
import net.mcreator.viostt.entity.FacetEntity;
import net.mcreator.viostt.entity.FaclessEntity;
import net.mcreator.viostt.entity.Found1Entity;
import net.mcreator.viostt.entity.LookloidEntity;
import net.mcreator.viostt.entity.NobodyEntity;
import net.mcreator.viostt.entity.RiombEntity;
import net.mcreator.viostt.entity.SampleEntity;
import net.mcreator.viostt.entity.ViostEntity;
import net.mcreator.viostt.entity.WhatEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** The /viost commands (CommandStartEvent) and the procedures they start, typed as the player types them. */
class CommandsTest {
	/** The end event's chat line, compared as the opaque string it is. */
	private static final String BINARY = "00110010 00110000 00110001 00110101 00100000 11010000 10110011 11010000 10111110 11010000 10110100 00100000 11010000 10111100 11010001 10001011 00100000 11010000 10111111 11010000 10111110 11010000 10110011 11010000 10111011 11010000 10110000 11010001 10000010 11010000 10111000 11010000 10111011 11010000 10111000 00100000 00110001 00110101 00100000 11010000 10111000 11010000 10110011 11010001 10000000 11010000 10111110 11010000 10111010 11010000 10111110 11010000 10110010 00100000 11010000 10111000 00100000 11010001 10000010 11010000 10110101 11010000 10111111 11010000 10110101 11010001 10000000 11010001 10001100 00100000 11010000 10111110 11010000 10111101 11010000 10111000 00100000 11010000 10110111 11010000 10110000 11010000 10111111 11010000 10110101 11010001 10000000 11010001 10000010 11010001 10001011 00100000 11010000 10110010 00100000 11010000 10111101 11010000 10110000 11010001 10001000 11010000 10110101 11010000 10111100 00100000 11010000 10111000 11010000 10110111 11010000 10111100 11010000 10110101 11010001 10000000 11010000 10110101 11010000 10111101 11010000 10111000 11010000 10111000";
	/**
	 * Chat lines are logged with their colour appended, so exact comparisons use this whole line.
	 */
	private static final String BINARY_LINE = "[chat] " + BINARY + " [color=dark_red]";
	/**
	 * 72000 ticks, an hour at 20 ticks a second (60 × 60 × 20).
	 */
	private static final long HOUR = 72000;
	/**
	 * Captures the template name and the X, Y and Z of the placement message for the structure
	 * tests.
	 */
	private static final Pattern PLACED = Pattern.compile("Структура §e(\\w+) §aзаспавнена на X: (-?\\d+) Y: (-?\\d+) Z: (-?\\d+)");
	/**
	 * The nine classes that absorbed start can spawn; stalkers() matches them by exact class, so
	 * subclasses are not counted.
	 */
	private static final List<Class<? extends Mob>> STALKERS = List.of(AbsorbedEntity.class, EntityErrorEntity.class, FacetEntity.class,
			FaclessEntity.class, Found1Entity.class, NobodyEntity.class, WhatEntity.class, DubleEntity.class, SampleEntity.class);

	private static <T extends Entity> T only(Class<T> type) {
		List<T> found = all(type);
		assertEquals(1, found.size(), "one " + type.getSimpleName() + ": " + found);
		return found.get(0);
	}

	/**
	 * Counts only the printed lines equal to exact, so longer lines that also contain the text do
	 * not count.
	 */
	private static long lines(int from, String exact) {
		return printed(from, exact).stream().filter(exact::equals).count();
	}

	private static double flat(Entity a, Entity b) {
		return Math.hypot(a.m_20185_() - b.m_20185_(), a.m_20189_() - b.m_20189_());
	}

	/**
	 * Writes the level data's gameTime field directly, without ticking through the time between.
	 */
	private static void gameTime(long time) {
		level().m_6106_().gameTime = time;
	}

	private static List<Mob> stalkers() {
		return all(Mob.class).stream().filter(m -> STALKERS.contains(m.getClass())).toList();
	}

	// ---- /viost start | stop

	@Test
	void viostStartSpawnsAViostHuntingThePlayerAndStopDiscardsThemAll() {
		reset();
		int from = mark();
		type("/viost start");
		ViostEntity viost = only(ViostEntity.class);
		double dx = Math.abs(viost.m_20185_() - player().m_20185_()), dz = Math.abs(viost.m_20189_() - player().m_20189_());
		// The larger of |dx| and |dz| must be 5 to 20, a square ring around the player: dx 3 with
		// dz 12 passes.
		assertTrue(Math.max(dx, dz) >= 5 && Math.max(dx, dz) <= 20, "5-20 blocks away: " + dx + ", " + dz);
		assertEquals(-60.0, viost.m_20186_(), "on the grass");
		assertSame(player(), viost.m_5448_());
		MobEffectInstance slowness = player().m_21124_(MobEffects.f_19597_);
		assertEquals(1, slowness.m_19564_());
		assertEquals(200, slowness.m_19557_());
		assertEquals(1, lines(from, "[actionbar] RUN [color=#FF0000]"));

		type("/viost start");
		assertEquals(2, all(ViostEntity.class).size());
		type("/viost stop");
		assertTrue(all(ViostEntity.class).isEmpty());
		assertFalse(viost.m_6084_());
	}

	@Test
	void eachViostIsDiscardedAfterItsOwn1200Ticks() {
		reset();
		type("/viost start");
		ViostEntity first = only(ViostEntity.class);
		live(600);
		type("/viost start");
		ViostEntity second = all(ViostEntity.class).stream().filter(v -> v != first).findFirst().orElseThrow();
		// By now the first Viost has lived 600 + 599 = 1199 ticks and goes at 1200; the second,
		// started at tick 600, has lived 600 and needs 600 more.
		live(599);
		assertTrue(first.m_6084_(), "alive after 1199 ticks");
		live(1);
		assertFalse(first.m_6084_(), "discarded at 1200 ticks");
		assertTrue(second.m_6084_(), "the second one counts its own lifetime");
		live(599);
		assertTrue(second.m_6084_());
		live(1);
		assertTrue(all(ViostEntity.class).isEmpty());
	}

	@Test
	void aViostThatKillsThePlayerIsRemoved() {
		reset();
		int from = mark();
		type("/viost start");
		ViostEntity viost = only(ViostEntity.class);
		// At 1 health a single strike kills, so the death line names the Viost.
		player().m_21153_(1);
		assertTrue(tickUntil(200, () -> !player().m_6084_()), "the Viost walks up and strikes");
		assertFalse(printed(from, "[death] Dev died (mob by viostt:viost").isEmpty());
		assertFalse(viost.m_6084_());
		assertTrue(all(ViostEntity.class).isEmpty());
		reset();
	}

	// ---- /viost riomb | riombstop

	@Test
	void riombStands15BlocksBehindThePlayerWithoutAiUntilRiombstop() {
		reset();
		// Yaw 90 faces west, so the look vector is about (-1, 0, 0) and the Riomb should stand
		// near x 0.5 + 15 = 15.5.
		type("/tp 0.5 -60 0.5 90 0");
		Vec3 look = player().m_20154_();
		type("/viost riomb");
		RiombEntity riomb = only(RiombEntity.class);
		// 0.51 of slack on each axis.
		assertEquals(player().m_20185_() - look.f_82479_ * 15, riomb.m_20185_(), 0.51);
		assertEquals(player().m_20189_() - look.f_82481_ * 15, riomb.m_20189_(), 0.51);
		assertEquals(-60.0, riomb.m_20186_());
		assertTrue(riomb.m_21525_(), "AI off");
		type("/viost riombstop");
		assertFalse(riomb.m_6084_());
		assertTrue(all(RiombEntity.class).isEmpty());
	}

	// ---- /viost oculus|mrgift|splitter|fracturer|blocked start | stop

	@ParameterizedTest
	@CsvSource({
			"oculus, OculusEntity, 19, 51, true, , ",
			"mrgift, MrGiftEntity, 19, 21, false, , ",
			"splitter, TheSplitterEntity, 14, 16, true, , ",
			"fracturer, TheFracturerEntity, 14, 31, false, §a[Viostt] §eTheFracturerEntity заспавнен!, §c[Viostt] §eВсе TheFracturerEntity удалены!",
			"blocked, TheBlockedEntity, 14, 16, false, §a[Viostt] §eTheBlockedEntity заспавнен!, §c[Viostt] §eВсе TheBlockedEntity удалены!" })
	void startSpawnsItsEntityAndStopDiscardsAllOfItsType(String name, String entity, double min, double max, boolean targets,
			String started, String stopped) throws ClassNotFoundException {
		reset();
		// CSV columns: command name, entity class under net.mcreator.viostt.entity, allowed
		// distance range, whether it must target the player, and the exact start and stop chat
		// texts; an empty column arrives as null.
		Class<? extends Mob> type = Class.forName("net.mcreator.viostt.entity." + entity).asSubclass(Mob.class);
		int from = mark();
		type("/viost " + name + " start");
		Mob mob = only(type);
		double distance = flat(mob, player());
		assertTrue(distance >= min && distance <= max, name + " at " + distance);
		assertEquals(-60.0, mob.m_20186_());
		if (targets)
			assertSame(player(), mob.m_5448_());
		// With no start text, no chat line at all may appear; with one, that exact line appears
		// once.
		assertEquals(started == null ? 0 : 1, started == null ? printed(from, "[chat]").size() : lines(from, "[chat] " + started));

		// A second start gives two of the type, and a single stop removes both.
		type("/viost " + name + " start");
		assertEquals(2, all(type).size());
		type("/viost " + name + " stop");
		assertTrue(all(type).isEmpty(), name + " stop leaves " + all(type));
		if (stopped != null)
			assertEquals(1, lines(from, "[chat] " + stopped));
	}

	// ---- /viost absorbed start | stop

	/** Start spawns any of nine stalkers and restarts the spawn roll's timer; stop removes only AbsorbedEntity. */
	@Test
	void absorbedStartPlacesAStillStalkerAndStopDiscardsTheAbsorbed() {
		reset();
		// A non-zero timer is set first, so reading 0 after the start shows that it was reset.
		player().getPersistentData().m_128356_("AbsorbedCheckTimer", 700L);
		// Because each start may spawn any of the nine, retry types it up to 60 times until an
		// Absorbed appears.
		assertTrue(retry("/viost absorbed start", 60, () -> !all(AbsorbedEntity.class).isEmpty()));
		assertEquals(0L, player().getPersistentData().m_128454_("AbsorbedCheckTimer"), "the roll timer starts over");
		// Every stalker left by the retries is checked: 9 to 31 blocks away and still.
		for (Mob stalker : stalkers()) {
			double distance = flat(stalker, player());
			assertTrue(distance >= 9 && distance <= 31, stalker + " at " + distance);
			assertTrue(stalker.m_21525_(), "a still stalker");
		}
		type("/viost absorbed stop");
		// Other stalker classes may remain; only Absorbed must be gone.
		assertEquals(List.of(), all(AbsorbedEntity.class));
	}

	// ---- /viost endevent start

	@Test
	void endEventRunsTitlesAndChatFor300TicksThenDisconnects() {
		reset();
		int from = mark();
		type("/viost endevent start");
		// Over 300 ticks, a chat line every 10 ticks gives 30 and a title every 4 ticks gives 75.
		live(300);
		MobEffectInstance marked = player().m_21124_(MobEffects.f_19590_);
		assertEquals(9, marked.m_19564_(), "the marked unluck effect");
		assertEquals(30, lines(from, BINARY_LINE), "every 10 ticks");
		List<String> titles = printed(from, "[title] ").stream().filter(l -> l.endsWith(" [color=red, bold]")).toList();
		assertEquals(75, titles.size(), "every 4 ticks");
		assertEquals("[title] You are next [color=red, bold]", titles.get(0));
		assertEquals("[title] You cannot escape [color=red, bold]", titles.get(1));
		// Index 6 repeating index 0 shows six texts cycling in turn.
		assertEquals(titles.get(0), titles.get(6), "the six texts in turn");
		assertTrue(player().f_8906_.m_6198_(), "still in the game at tick 299");
		// Tick 300 prints the 31st chat line and the disconnect.
		ticks(1);
		assertEquals(31, lines(from, BINARY_LINE));
		assertEquals(1, lines(from, "[disconnect] End [color=red]"));
		assertFalse(player().f_8906_.m_6198_());

		int after = mark();
		// After rejoining, 40 ticks of play print no binary line and no kick.
		type("#rejoin");
		live(40);
		assertEquals(0, lines(after, BINARY_LINE), "the event is over, a new countdown is armed");
		assertTrue(printed(after, "[disconnect]").isEmpty());
	}

	// ---- /viost structure [name]

	@Test
	void structureByNameIsPlacedWhereTheMessageSaysAndAnUnknownNameFails() {
		reset();
		// Distances below are measured from this spot at 3000.5 on both axes.
		type("/tp 3000.5 -60 3000.5");
		int from = mark();
		type("/viost structure thehouse2");
		List<String> said = printed(from, "[chat] ");
		assertEquals(1, said.size(), said.toString());
		Matcher m = PLACED.matcher(said.get(0));
		assertTrue(m.find(), said.get(0));
		assertEquals("thehouse2", m.group(1));
		int x = Integer.parseInt(m.group(2)), y = Integer.parseInt(m.group(3)), z = Integer.parseInt(m.group(4));
		double distance = Math.hypot(x - player().m_20185_(), z - player().m_20189_());
		// The message's coordinates must lie 14 to 34 blocks from the player horizontally, the 16
		// to 32 range with slack, and at Y -60.
		assertTrue(distance >= 14 && distance <= 34, "16-32 blocks away: " + distance);
		assertEquals(-60, y, "on the surface");
		// m_46859_ returning false at the reported origin, together with a block log line there,
		// ties the message to the placement.
		assertFalse(level().m_46859_(new BlockPos(x, y, z)), "the template starts at X Y Z");
		assertFalse(printed(from, "[block] " + x + " " + y + " " + z + " ").isEmpty());

		int bad = mark();
		type("/viost structure nosuch");
		// An unknown name prints exactly one failure line and places no block.
		assertEquals(List.of("[chat] §c[Viostt] Не удалось разместить структуру §enosuch"), printed(bad, "[chat]"));
		assertTrue(printed(bad, "[block]").isEmpty());
		reset();
	}

	@Test
	void structureAlonePlacesOneOfTheSevenTemplates() {
		reset();
		type("/tp -3000.5 -60 -3000.5");
		int from = mark();
		type("/viost structure");
		List<String> said = printed(from, "[chat] ");
		assertEquals(1, said.size(), said.toString());
		Matcher m = PLACED.matcher(said.get(0));
		assertTrue(m.find(), said.get(0));
		// The seven names the random pick may report; they include parallaxkingdom, thehouse2,
		// thehouse5 and treehouse, the templates that the feature classes load.
		assertTrue(Set.of("parallaxkingdom", "thehouse2", "thehouse5", "obsidians", "treehouse", "biggggghouse", "obsidians3").contains(m.group(1)));
		assertFalse(printed(from, "[block]").isEmpty());
		reset();
	}

	// ---- /viost hourly | hourlystop

	@Test
	void hourlySendsALookloidThatDisconnectsThePlayerOnContact() {
		reset();
		int from = mark();
		type("/viost hourly");
		LookloidEntity lookloid = only(LookloidEntity.class);
		double distance = lookloid.m_20270_(player());
		// The 30 to 50 range with slack, and at a larger z than the player, who faces south (+z)
		// after reset.
		assertTrue(distance >= 28 && distance <= 50.5, "30-50 blocks: " + distance);
		assertTrue(lookloid.m_20189_() > player().m_20189_(), "ahead of a player facing south");
		assertSame(player(), lookloid.m_5448_());
		assertEquals(1, printed(from, "[sound] viostt:lookloidhere (hostile)").size());
		ticks(5);
		// Five ticks give five lines of 30 soul particles each.
		assertEquals(5, printed(from, "[particles] minecraft:soul: 30 sends").size(), "30 particles each tick");
		// Up to 300 ticks for the Lookloid to reach the player; contact prints one disconnect line
		// and removes it.
		assertTrue(tickUntil(300, () -> !lookloid.m_6084_()), "it walks up to the player");
		assertEquals(1, lines(from, "[disconnect] Stop running away"));
		assertTrue(all(LookloidEntity.class).isEmpty());
		reset();
	}

	@Test
	void hourlystopDiscardsAndItsCooldownHoldsBackOnlyTheHourlyTimer() {
		reset();
		type("/viost hourly");
		type("/viost hourlystop");
		assertTrue(all(LookloidEntity.class).isEmpty());
		// Sets the time 2 ticks before the next multiple of HOUR: from 1000 this is 71998, so
		// live(5) crosses 72000 while the cooldown from hourlystop still holds.
		gameTime((level().m_6106_().gameTime / HOUR + 1) * HOUR - 2);
		live(5);
		assertTrue(all(LookloidEntity.class).isEmpty(), "the hour strikes inside the cooldown: nothing comes");
		// The command itself still spawns during the cooldown.
		type("/viost hourly");
		only(LookloidEntity.class);
		type("/viost hourlystop");
		// Jumps one whole hour past the next: from 72003, with integer division, (144003 / 72000 +
		// 1) × 72000 − 2 = 215998, so live(2) reaches 216000, an hour after the cooldown.
		gameTime(((level().m_6106_().gameTime + HOUR) / HOUR + 1) * HOUR - 2);
		live(2);
		assertSame(player(), only(LookloidEntity.class).m_5448_(), "the first hour after the cooldown sends one");
		type("/viost hourlystop");
		assertTrue(all(LookloidEntity.class).isEmpty());
	}

	@Test
	void theLookloidLeavesAfter600TicksOrBeyond100Blocks() {
		reset();
		type("/viost hourly");
		LookloidEntity still = only(LookloidEntity.class);
		// Called with true before any tick; the test then expects no contact, so only the 600-tick
		// limit can remove this Lookloid.
		still.m_21557_(true);
		live(599);
		assertTrue(still.m_6084_());
		live(1);
		assertFalse(still.m_6084_(), "600 ticks without contact");

		type("/viost hourly");
		LookloidEntity far = only(LookloidEntity.class);
		// At z 200 the player is far beyond 100 blocks, and one plain tick removes the Lookloid.
		type("/tp 0.5 -60 200");
		ticks(1);
		assertFalse(far.m_6084_(), "more than 100 blocks away");
		assertTrue(all(LookloidEntity.class).isEmpty());
		reset();
		type("/viost hourlystop");
	}
}
