/*
 * Places sign blocks near random players in the overworld on a randomized timer. Each END server
 * tick binds to the current server's overworld and counts toward a delay of 10000 to 15000 ticks
 * while no sign is tracked. When the delay is reached, it picks a living player who is neither
 * creative nor a spectator and searches near them for a spot where a standing sign can survive. It
 * places the sign turned toward that player with a random message, then tracks its position until
 * that block is air. A new delay is drawn whenever the counter fires, so a failed attempt waits a
 * full new delay.
 */
package net.mcreator.viostt.procedures;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * At most one sign exists at a time, and the next one is counted only after the last one is gone.
 * All state is static and held only in memory, so a restart resets the counter and forgets the
 * current sign, as does a server opened later, for another world.
 */
@Mod.EventBusSubscriber(modid = "viostt")
public class RandomSignSpawnProcedure {
	private static final int MIN_DELAY_TICKS = 10000;
	private static final int MAX_DELAY_TICKS = 15000;
	private static final int SIGN_RADIUS = 5;

	/**
	 * Each entry has its '&' swapped for the section sign before becoming sign text.
	 */
	private static final String[] MESSAGES = {
			"&kaaaaa",
			"&kbbbbb",
			"&kccccc",
			"&kddddd",
			"&keeeee",
			"&kfffff",
			"&kggggg",
			"&khhhhh",
			"&kiiiii",
			"&kjjjjj"
	};

	private static int tickCounter = 0;
	private static int nextDelay = 0;
	private static Level cachedWorld = null;

	private static BlockPos currentSignPos = null;
	private static boolean signExists = false;

