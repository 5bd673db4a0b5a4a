/*
 * Checks two tick counters kept in the player's persistent data. One wraps after 5999, and the
 * command counter places a house on reaching 108000 and then starts again at 0. live() keeps the
 * player in the game and at full health, so every tick moves both counters on.
 */
package net.mcreator.viostt;

import static net.mcreator.viostt.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;

class HouseTimersTest {
	@BeforeEach
	void setUp() {
		reset();
	}

	private static long timer(String key) {
		return player().getPersistentData().m_128454_(key);
	}

	@Test
	void theRandomHouseTimerCountsEachTickAndWrapsAt6000ApartFromTheCommandOne() {
		live(1);
		long random = timer("HouseSpawnTimer"), command = timer("CommandHouseSpawnTimer");
		live(1);
		assertEquals(random + 1, timer("HouseSpawnTimer"));
		assertEquals(command + 1, timer("CommandHouseSpawnTimer"));
		long highest = 0;
		// 5999 more ticks make 6000 since `random` was read. The highest value seen is 5999, the
		// wrapping timer is back where it was, and the command timer has grown by 6000.
		for (int i = 0; i < 5999; i++) {
			live(1);
			highest = Math.max(highest, timer("HouseSpawnTimer"));
		}
		assertEquals(5999, highest);
		assertEquals(random, timer("HouseSpawnTimer"));
		assertEquals(command + 6000, timer("CommandHouseSpawnTimer"));
	}

	@Test
	void theCommandHouseTimerPlacesAHouseAt108000() {
		CompoundTag data = player().getPersistentData();
		// Starts the command timer ten ticks short of 108000.
		data.m_128356_("CommandHouseSpawnTimer", 107_990);
		int from = mark();
		// Nine ticks bring it to 107999 with no spawn line. The tenth places the house, printing
		// its block lines, and sets the timer to 0.
		live(9);
		assertTrue(printed(from, "заспавнена на X:").isEmpty());
		live(1);
		assertEquals(1, printed(from, "заспавнена на X:").size());
		assertFalse(printed(from, "[block]").isEmpty());
		assertEquals(0, timer("CommandHouseSpawnTimer"));
	}
}
