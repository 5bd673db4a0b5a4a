package net.mcreator.viostt.procedures;

import java.util.List;
import java.util.Random;

import net.mcreator.viostt.entity.LookloidEntity;
import net.mcreator.viostt.init.ViosttModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Runs one server-wide event as a state machine driven by server ticks. It uses the time from the
 * cached level's m_6106_().m_6793_(). When that time is a positive multiple of 72000, a
 * LookloidEntity spawns 20 to 50 blocks in front of a random eligible player. While the event is
 * active, each tick emits 30 particles around the entity. The event ends when the entity is gone,
 * the target is gone, the distance exceeds 100, the entity comes within 1.5 blocks, or 600 ticks
 * pass. Every ending starts a 72000-tick cooldown. All state is static, so only one event can
 * exist at a time; forceStartEvent and forceStopEvent change it from outside.
 */
@Mod.EventBusSubscriber(modid = "viostt")
public class HourlyEventProcedure {

    private static final int EVENT_INTERVAL_TICKS = 20 * 60 * 60;
    private static final int PARTICLE_RADIUS = 10;
    private static final int DESPAWN_TICKS = 600;
    /**
     * The cooldown equals the interval: 72000 ticks, one hour at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = EVENT_INTERVAL_TICKS;

    private static Level cachedWorld = null;
    /**
     * The spawned entity; set only together with eventActive = true in trySpawnEvent.
     */
    private static Entity eventEntity = null;
    private static Player targetPlayer = null;
    /**
     * Ticks the active event has passed all end checks; compared against DESPAWN_TICKS.
     */
    private static int lifeTimer = 0;
    private static boolean eventActive = false;
    /**
     * While true, every server tick returns early until the level time reaches cooldownTargetTime.
     */
    private static boolean eventCooldown = false;
    private static long cooldownTargetTime = 0;
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Caches the first non-null level the server returns. Time, spawning and the player search
        // all use that level only. A server opened later, for another world, starts afresh.
        if (cachedWorld == null || cachedWorld.m_7654_() != event.getServer()) {
            clearEventState();
            // Set separately because clearEventState leaves the cooldown untouched.
            eventCooldown = false;
            for (Level level : event.getServer().m_129785_()) {
                if (level != null) {
                    cachedWorld = level;
                    break;
                }
            }
            // If the server offers no level, nothing runs this tick and the search is repeated on
            // the next one.
            if (cachedWorld == null) return;
        }

        long currentTime = cachedWorld.m_6106_().m_6793_();

        // The tick that ends a cooldown also returns, so a spawn can happen at the earliest on the
        // following tick.
        if (eventCooldown) {
            if (currentTime >= cooldownTargetTime) {
                eventCooldown = false;
            }
            return;
        }

