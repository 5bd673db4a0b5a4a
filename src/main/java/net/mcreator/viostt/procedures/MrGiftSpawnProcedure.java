package net.mcreator.viostt.procedures;

import java.util.List;
import java.util.Random;

import net.mcreator.viostt.entity.MrGiftEntity;
import net.mcreator.viostt.init.ViosttModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "viostt")
public class MrGiftSpawnProcedure {

	private static final int MIN_TICKS = 18000; // 15 minutes
	private static final int MAX_TICKS = 72000; // 1 hour

	private static final Random RANDOM = new Random();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_())
			return;

		Player player = event.player;
		Level world = player.m_9236_();
		long currentTime = world.m_6106_().m_6793_();

		// --- Reward Interaction Logic ---
		// Check for Mr. Gift entities within 5 blocks
		AABB searchBox = player.m_20191_().m_82400_(10.0D);
		// The box grows the player's bounds by 10 in each direction. That only gathers candidates;
		// the 5.0 distance test below decides the reward.
		List<MrGiftEntity> nearbyGifts = world.m_45976_(MrGiftEntity.class, searchBox);

		for (MrGiftEntity gift : nearbyGifts) {
			if (gift.m_6084_() && player.m_20270_(gift) <= 5.0F) {
				triggerGiftReward(world, gift);
			}
		}

		// --- Spawning Logic ---
		CompoundTag persistentData = player.getPersistentData();

		// Initialize Spawn Timer
		if (!persistentData.m_128441_("MrGiftTargetTime")) {
			// nextInt(MAX_TICKS - MIN_TICKS + 1) yields 0 to 54000, so the wait is 18000 to 72000
			// ticks inclusive.
			long initialDelay = MIN_TICKS + RANDOM.nextInt(MAX_TICKS - MIN_TICKS + 1);
			persistentData.m_128356_("MrGiftTargetTime", currentTime + initialDelay);
			// The first tick for a player only schedules, so the first spawn comes a full random
			// delay later.
			return;
		}

		// Check if it is time to spawn a new NPC near the player
		long targetTime = persistentData.m_128454_("MrGiftTargetTime");
		if (currentTime >= targetTime) {
			// Spawn errors are caught inside, so the timer below still advances and a failed spawn
			// is not retried every tick.
			spawnMrGiftNearPlayer(player);

			long nextDelay = MIN_TICKS + RANDOM.nextInt(MAX_TICKS - MIN_TICKS + 1);
			persistentData.m_128356_("MrGiftTargetTime", currentTime + nextDelay);
		}
	}

	/**
	 * Replaces the NPC with a chest and populates it with diamonds.
	 */
	private static void triggerGiftReward(Level world, MrGiftEntity gift) {
		// The position is read before the gift is discarded. The chest takes the block the gift
		// stood in and replaces whatever was there.
		BlockPos pos = gift.m_20183_();

		// Discard the NPC entity
		gift.m_146870_();

		// Place a Chest block at the location
		world.m_7731_(pos, Blocks.f_50087_.m_49966_(), 3);

		// Populate the chest with 10 Diamonds
		BlockEntity blockEntity = world.m_7702_(pos);
		// If placing the block did not leave a chest block entity here, no items are added.
		if (blockEntity instanceof ChestBlockEntity chest) {
			chest.m_6836_(0, new ItemStack(Items.f_42415_, 10));
		}

		// Celebration Particles
		if (world instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_123750_,
					pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
					15, 0.4, 0.4, 0.4, 0.1);
		}
	}

	public static void spawnMrGiftNearPlayer(Player player) {
		if (player == null) return;
		Level world = player.m_9236_();
		if (world.m_5776_()) return;

		try {
			double angle = RANDOM.nextDouble() * 2 * Math.PI;
			// The radius is fixed, so the spawn always lies on a 20-block circle around the
			// player.
			double distance = 20;

			double spawnX = player.m_20185_() + Math.cos(angle) * distance;
			double spawnZ = player.m_20189_() + Math.sin(angle) * distance;

			// The cast truncates toward zero, so -3.7 becomes -3.
			int targetX = (int)spawnX;
			int targetZ = (int)spawnZ;

			// Safe Y-Level check to prevent suffocation
			int targetY = world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, targetX, targetZ);

			// Precise Center-of-Block coordinates
			double entityX = targetX + 0.5;
			double entityY = targetY;
			double entityZ = targetZ + 0.5;

			// Initial yaw so it faces the player
			double dx = player.m_20185_() - entityX;
			double dz = player.m_20189_() - entityZ;
			// Worked example: the player is 20 blocks toward +Z of the spawn, so dx = 0 and dz =
			// 20. atan2 gives 90 degrees, and the yaw is 0.
			float yaw = (float)(Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0f;

			MrGiftEntity entity = new MrGiftEntity(ViosttModEntities.MR_GIFT.get(), world);

			// Setting position and rotation immediately
			entity.m_7678_(entityX, entityY, entityZ, yaw, 0.0f);

			// --- Lock Rendering Rotation ---
			entity.m_146922_(yaw);
			// Head and body get the same yaw as the body rotation set above.
			entity.m_5616_(yaw);
			entity.m_5618_(yaw);

			// --- Prevent Turning ---
			entity.m_21557_(true);          // Disables AI so it won't try to pathfind (the AI usually handles the "turn to look" logic)

			world.m_7967_(entity);
		} catch (Exception e) {
			// Exceptions are only printed, so a failed spawn never stops the player tick.
			e.printStackTrace();
		}
	}
}
