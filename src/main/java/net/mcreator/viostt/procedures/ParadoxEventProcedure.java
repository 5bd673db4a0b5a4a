/*
 * Schedules a Paradox entity to appear in front of each player at a random time and drives the
 * paralysis that follows its attack. onPlayerTick keeps a per-player target time in the player's
 * persistent data, spawns through spawnParadoxInFront once that time is reached, then schedules
 * the next one. While the ParadoxParalyzed flag is set, it also counts down a timer, reapplies two
 * effects and turns the player's view toward the Paradox. onPlayerAttacked cancels the Paradox's
 * hit and writes the player keys (flag, timer, UUID) and entity keys (ParadoxTriggered,
 * ParadoxSelfDestruct) that the tick handlers read. onEntityTick counts the entity's own timer
 * down and discards it, while clearParalysis resets the player keys and removes nearby Paradox
 * entities.
 */
package net.mcreator.viostt.procedures;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.mcreator.viostt.entity.ParadoxEntity;
import net.mcreator.viostt.init.ViosttModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "viostt")
public class ParadoxEventProcedure {

    private static final Random RANDOM = new Random();
    // 1.5 to 4.5 in-game days (24000 ticks = 1 day)
    private static final int MIN_SPAWN_TICKS = 36000;
    /**
     * Used as the exclusive bound of nextInt, so the added delay runs from 0 to 71999 and the full
     * delay from 36000 to 107999 ticks.
     */
    private static final int EXTRA_SPAWN_TICKS = 72000;
    /**
     * The timer is decremented once per tick from 100 to 0, and paralysis is cleared on the
     * following tick, so it spans 101 player ticks.
     */
    private static final int PARALYZE_TICKS = 100; // 5 seconds
    /**
     * Fraction of the entity's height taken as its head; a height of 2.0 puts the aim point 1.76
     * above the feet. A height of zero or less falls back to a fixed 1.8.
     */
    private static final double HEAD_HEIGHT_OFFSET = 0.88;