        if (eventActive && eventEntity != null) {
            // The entity is already gone, so it is not removed again; only the state is cleared.
            if (!eventEntity.m_6084_()) {
                clearEventState();
                startCooldown(currentTime);
                return;
            }

            if (targetPlayer == null || !targetPlayer.m_6084_()) {
                eventEntity.m_146870_();
                clearEventState();
                startCooldown(currentTime);
                return;
            }

            double distance = eventEntity.m_20270_(targetPlayer);

            // Beyond 100 blocks the entity is removed and the event counts as over.
            if (distance > 100.0) {
                eventEntity.m_146870_();
                clearEventState();
                startCooldown(currentTime);
                return;
            }

            if (eventEntity.m_9236_() instanceof ServerLevel serverLevel) {
                // Each particle is offset by up to ±5 blocks per axis (PARTICLE_RADIUS 10 times a
                // value in [-0.5, 0.5)) around a point one block above the entity's m_20186_
                // coordinate.
                for (int i = 0; i < 30; i++) {
                    double offsetX = (RANDOM.nextDouble() - 0.5) * PARTICLE_RADIUS;
                    double offsetZ = (RANDOM.nextDouble() - 0.5) * PARTICLE_RADIUS;
                    double offsetY = (RANDOM.nextDouble() - 0.5) * PARTICLE_RADIUS;
                    serverLevel.m_8767_(ParticleTypes.f_123746_, eventEntity.m_20185_() + offsetX, eventEntity.m_20186_() + 1.0 + offsetY, eventEntity.m_20189_() + offsetZ, 1, 0.0, 0.0, 0.0, 0.0);
                }
            }

            // Within 1.5 blocks the event ends. A ServerPlayer is sent the message through
            // m_9942_; the damage call in the catch runs only if that send throws.
            if (distance < 1.5) {

                try {
                    if (targetPlayer instanceof ServerPlayer serverPlayer) {
                        serverPlayer.f_8906_.m_9942_(Component.m_237113_("Stop running away"));
                    }
                } catch (Exception e) {
                    targetPlayer.m_6469_(targetPlayer.m_269291_().m_269264_(), Float.MAX_VALUE);
                }

                eventEntity.m_146870_();
                clearEventState();
                startCooldown(currentTime);
                return;
            }

            // Counts only ticks that got past every check above. Ending at 600 ticks means 30
            // seconds at 20 ticks per second.
            lifeTimer++;

            if (lifeTimer >= DESPAWN_TICKS) {
                eventEntity.m_146870_();
                clearEventState();
                startCooldown(currentTime);
                return;
            }
            return;
        }

