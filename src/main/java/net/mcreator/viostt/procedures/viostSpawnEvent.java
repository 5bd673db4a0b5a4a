/*
 * Spawns one tracked entity near each server-side player on a per-player countdown. It also
 * removes that entity after a fixed lifetime or once it has killed the player. The countdown, the
 * tracked entity's UUID and its life counter are kept in one compound inside the player's
 * persistent data. onPlayerClone copies that compound to the new player after a death, so state
 * carries across respawns. Each path that ends an encounter clears the UUID and life counter and
 * resets the countdown to the full interval.
 */
package net.mcreator.viostt.procedures;

import java.util.Random;
import java.util.UUID;

import net.mcreator.viostt.entity.ViostEntity;
import net.mcreator.viostt.init.ViosttModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "viostt")
public class viostSpawnEvent {

    /**
     * 18000 ticks between encounters, counted only on ticks where the player passes the mode and
     * alive checks.
     */
    private static final int SPAWN_INTERVAL_TICKS = 18000;
    private static final int SPAWN_RADIUS         = 30;
    private static final int LIFETIME_TICKS        = 1200;

    private static final String PERSISTED_TAG = "ViostSpawnEventData";
    private static final String TIMER_KEY     = "SpawnTimer";
    private static final String UUID_KEY      = "ViostUUID";
    private static final String LIFE_KEY      = "ViostLifeTimer";

    private static final TextColor PURE_RED   = TextColor.m_131266_(0xFF0000);
    private static final Random   RANDOM      = new Random();

    // ─── Respawn ──────────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Copies only on death respawns. The copy keeps the countdown and any tracked UUID on the
        // new player entity.
        if (!event.isWasDeath()) return;

        CompoundTag oldData = event.getOriginal().getPersistentData();
        CompoundTag newData = event.getEntity().getPersistentData();