    // --- Mob Effect Management & Logic ---
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_())
            return;
        ServerPlayer player = (ServerPlayer) event.player;
        ServerLevel level = player.m_284548_();
        long currentTime = level.m_6106_().m_6793_();
        CompoundTag persistentData = player.getPersistentData();
        // Spawning Logic
        if (!persistentData.m_128441_("ParadoxTargetTime")) {
            // A player with no stored time is only scheduled on this tick; spawning needs a later
            // tick that reaches the stored time.
            resetSpawnTimer(player, currentTime);
        } else {
            long targetTime = persistentData.m_128454_("ParadoxTargetTime");
            if (currentTime >= targetTime) {
                spawnParadoxInFront(player);
                // Rescheduling counts from the current time, not from the old target, so a jump
                // far past the target still spawns just one Paradox.
                resetSpawnTimer(player, currentTime);
            }
        }
        // Paralysis and Camera Lock Logic
        if (persistentData.m_128471_("ParadoxParalyzed")) {
            int paralyzeTimer = persistentData.m_128451_("ParadoxParalyzeTimer");
            if (paralyzeTimer > 0) {
                persistentData.m_128405_("ParadoxParalyzeTimer", paralyzeTimer - 1);
                // Apply status effects every tick
                player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 20, 255, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 255, false, false));
                // --- CAMERA LOCK LOGIC ---
                Entity paradox = null;
                if (persistentData.m_128441_("ParadoxUUID")) {
                    UUID uuid = persistentData.m_128342_("ParadoxUUID");
                    // The stored UUID is tried first so the view locks onto the entity that
                    // actually attacked.
                    paradox = level.m_8791_(uuid);
                }
                // Fallback: Search nearby if UUID lookup failed
                if (paradox == null) {
                    List<ParadoxEntity> nearby = level.m_45976_(ParadoxEntity.class,
                            player.m_20191_().m_82400_(20.0D));
                    // The fallback takes the first Paradox in a 20-block inflated box, which may
                    // be a different one than the attacker.
                    if (!nearby.isEmpty())
                        paradox = nearby.get(0);
                }
                if (paradox != null && paradox.m_6084_()) {
                    double targetHeadY = paradox.m_20186_() + (paradox.m_20206_() > 0 ? paradox.m_20206_() * HEAD_HEIGHT_OFFSET : 1.8);
                    double dx = paradox.m_20185_() - player.m_20185_();
                    double dy = targetHeadY - player.m_20188_();
                    double dz = paradox.m_20189_() - player.m_20189_();
                    double horizDist = Math.sqrt(dx * dx + dz * dz);
                    // Converts the horizontal offset to yaw; a Paradox straight along +Z (dx 0, dz
                    // 5) gives atan2 of 90 degrees and a yaw of 0.
                    float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
                    // Negated so a head above the player's eyes yields a negative pitch.
                    float pitch = (float) -(Mth.m_14136_(dy, horizDist) * (180.0 / Math.PI));
                    // Teleport rotation only (fixes rubber-banding)
                    player.f_8906_.m_9780_(player.m_20185_(), player.m_20186_(), player.m_20189_(), yaw, pitch, Collections.emptySet());
                }
            } else {
                // Paralysis time is over
                clearParalysis(player);
            }
        }
    }
    // --- Interaction Logic ---
    @SubscribeEvent
    public static void onPlayerAttacked(LivingAttackEvent event) {
        // Only server-side players are handled; other victims of a Paradox are attacked normally.
        if (event.getEntity() instanceof ServerPlayer player) {
            Entity attacker = event.getSource().m_7639_();
            // If hit by Paradox
            if (attacker instanceof ParadoxEntity paradox && paradox.m_6084_()) {
                // Cancel the event so no damage is dealt to the player
                event.setCanceled(true);
                // --- AUDIO ---
                var soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("viostt", "paradoxjump"));
                if (soundEvent != null) {
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), soundEvent,
                            SoundSource.HOSTILE, 1.0f, 1.0f);
                } else {
                    // When the registry has no such sound, one is built from the same id and
                    // played to the player instead of at the world position.
                    SoundEvent fallbackSound = SoundEvent.m_262824_(new ResourceLocation("viostt", "paradoxjump"));
                    player.m_6330_(fallbackSound, SoundSource.HOSTILE, 1.0f, 1.0f);
                }
                // --- SELF-DESTRUCT LOGIC ---
                // 5 seconds (100 ticks) set for self-destruction
                paradox.getPersistentData().m_128379_("ParadoxTriggered", true);
                // Matches PARALYZE_TICKS, so the entity's self-destruct countdown and the player's
                // paralysis run side by side.
                paradox.getPersistentData().m_128405_("ParadoxSelfDestruct", 100);
                // Stop the entity from following the player so it performs the self-destruct in place
                paradox.m_21573_().m_26573_();
                // Navigation is stopped and the target cleared so the Paradox waits in place until
                // onEntityTick removes it.
                paradox.m_6710_(null); // Explicitly stop targeting the player to avoid attack logic conflicts
                // Apply Paralysis effect tags to the player
                player.getPersistentData().m_128379_("ParadoxParalyzed", true);
                player.getPersistentData().m_128405_("ParadoxParalyzeTimer", PARALYZE_TICKS);
                // The UUID is what both the view lock and clearParalysis use to find this exact
                // entity.
                player.getPersistentData().m_128362_("ParadoxUUID", paradox.m_20148_());
            }
        }
    }
    // --- Self-Destruction Tick ---
    // This event handles the countdown and the actual removal of the entity once the time is up
    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        Entity entity = event.getEntity();
        if (entity.m_9236_().m_5776_())
            return;
        // Only entities flagged by onPlayerAttacked count down; other Paradox entities are left
        // alone.
        if (entity instanceof ParadoxEntity paradox && paradox.getPersistentData().m_128471_("ParadoxTriggered")) {
            int timeLeft = paradox.getPersistentData().m_128451_("ParadoxSelfDestruct");
            // After 100 decrements the value reaches 0 and the next tick discards the entity.
            if (timeLeft > 0) {
                // Countdown the self-destruct timer
                paradox.getPersistentData().m_128405_("ParadoxSelfDestruct", timeLeft - 1);
                // Prevent movement
                paradox.m_21573_().m_26573_();
            } else {
                // 5 sec reached 0, remove entity
                paradox.m_146870_();
            }
        }
    }
    // --- Helper methods ---
    public static void spawnParadoxInFront(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        // Places the spawn 15 blocks along the facing direction: yaw 0 gives +15 on Z, yaw 90
        // gives -15 on X.
        float yawRad = (float) Math.toRadians(player.m_146908_());
        double spawnX = player.m_20185_() - (Math.sin(yawRad) * 15.0);
        double spawnZ = player.m_20189_() + (Math.cos(yawRad) * 15.0);
        // The int cast truncates toward zero, so -3.7 becomes -3 rather than -4 for negative
        // coordinates.
        int targetX = (int) spawnX;
        int targetZ = (int) spawnZ;
        // The Y comes from the heightmap for that column, ignoring leaves.
        int targetY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, targetX, targetZ);
        ParadoxEntity paradox = new ParadoxEntity(ViosttModEntities.PARADOX.get(), level);
        // Centered on the block, with yaw turned 180 degrees from the player's so it faces back
        // toward them.
        paradox.m_7678_(targetX + 0.5, targetY, targetZ + 0.5, player.m_146908_() + 180.0F, 0.0F);
        paradox.m_6710_(player);
        level.m_7967_(paradox);
    }
    // Primary way to remove the paralysis effects
    public static void clearParalysis(ServerPlayer player) {
        player.getPersistentData().m_128379_("ParadoxParalyzed", false);
        player.getPersistentData().m_128405_("ParadoxParalyzeTimer", 0);
        player.m_21195_(MobEffects.f_19610_);
        player.m_21195_(MobEffects.f_19597_);
        // Remove lingering paradox entities
        ServerLevel level = player.m_284548_();
        // The key is removed after lookup so later ticks do not search for an entity already
        // discarded.
        if (player.getPersistentData().m_128441_("ParadoxUUID")) {
            UUID uuid = player.getPersistentData().m_128342_("ParadoxUUID");
            Entity entity = level.m_8791_(uuid);
            if (entity != null) {
                entity.m_146870_();
            }
            player.getPersistentData().m_128473_("ParadoxUUID");
        }
        // clear  any previously spawned/targeting paradoxes
        List<ParadoxEntity> nearby = level.m_45976_(ParadoxEntity.class,
                player.m_20191_().m_82400_(30.0D));
        for (ParadoxEntity p : nearby) {
            p.m_146870_();
        }
    }

    /**
     * Discards the given entity first when it is still alive, then runs the full reset.
     */
    public static void clearParalysis(ServerPlayer player, Entity paradoxEntity) {
        if (paradoxEntity != null && paradoxEntity.m_6084_()) {
            paradoxEntity.m_146870_();
        }
        clearParalysis(player);
    }
    private static void resetSpawnTimer(ServerPlayer player, long currentTime) {
        // For example a roll of 12000 gives a delay of 48000 ticks, stored as current time plus
        // 48000.
        int randomTime = MIN_SPAWN_TICKS + RANDOM.nextInt(EXTRA_SPAWN_TICKS);
        player.getPersistentData().m_128356_("ParadoxTargetTime", currentTime + randomTime);
    }
}