	private static final Random RANDOM = new Random();

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}

		// Rebinds when the cached level belongs to a different server object, clearing the tracked
		// flag and drawing a fresh delay.
		if (cachedWorld == null || cachedWorld.m_7654_() != event.getServer()) {
			for (Level level : event.getServer().m_129785_()) {
				if (level != null && level.m_46472_() == Level.f_46428_) {
					cachedWorld = level;
					signExists = false;
					generateNewDelay();
					System.out.println("[RandomSign] Скрипт табличек запущен!");
					break;
				}
			}
			// No overworld found: retry next tick.
			if (cachedWorld == null) {
				return;
			}
		}

		// While a sign is tracked the counter is frozen; only a change to air clears it, so any
		// other block there keeps it tracked.
		if (signExists) {
			if (currentSignPos != null) {
				BlockState state = cachedWorld.m_8055_(currentSignPos);
				if (state.m_60795_()) {
					signExists = false;
					currentSignPos = null;
					System.out.println("[RandomSign] Табличка была разрушена!");
				}
			}
			return;
		}

		tickCounter++;

		if (tickCounter >= nextDelay) {
			tickCounter = 0;
			generateNewDelay();
			trySpawnSign();
		}
	}

	private static void generateNewDelay() {
		// nextInt(5001) gives 10000 to 15000 inclusive; for example, 12345 is logged as 617
		// seconds after integer division by 20.
		nextDelay = MIN_DELAY_TICKS + RANDOM.nextInt(MAX_DELAY_TICKS - MIN_DELAY_TICKS + 1);
		System.out.println("[RandomSign] Следующая табличка через " + (nextDelay / 20) + " секунд");
	}

	private static void trySpawnSign() {
		if (cachedWorld == null) return;

		Player targetPlayer = findRandomPlayer();
		if (targetPlayer == null) {
			System.out.println("[RandomSign] Нет игроков для таблички");
			return;
		}

		BlockPos spawnPos = findPlaceForSign(targetPlayer);
		if (spawnPos == null) {
			System.out.println("[RandomSign] Не найдено подходящее место на твердом блоке для таблички");
			return;
		}

		placeSign(spawnPos, targetPlayer);
		currentSignPos = spawnPos;
		// Set even if placeSign caught an exception; the next tick's air check clears it when
		// nothing was placed.
		signExists = true;
		System.out.println("[RandomSign] ТАБЛИЧКА ПОЯВИЛАСЬ! у игрока " + targetPlayer.m_7755_().getString());
	}

	private static BlockPos findPlaceForSign(Player player) {
		if (cachedWorld == null || player == null) {
			return null;
		}

		BlockPos playerPos = player.m_20183_();

		// Up to 100 random columns in the 11 by 11 square around the player; the inner 3 by 3 is
		// skipped, and skipped tries still count. Each column is scanned from 3 below to 3 above,
		// returning the first air or replaceable spot where a standing sign can survive.
		for (int i = 0; i < 100; i++) {
			int offsetX = RANDOM.nextInt(SIGN_RADIUS * 2 + 1) - SIGN_RADIUS;
			int offsetZ = RANDOM.nextInt(SIGN_RADIUS * 2 + 1) - SIGN_RADIUS;

			if (Math.abs(offsetX) < 2 && Math.abs(offsetZ) < 2) {
				continue;
			}

			for (int offsetY = -3; offsetY <= 3; offsetY++) {
				BlockPos checkPos = playerPos.m_7918_(offsetX, offsetY, offsetZ);
				BlockState state = cachedWorld.m_8055_(checkPos);

				if (!state.m_60795_() && !state.m_247087_()) {
					continue;
				}

				BlockState standingSignState = Blocks.f_50095_.m_49966_();
				if (standingSignState.m_60710_(cachedWorld, checkPos)) {
					return checkPos;
				}
			}
		}

		return null;
	}

	private static void placeSign(BlockPos pos, Player targetPlayer) {
		if (cachedWorld == null) return;

		try {
			double dx = targetPlayer.m_20185_() - (pos.m_123341_() + 0.5);
			double dz = targetPlayer.m_20189_() - (pos.m_123343_() + 0.5);
			float yaw = (float) (Math.atan2(dz, dx) * (180 / Math.PI)) + 90.0F;

			// Maps the yaw to the sign's 16 rotation steps, rounding with +0.5 and floor, then
			// masking to 0..15. For example, a player due +X gives yaw 90, and (180 + 90) * 16 /
			// 360 = 12 gives rotation 12.
			int rotation = Mth.m_14107_((180.0F + yaw) * 16.0F / 360.0F + 0.5) & 0xF;

			BlockState signState = Blocks.f_50095_.m_49966_()
					.m_61124_(StandingSignBlock.f_56987_, rotation);
			cachedWorld.m_7731_(pos, signState, 3);

			String randomMsg = MESSAGES[RANDOM.nextInt(MESSAGES.length)];
			Component textComponent = Component.m_237113_(randomMsg.replace('&', '§'));

			BlockEntity blockEntity = cachedWorld.m_7702_(pos);
			if (blockEntity instanceof SignBlockEntity signEntity) {

				// Sets the first line of the front side to the message.
				signEntity.m_277073_(text -> {
					return text.m_276913_(0, textComponent);
				}, true);

				signEntity.m_6596_();
				// Marks the block entity changed and sends a block update so clients receive the
				// new text.
				cachedWorld.m_7260_(pos, signState, signState, 3);

			}

			System.out.println("[RandomSign] Табличка поставлена текстом к игроку с сообщением: " + randomMsg);

		} catch (Exception e) {
			System.out.println("[RandomSign] Ошибка установки таблички: " + e.getMessage());
			e.printStackTrace();
		}
	}

	private static Player findRandomPlayer() {
		if (cachedWorld == null) return null;

		// The box spans the whole world, so every player in the overworld passes through the
		// filter.
		List<Player> players = cachedWorld.m_6443_(Player.class,
				new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000),
				player -> !player.m_7500_() && !player.m_5833_() && player.m_6084_());

		if (players.isEmpty()) {
			return null;
		}

		return players.get(RANDOM.nextInt(players.size()));
	}
}