        if (oldData.m_128441_(PERSISTED_TAG)) {
            newData.m_128365_(PERSISTED_TAG, oldData.m_128469_(PERSISTED_TAG).m_6426_());
        }
    }

    // ─── Tick ─────────────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        Level level   = player.m_9236_();
        if (level.m_5776_() || !(level instanceof ServerLevel serverLevel)) return;

        // Players excluded by these checks leave the timer untouched, so the countdown pauses
        // rather than resets.
        if (player.m_7500_() || player.m_5833_()) return;
        if (!player.m_6084_()) return;

        CompoundTag root = player.getPersistentData();
        // On first use the countdown starts full. It is decremented on this same tick, so the
        // first spawn happens after about 18001 counted ticks.
        if (!root.m_128441_(PERSISTED_TAG)) {
            CompoundTag d = new CompoundTag();
            d.m_128405_(TIMER_KEY, SPAWN_INTERVAL_TICKS);
            root.m_128365_(PERSISTED_TAG, d);
        }
        CompoundTag data = root.m_128469_(PERSISTED_TAG);

        if (data.m_128441_(UUID_KEY)) {
            UUID   entityUuid = data.m_128342_(UUID_KEY);
            // The UUID is looked up only in the player's current level. After a dimension change
            // the entity is not found and the encounter ends.
            Entity entity     = serverLevel.m_8791_(entityUuid);

            if (entity == null || !entity.m_6084_()) {
                clearViostState(player);
                data.m_128405_(TIMER_KEY, SPAWN_INTERVAL_TICKS);
                return;
            }

            // The life counter rises only on ticks this player is counted. At 1200 the entity is
            // discarded and the countdown restarts.
            int lifeTimer = data.m_128451_(LIFE_KEY) + 1;
            data.m_128405_(LIFE_KEY, lifeTimer);

            if (lifeTimer >= LIFETIME_TICKS) {
                entity.m_146870_();
                clearViostState(player);
                data.m_128405_(TIMER_KEY, SPAWN_INTERVAL_TICKS);
            }
            return;
        }

        int timer = data.m_128451_(TIMER_KEY);
        // The countdown is reset even if spawnViost fails to add the entity, so a failed spawn
        // waits a full interval.
        if (timer <= 0) {
            spawnViost(player, serverLevel);
            data.m_128405_(TIMER_KEY, SPAWN_INTERVAL_TICKS);
        } else {
            data.m_128405_(TIMER_KEY, timer - 1);
        }
    }

    // ─── Death ────────────────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;

        Entity killer = event.getSource().m_7640_();
        // Reacts only when the direct killer entity is the very entity tracked for this player,
        // matched by UUID.
        if (!(killer instanceof ViostEntity viost)) return;

        CompoundTag data = getPersisted(player);
        if (!data.m_128441_(UUID_KEY) || !data.m_128342_(UUID_KEY).equals(viost.m_20148_())) return;

        viost.m_146870_();
        clearViostState(player);
        data.m_128405_(TIMER_KEY, SPAWN_INTERVAL_TICKS);
    }

    // ─── Private helpers ──────────────────────────────────────────────────────

    private static CompoundTag getPersisted(Player player) {
        CompoundTag root = player.getPersistentData();
        if (!root.m_128441_(PERSISTED_TAG)) {
            CompoundTag d = new CompoundTag();
            d.m_128405_(TIMER_KEY, SPAWN_INTERVAL_TICKS);
            root.m_128365_(PERSISTED_TAG, d);
        }
        return root.m_128469_(PERSISTED_TAG);
    }

    private static void clearViostState(Player player) {
        CompoundTag data = getPersisted(player);
        data.m_128473_(UUID_KEY);
        data.m_128473_(LIFE_KEY);
    }

    private static void spawnViost(Player player, ServerLevel serverLevel) {
        if (ViosttModEntities.VIOST.get() == null) return;

        BlockPos spawnPos = findSpawnPosition(player, serverLevel);

        ViostEntity entity = new ViostEntity(
                ViosttModEntities.VIOST.get(),
                serverLevel
        );
        entity.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, player.m_146908_(), 0.0f);
        entity.m_6710_(player);

        // The UUID and life counter are stored only after the entity was actually added to the
        // level.
        if (!serverLevel.m_7967_(entity)) return;

        CompoundTag data = getPersisted(player);
        data.m_128362_(UUID_KEY,  entity.m_20148_());
        data.m_128405_(LIFE_KEY,  0);

        MutableComponent run = Component.m_237113_("RUN").m_6270_(Style.f_131099_.m_131148_(PURE_RED));
        player.m_5661_(run, true);
    }

    private static BlockPos findSpawnPosition(Player player, Level world) {
        BlockPos playerPos = player.m_20183_();

        // Makes up to 40 tries with x and z offsets from -30 to 30. Offsets where both are within
        // 4 are rejected. Each column is scanned down from 3 above the player to the world's
        // minimum height. The first non-empty block with two empty blocks above it gives the spot
        // just above it.
        for (int attempts = 0; attempts < 40; attempts++) {
            int offsetX = RANDOM.nextInt(SPAWN_RADIUS * 2 + 1) - SPAWN_RADIUS;
            int offsetZ = RANDOM.nextInt(SPAWN_RADIUS * 2 + 1) - SPAWN_RADIUS;

            // Skip offsets that land right next to the player
            if (Math.abs(offsetX) < 5 && Math.abs(offsetZ) < 5) continue;

            BlockPos checkPos = playerPos.m_7918_(offsetX, 3, offsetZ);
            for (int y = checkPos.m_123342_(); y >= world.m_141937_(); y--) {
                BlockPos groundPos = new BlockPos(checkPos.m_123341_(), y, checkPos.m_123343_());
                BlockPos abovePos  = groundPos.m_7494_();
                if (!world.m_46859_(groundPos) && world.m_46859_(abovePos) && world.m_46859_(abovePos.m_7494_())) {
                    return abovePos;
                }
            }
        }

        // If every try fails, the fallback is 4 blocks along the opposite of the player's
        // horizontal facing. This spot is not checked for space.
        return playerPos.m_5484_(player.m_6350_().m_122424_(), 4);
    }
}
