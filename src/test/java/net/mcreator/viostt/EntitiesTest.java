/*
 * Drives five of the mod's creatures with console lines and ticks, and checks how each acts on the
 * player or on others of its kind. Each test begins with reset(), so the player stands alone,
 * alive and unhurt at 0.5 -60 0.5 facing south. The creature under test is looked up with all()
 * right after the line that spawned it.
 */
package net.mcreator.viostt;

import static net.mcreator.viostt.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.mcreator.viostt.entity.LookloidEntity;
import net.mcreator.viostt.entity.RiombEntity;
import net.mcreator.viostt.entity.TheFracturerEntity;
import net.mcreator.viostt.entity.ThegazerEntity;
import net.mcreator.viostt.entity.ViostEntity;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

class EntitiesTest {
	@BeforeEach
	void setUp() {
		reset();
	}

	@Test
	void theViostWalksToThePlayerHurtsItAndIsRemovedByItsKill() {
		type("/viost start");
		ViostEntity viost = all(ViostEntity.class).get(0);
		// The starting distance is kept so the later check shows the viost closed in, not merely
		// that it happened to stand near.
		double distance = viost.m_20270_(player());
		assertTrue(tickUntil(200, () -> player().m_21223_() < 20));
		// It must end both closer than it began and under 3 blocks away; a start of 10 blocks
		// needs a final distance below 3.
		assertTrue(viost.m_20270_(player()) < Math.min(distance, 3));
		assertTrue(tickUntil(400, () -> !player().m_6084_()));
		// Once the player it hunted has died, the viost must be gone from the world.
		assertTrue(viost.m_213877_());
	}

	@Test
	void theRiombSleepsUntilLookedAtThenItsHitBlindsThePlayerAndRemovesIt() {
		type("/viost riomb");
		RiombEntity riomb = all(RiombEntity.class).get(0);
		ticks(20);
		// After 20 ticks facing south, riomb.m_21525_() still holds and the player keeps all 20
		// health.
		assertTrue(riomb.m_21525_());
		assertEquals(20, player().m_21223_());
		// Yaw 180 turns the player to face north; this is the turn the test relies on to bring the
		// riomb into view.
		type("/tp 0.5 -60 0.5 180 0");
		assertTrue(tickUntil(200, riomb::m_213877_));
		assertTrue(player().m_21023_(MobEffects.f_19610_));
		assertTrue(player().m_21223_() < 20);
	}

	@Test
	void aFracturerSpawnedOnDaySixFindsThePlayer() {
		// 120000 and 144000 are five and six whole 24000-tick days. Each jump gets its own tick,
		// so the spawner sees both days in turn.
		type("/time set 120000");
		ticks(1);
		type("/time set 144000");
		ticks(1);
		TheFracturerEntity fracturer = all(TheFracturerEntity.class).get(0);
		// Within 20 ticks the fracturer must have taken the player as its target, and within 300
		// more it must have hurt them.
		assertTrue(tickUntil(20, () -> fracturer.m_5448_() == player()));
		assertTrue(tickUntil(300, () -> player().m_21223_() < 20));
	}

	@Test
	void aThegazerBlindsTheThegazersWithin32BlocksOfItAboutOneTickInFour() {
		// The first two thegazers stand 20 blocks apart, within 32 of each other. The third, at
		// 200.5 200.5, is about 298 blocks from either of them.
		type("/summon viostt:thegazer 0.5 -60 -20.5");
		type("/summon viostt:thegazer 20.5 -60 -20.5");
		type("/summon viostt:thegazer 200.5 -60 200.5");
		// Index 1 is the thegazer at 20.5 -20.5, which has a neighbour, and index 2 is the far
		// one. The test assumes all() lists them in summoning order.
		ThegazerEntity near = all(ThegazerEntity.class).get(1), alone = all(ThegazerEntity.class).get(2);
		int nearBlinded = 0, aloneBlinded = 0;
		// Over 400 ticks, counts the ticks in which each thegazer received a fresh blindness.
		for (int i = 0; i < 400; i++) {
			ticks(1);
			nearBlinded += justBlinded(near) ? 1 : 0;
			aloneBlinded += justBlinded(alone) ? 1 : 0;
		}
		// One tick in four over 400 ticks is about 100 for the lone thegazer. The near one can be
		// blinded by either of two, so its odds are 1 - 0.75² = 0.4375, about 175 ticks, hence the
		// window of 130 to 220.
		assertTrue(aloneBlinded > 60 && aloneBlinded < 140, "alone: " + aloneBlinded);
		assertTrue(nearBlinded > 130 && nearBlinded < 220, "blinded by either of two: " + nearBlinded);
		assertFalse(player().m_21023_(MobEffects.f_19610_));
	}

	/** Blinded for 60 ticks during this tick, the tick already counted off or not. */
	private static boolean justBlinded(LivingEntity entity) {
		MobEffectInstance blindness = entity.m_21124_(MobEffects.f_19610_);
		// A remaining duration of 60 or 59 marks an effect given this tick, whether or not the
		// tick has already counted one off.
		return blindness != null && blindness.m_19557_() >= 59;
	}

	@Test
	void aLookloidsAnimationRequestReachesItsProcedureNextTickAndPlaysOnce() {
		type("/summon viostt:lookloid 0.5 -60 -10.5");
		LookloidEntity lookloid = all(LookloidEntity.class).get(0);
		int from = mark();
		lookloid.setAnimation("idle");
		ticks(1);
		// One tick after the request, animationprocedure holds it while the synced animation still
		// reads "undefined".
		assertEquals("idle", lookloid.animationprocedure);
		assertEquals("undefined", lookloid.getSyncedAnimation());
		// The procedure falls back to "empty" when the animation is done. The extra 40 ticks give
		// any second play time to show in the log.
		assertTrue(tickUntil(40, () -> lookloid.animationprocedure.equals("empty")));
		ticks(40);
		assertEquals(1, printed(from, "procedure controller plays idle").size());
		assertEquals(1, printed(from, "procedure controller finished idle").size());
	}
}
