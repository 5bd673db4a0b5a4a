package net.mcreator.viostt.procedures;

import java.util.List;
import java.util.Random;

import net.mcreator.viostt.entity.OculusEntity;
import net.mcreator.viostt.init.ViosttModEntities;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "viostt")
public class OculusSpawnerProcedure {

	/**
	 * The interval is fixed, with no random spread, unlike the other spawners.
	 */
	private static final int SPAWN_INTERVAL = 144000; // 6 Minecraft Days (24000 ticks * 6)
	private static final Random RANDOM = new Random();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_())
			return;

		Player player = event.player;
		Level world = player.m_9236_();
		long currentTime = world.m_6106_().m_6793_();

		CompoundTag persistentData = player.getPersistentData();

		// Initialize Spawn Timer for the player
		if (!persistentData.m_128441_("OculusTargetTime")) {
			// The first tick for a player only schedules; the first jumpscare comes 144000 ticks
			// later.
			persistentData.m_128356_("OculusTargetTime", currentTime + SPAWN_INTERVAL);
			return;
		}

		// Check if it is time to spawn the jumpscare
		long targetTime = persistentData.m_128454_("OculusTargetTime");
		// The timer is reset before spawning, so a skipped or failed spawn still waits a full
		// interval.
		if (currentTime >= targetTime) {
			// Reset the timer for another interval
			persistentData.m_128356_("OculusTargetTime", currentTime + SPAWN_INTERVAL);

			if (player instanceof ServerPlayer serverPlayer && world instanceof ServerLevel serverLevel) {
				// Calculate a random spawn position 20-50 blocks away
				double angle = RANDOM.nextDouble() * 2 * Math.PI;
				// The distance runs from 20 up to just under 50 blocks.
				double distance = 20 + RANDOM.nextDouble() * 30;
				double spawnX = player.m_20185_() + Math.cos(angle) * distance;
				double spawnZ = player.m_20189_() + Math.sin(angle) * distance;
				int targetX = (int)spawnX;
				int targetZ = (int)spawnZ;
				// The cast truncates toward zero, so -3.7 becomes -3 before the heightmap lookup.
				int targetY = serverLevel.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, targetX, targetZ);

				// Spawn the Oculus Entity
				OculusEntity oculus = ViosttModEntities.OCULUS.get().m_20615_(serverLevel);
				if (oculus != null) {
					// The yaw is random from 0 to 360 degrees, drawn from the level's random
					// source.
					oculus.m_7678_(targetX + 0.5, targetY, targetZ + 0.5, serverLevel.m_213780_().m_188501_() * 360F, 0.0F);
					oculus.m_6710_(serverPlayer);

					// Play the screamer sound only to the player
					playSpawnScreamer(serverLevel, serverPlayer, targetX + 0.5, targetY, targetZ + 0.5);

					serverLevel.m_7967_(oculus);
				}
			}
		}
	}

	// --- Special Death Condition ---
	@SubscribeEvent
	public static void onPlayerDeath(LivingDeathEvent event) {
		// This runs for every player death, whether or not an Oculus caused it.
		if (event.getEntity() instanceof Player player) {
			Level world = player.m_9236_();
			if (world.m_5776_()) return;

			// Search for the Oculus entity that is targeting this player
			AABB searchArea = player.m_20191_().m_82400_(64.0D);
			// Only Oculus within 64 blocks of the dying player are checked; farther ones remain.
			List<OculusEntity> oculuses = world.m_45976_(OculusEntity.class, searchArea);

			for (OculusEntity oculus : oculuses) {
				// Check if the player being killed is the one the Oculus was hunting
				// or if it was killed by the Oculus specifically
				if (oculus.m_5448_() == player || event.getSource().m_7639_() == oculus) {
					oculus.m_146870_();
				}
			}
		}
	}

	public static void playSpawnScreamer(ServerLevel level, ServerPlayer player, double x, double y, double z) {
		player.m_6469_(player.m_269291_().m_269264_(), 0.0f); // Trigger "low health" vignette feel
		// The effect lasts 25 ticks at amplifier 0, with particles and icon hidden.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 25, 0, false, false, false)); // Subtle jolt

		// Play the loud screamer sound only at the player's location
		ResourceLocation soundRes = new ResourceLocation("viostt", "oculusjump"); // Using your screamer ID
		// Registry lookup returns null when this id is not registered, which leads to the fallback
		// below.
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(soundRes);

		if (sound == null) {
			// Fallback to the screamer or jumpscare ID
			soundRes = new ResourceLocation("viostt", "loud_screamer_with_g__2-1785079283790_1");
			sound = SoundEvent.m_262824_(soundRes);
		}

		if (sound != null) {
			// The packet goes only to this player's connection, so other players nearby hear
			// nothing. The sound seed comes from the level's random source.
			player.f_8906_.m_9829_(new ClientboundSoundPacket(
					Holder.m_205709_(sound),
					SoundSource.HOSTILE,
					x, y, z,
					1.0f, 1.0f,
					level.m_213780_().m_188505_()
			));
		}
	}
}