        // Fires only on the exact tick whose time is a multiple, such as 72000 or 144000, and time
        // 0 is excluded. A failed attempt, such as one with no eligible player, waits for the next
        // multiple, and a time that skips past a multiple triggers nothing.
        if (!eventActive && !eventCooldown && currentTime > 0 && currentTime % EVENT_INTERVAL_TICKS == 0) {
            trySpawnEvent();
        }
    }

    /**
     * Uses a targetPlayer already set by forceStartEvent; otherwise it picks a random one. With no
     * candidate it returns, leaving the event inactive and no cooldown started.
     */
    private static void trySpawnEvent() {
        if (cachedWorld == null) return;

        if (targetPlayer == null) {
            targetPlayer = findRandomPlayer();
        }
        if (targetPlayer == null) return;

        BlockPos spawnPos = findSpawnPosition(targetPlayer);
        if (spawnPos == null) return;

        try {
            // The entity is created in the target player's level, which may differ from
            // cachedWorld.
            LookloidEntity entity = new LookloidEntity(ViosttModEntities.LOOKLOID.get(), targetPlayer.m_9236_());
            entity.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
            entity.m_6710_(targetPlayer);
            targetPlayer.m_9236_().m_7967_(entity);
            // The state is set only after the entity has been added, so a throw above leaves the
            // event inactive.
            eventEntity = entity;
            eventActive = true;
            lifeTimer = 0;

            playSpawnSound(targetPlayer);

        } catch (Exception e) {
            clearEventState();
        }
    }

    /**
     * Clears any cooldown and targets the given player instead of a random one. A running event's
     * entity is removed, as the new one takes its place.
     */
    public static void forceStartEvent(Player player) {
        if (player == null) return;
        eventCooldown = false;
        if (eventEntity != null) eventEntity.m_146870_();

        // Seeds the level from the player if no server tick has yet. The next server tick replaces
        // it if its m_7654_ differs from that tick's server.
        if (cachedWorld == null) {
            cachedWorld = player.m_9236_();
        }

        targetPlayer = player;
        trySpawnEvent();
    }

    /**
     * Removes every LookloidEntity in the player's level within ±30,000,000 on each axis, not only
     * the event's one. It then starts a full cooldown measured from that level's time. It returns
     * early when m_5776_ is true.
     */
    public static void forceStopEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        List<LookloidEntity> entities = world.m_6443_(LookloidEntity.class, new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000), entity -> true);
        for (LookloidEntity entity : entities) {
            entity.m_146870_();
        }

        clearEventState();
        eventCooldown = true;
        cooldownTargetTime = world.m_6106_().m_6793_() + COOLDOWN_TICKS;
    }

    /**
     * Tries a chain of sounds in order: the mod's "lookloidhere" at volume 2; else
     * ambient.cave_loop, then ambient.cave, at volume 1; else SoundEvents.f_12450_, with any
     * exception from that last call ignored.
     */
    private static void playSpawnSound(Player player) {
        if (player == null || player.m_9236_() == null) return;

        Level level = player.m_9236_();
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();

        ResourceLocation soundLocation = new ResourceLocation("viostt", "lookloidhere");
        SoundEvent soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(soundLocation);

        if (soundEvent != null) {
            level.m_6263_(null, x, y, z, soundEvent, SoundSource.HOSTILE, 2.0F, 1.0F);
        } else {
            SoundEvent fallbackSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("minecraft", "ambient.cave_loop"));

            if (fallbackSound == null) {
                fallbackSound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("minecraft", "ambient.cave"));
            }

            if (fallbackSound != null) {
                level.m_6263_(null, x, y, z, fallbackSound, SoundSource.HOSTILE, 1.0F, 1.0F);
            } else {
                try {
                    level.m_6263_(null, x, y, z, SoundEvents.f_12450_, SoundSource.HOSTILE, 1.0F, 1.0F);
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Samples up to 200 points within ±30 degrees of the player's m_146908_ yaw, 30 to 50 blocks
     * out, at the heightmap surface. For example, yaw 0, no angle offset and radius 40 give
     * offsetX = sin(0)*40 = 0 and offsetZ = 40.
     */
    private static BlockPos findSpawnPosition(Player player) {
        if (player == null || cachedWorld == null) return null;
        BlockPos playerPos = player.m_20183_();

        for (int attempts = 0; attempts < 200; attempts++) {
            double angleOffset = (RANDOM.nextDouble() - 0.5) * 60.0;
            double radiusOffset = RANDOM.nextDouble() * 20.0 + 30.0;
            double yawRad = Math.toRadians(player.m_146908_() + angleOffset);

            int offsetX = (int) (Math.sin(yawRad) * radiusOffset);
            int offsetZ = (int) (Math.cos(yawRad) * radiusOffset);

            int targetX = playerPos.m_123341_() + offsetX;
            int targetZ = playerPos.m_123343_() + offsetZ;

            int targetY = player.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, targetX, targetZ);
            BlockPos checkPos = new BlockPos(targetX, targetY, targetZ);

            // Squared distance between 20 and 50 blocks
            double distanceSq = playerPos.m_123331_(checkPos);
            // The distance is three-dimensional, so height counts. A point 45 blocks away
            // horizontally and 25 higher gives 2025 + 625 = 2650 and is rejected.
            if (distanceSq >= 400.0 && distanceSq <= 2500.0) return checkPos;
        }
        // After 200 rejected samples it falls back to playerPos.m_6630_(5). The method therefore
        // returns null only when the player or cachedWorld is null.
        return playerPos.m_6630_(5);
    }

    private static Player findRandomPlayer() {
        if (cachedWorld == null) return null;
        // Searches only cachedWorld, dropping players for whom m_7500_ or m_5833_ is true and
        // keeping those for whom m_6084_ is true.
        List<Player> players = cachedWorld.m_6443_(Player.class, new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000),
                player -> !player.m_7500_() && !player.m_5833_() && player.m_6084_());
        if (players.isEmpty()) return null;
        return players.get(RANDOM.nextInt(players.size()));
    }

    /**
     * Leaves eventCooldown and cooldownTargetTime unchanged; callers handle the cooldown
     * separately.
     */
    private static void clearEventState() {
        eventEntity = null;
        targetPlayer = null;
        lifeTimer = 0;
        eventActive = false;
    }

    private static void startCooldown(long currentTime) {
        eventCooldown = true;
        cooldownTargetTime = currentTime + COOLDOWN_TICKS;
        clearEventState();
    }
}
