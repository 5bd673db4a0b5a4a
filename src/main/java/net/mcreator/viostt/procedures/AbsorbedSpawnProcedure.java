/*
 * Runs from each player's END-phase tick event to spawn and drive short-lived watchers. A counter
 * in the player's persistent data reaches CHECK_INTERVAL, and then a 5% roll lets
 * spawnAbsorbedStalker place a random type from STALKER_ENTITIES behind or around the player. The
 * mob is aimed at the player and gets a spawn tick, a lifetime and state NONE in its persistent
 * data. On every tick, updateNearbyStalkers turns listed mobs near the player toward them and
 * advances a string state machine: NONE lasts until the lifetime ends or the player looks at the
 * mob, and then handleSpotted chooses APPROACHING, lightning, DELAYED_DISAPPEAR or an immediate
 * m_146870_ call.
 */
package net.mcreator.viostt.procedures;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.mcreator.viostt.init.ViosttModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "viostt")
public class AbsorbedSpawnProcedure {
    private static final int CHECK_INTERVAL = 1200; // 60 секунд
    private static final double SPAWN_CHANCE = 0.05; // 5%

    private static final int MIN_LIFETIME_MINUTES = 10; // 10 минут
    private static final int MAX_LIFETIME_MINUTES = 30; // 30 минут
    /**
     * With 1200 ticks per minute (20 per second), the limits come to 12000 and 36000 ticks; the L
     * literal keeps the product in long.
     */
    private static final long MIN_LIFETIME_TICKS = MIN_LIFETIME_MINUTES * 1200L;
    private static final long MAX_LIFETIME_TICKS = MAX_LIFETIME_MINUTES * 1200L;

    private static final double TRACK_RADIUS = 40.0;
    private static final int MAX_SPAWN_ATTEMPTS = 8;

    /**
     * The three chances are cumulative bands in handleSpotted: a roll below 0.05 approaches, below
     * 0.20 strikes lightning, below 0.40 delays, and the remaining 60% ends the mob at once.
     */
    private static final double CHANCE_APPROACH = 0.05; // 5%
    private static final double CHANCE_LIGHTNING = 0.15; // 15%
    private static final double CHANCE_DELAYED_DISAPPEAR = 0.20; // 20%
    private static final int APPROACH_MAX_DURATION = 100; // длительность приближения в тиках
    /**
     * This is the step taken toward the player each tick; within the 100-tick limit a mob advances
     * at most 22 blocks, so one spotted more than about 23.5 blocks away hits the deadline before
     * reaching APPROACH_STOP_DISTANCE.
     */
    private static final double APPROACH_STEP = 0.22; // скорость
    private static final double APPROACH_STOP_DISTANCE = 1.5;

    // Задержка исчезновения (диапазон в тиках)
    private static final int DELAYED_DISAPPEAR_MIN_TICKS = 60;
    private static final int DELAYED_DISAPPEAR_MAX_TICKS = 200;

    /**
     * These keys live in each mob's persistent data and the state machine keeps no other record,
     * so a tracked mob without NBT_STATE is treated as NONE.
     */
    private static final String NBT_SPAWN_TICK = "AbsorbedSpawnTick";
    private static final String NBT_LIFETIME = "AbsorbedLifetimeTicks";
    private static final String NBT_STATE = "AbsorbedState";
    private static final String NBT_STATE_UNTIL = "AbsorbedStateUntilTick";
    private static final String NBT_HANDLED_TICK = "AbsorbedHandledTick";

    private static final Random RANDOM = new Random();

    /**
     * The list serves both as the spawn pool and as the filter in isStalkerEntity, so any mob of
     * these types near a player is tracked, including ones that spawnAbsorbedStalker did not
     * place.
     */
    private static final List<RegistryObject<? extends EntityType<?>>> STALKER_ENTITIES = Arrays.asList(
        ViosttModEntities.ABSORBED,
        ViosttModEntities.ENTITY_ERROR,
        ViosttModEntities.FACET,
        ViosttModEntities.FACLESS,
        ViosttModEntities.FOUND_1,
        ViosttModEntities.NOBODY,
        ViosttModEntities.WHAT,
        ViosttModEntities.DUBLE,
        ViosttModEntities.SAMPLE
    );

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Skips the START phase and any level whose m_5776_ is true, so the work below runs once
        // per player per tick.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_())
            return;
        Player player = event.player;

        // Tracking runs every tick, before the spawn roll and regardless of its outcome.
        updateNearbyStalkers(player);

        // Each player keeps their own counter, so checks come every 1200 ticks per player; with a
        // 5% chance the expected wait is 20 checks, which is 24000 ticks or about 20 minutes.
        long checkTimer = player.getPersistentData().m_128454_("AbsorbedCheckTimer");
        checkTimer++;

        if (checkTimer >= CHECK_INTERVAL) {
            checkTimer = 0;
            if (RANDOM.nextDouble() < SPAWN_CHANCE) {
                spawnAbsorbedStalker(player);
            }
        }
        player.getPersistentData().m_128356_("AbsorbedCheckTimer", checkTimer);
    }

    /**
     * Makes up to MAX_SPAWN_ATTEMPTS tries for a standable spot and spawns at most one mob; it
     * returns without effect for a null player or when m_5776_ is true.
     */
    public static void spawnAbsorbedStalker(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        try {
            BlockPos pos = null;
            for (int attempt = 0; attempt < MAX_SPAWN_ATTEMPTS; attempt++) {
                // Half the tries go 10 to 15 times lookVec's X and Z behind the player; the others
                // pick a point 20 to 30 blocks away at a uniform random angle.
                boolean spawnDirectlyBehind = RANDOM.nextBoolean();

                double spawnX, spawnZ;
                if (spawnDirectlyBehind) {
                    Vec3 lookVec = player.m_20154_();
                    double behindDistance = 10.0 + RANDOM.nextDouble() * 5.0;
                    spawnX = player.m_20185_() - lookVec.f_82479_ * behindDistance;
                    spawnZ = player.m_20189_() - lookVec.f_82481_ * behindDistance;
                } else {
                    double distance = 20.0 + RANDOM.nextDouble() * 10.0;
                    double angle = RANDOM.nextDouble() * Math.PI * 2.0;
                    spawnX = player.m_20185_() + Math.cos(angle) * distance;
                    spawnZ = player.m_20189_() + Math.sin(angle) * distance;
                }

                BlockPos.MutableBlockPos candidate = new BlockPos.MutableBlockPos(spawnX, player.m_20186_(), spawnZ);
                // Starting at the player's height, the candidate is lowered until the block below
                // it passes m_60815_, then raised out of any block that passes m_60815_. Both
                // loops stop at the bounds m_141937_ and m_151558_, and isSolidStandableGround
                // decides whether the result is usable.
                while (!world.m_8055_(candidate.m_7495_()).m_60815_() && candidate.m_123342_() > world.m_141937_()) {
                    candidate.m_122184_(0, -1, 0);
                }
                while (world.m_8055_(candidate).m_60815_() && candidate.m_123342_() < world.m_151558_()) {
                    candidate.m_122184_(0, 1, 0);
                }
                if (isSolidStandableGround(world, candidate)) {
                    pos = candidate.m_7949_();
                    break;
                }
            }

            // If every try failed, nothing spawns; when called from onPlayerTick the timer is
            // already reset, so the next chance comes a full interval later.
            if (pos == null) return;

            double entityX = pos.m_123341_() + 0.5;
            double entityY = pos.m_123342_();
            double entityZ = pos.m_123343_() + 0.5;

            double dx = player.m_20185_() - entityX;
            // Aims from 1.62 above the block floor toward the player's m_20188_ point.
            double dy = player.m_20188_() - (entityY + 1.62);
            double dz = player.m_20189_() - entityZ;
            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
            // Converts atan2 to degrees and subtracts 90. A player due +Z (dx 0, dz 5) gives 90 -
            // 90 = 0, and one due -X gives 180 - 90 = 90. Pitch is negative when the player is
            // higher.
            float yaw = (float) (Math.atan2(dz, dx) * (180 / Math.PI)) - 90.0f;
            float pitch = (float) -(Math.atan2(dy, horizontalDistance) * (180 / Math.PI));

            EntityType<?> rawType = STALKER_ENTITIES.get(RANDOM.nextInt(STALKER_ENTITIES.size())).get();
            // A type whose created instance is null or not a Mob is skipped, and nothing spawns.
            if (rawType.m_20615_(world) instanceof Mob entity) {
                entity.m_7678_(entityX, entityY, entityZ, yaw, pitch);
                entity.m_146922_(yaw);
                entity.m_146926_(pitch);
                entity.m_5618_(yaw);
                entity.m_5616_(yaw);

                entity.m_21557_(true);
                entity.m_21530_();

                long spawnTick = world.m_46467_();
                // The lifetime is uniform in [12000, 36000) ticks; for example, a draw of 0.5
                // gives 12000 + 12000 = 24000.
                long lifetime = MIN_LIFETIME_TICKS + (long) (RANDOM.nextDouble() * (MAX_LIFETIME_TICKS - MIN_LIFETIME_TICKS));

                CompoundTag data = entity.getPersistentData();
                data.m_128356_(NBT_SPAWN_TICK, spawnTick);
                data.m_128356_(NBT_LIFETIME, lifetime);
                data.m_128359_(NBT_STATE, "NONE");

                // The tags are written before m_7967_ adds the mob, so the first tick that tracks
                // it already finds them.
                world.m_7967_(entity);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a failed spawn does not interrupt the
            // player's tick.
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the block below passes m_60783_ for the UP face and its m_60819_
     * passes m_76178_. Both standPos and the block above it must also fail m_60815_ and pass
     * m_76178_, which gives two blocks of room.
     */
    private static boolean isSolidStandableGround(Level world, BlockPos standPos) {
        BlockPos groundPos = standPos.m_7495_();
        BlockState groundState = world.m_8055_(groundPos);
        if (!groundState.m_60783_(world, groundPos, Direction.UP)) return false;
        if (!groundState.m_60819_().m_76178_()) return false;

        BlockState feetState = world.m_8055_(standPos);
        BlockState headState = world.m_8055_(standPos.m_7494_());
        return (!feetState.m_60815_() && feetState.m_60819_().m_76178_()) &&
            (!headState.m_60815_() && headState.m_60819_().m_76178_());
    }

    private static void updateNearbyStalkers(Player player) {
        Level world = player.m_9236_();

        Vec3 playerEyePos = player.m_146892_();
        Vec3 lookVec = player.m_20154_();

        long now = world.m_46467_();
        AABB area = new AABB(
            player.m_20185_() - TRACK_RADIUS, player.m_20186_() - TRACK_RADIUS, player.m_20189_() - TRACK_RADIUS,
            player.m_20185_() + TRACK_RADIUS, player.m_20186_() + TRACK_RADIUS, player.m_20189_() + TRACK_RADIUS
        );
        // The search box extends 40 along every axis, so it is a cube rather than a sphere and its
        // corners reach about 69 blocks away.
        List<Mob> nearbyMobs = world.m_45976_(Mob.class, area);

        for (Mob mob : nearbyMobs) {
            if (!isStalkerEntity(mob.m_6095_())) continue;

            CompoundTag data = mob.getPersistentData();
            // A mob near several players is handled once a tick, for the first of them.
            if (data.m_128454_(NBT_HANDLED_TICK) == now) continue;
            data.m_128356_(NBT_HANDLED_TICK, now);
            String state = data.m_128441_(NBT_STATE) ? data.m_128461_(NBT_STATE) : "NONE";

            // Mobs that are not approaching are re-aimed in place at the player's m_20188_ point
            // every tick; approaching ones get their yaw from handleApproaching instead.
            if (!state.equals("APPROACHING")) {
                double dx = player.m_20185_() - mob.m_20185_();
                double dy = player.m_20188_() - mob.m_20188_();
                double dz = player.m_20189_() - mob.m_20189_();
                double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
                float yaw = (float) (Math.atan2(dz, dx) * (180 / Math.PI)) - 90.0f;
                float pitch = (float) -(Math.atan2(dy, horizontalDistance) * (180 / Math.PI));
                mob.m_7678_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), yaw, pitch);
                mob.m_5618_(yaw);
                mob.m_5616_(yaw);
            }

            switch (state) {
                case "NONE" -> {
                    long spawnTick = data.m_128454_(NBT_SPAWN_TICK);
                    long lifetime = data.m_128454_(NBT_LIFETIME);
                    // Only mobs carrying a positive spawn tick and lifetime expire: one spawned at
                    // 5000 with lifetime 12000 ends at tick 17000. Mobs without these tags never
                    // time out here.
                    if (spawnTick > 0 && lifetime > 0 && now - spawnTick >= lifetime) {
                        mob.m_146870_();
                        continue;
                    }

                    // Compares lookVec with the direction from the player's eye to the mob at its
                    // m_20192_ height; for unit vectors, a dot above 0.95 means within about 18
                    // degrees. Every branch of handleSpotted changes the state or ends the mob, so
                    // each mob is rolled only once.
                    Vec3 mobPos = mob.m_20182_().m_82520_(0, mob.m_20192_(), 0);
                    Vec3 toMobVec = mobPos.m_82546_(playerEyePos).m_82541_();
                    double dotProduct = lookVec.m_82526_(toMobVec);
                    if (dotProduct > 0.95) {
                        handleSpotted(player, mob, now);
                    }
                }
                case "APPROACHING" -> {
                    handleApproaching(player, mob, now);
                }
                case "DELAYED_DISAPPEAR" -> {
                    // Waits out the random delay set by handleSpotted; the lifetime check no
                    // longer applies in this state.
                    long until = data.m_128454_(NBT_STATE_UNTIL);
                    if (now >= until) {
                        mob.m_146870_();
                    }
                }
                // An unknown state string is reset to NONE, after the mob has already been aimed
                // this tick.
                default -> data.m_128359_(NBT_STATE, "NONE");
            }
        }
    }

    private static void handleSpotted(Player player, Mob mob, long now) {
        double roll = RANDOM.nextDouble();
        if (roll < CHANCE_APPROACH) {
            // Приближение
            CompoundTag data = mob.getPersistentData();
            data.m_128359_(NBT_STATE, "APPROACHING");
            data.m_128356_(NBT_STATE_UNTIL, now + APPROACH_MAX_DURATION);
        } else if (roll < CHANCE_APPROACH + CHANCE_LIGHTNING) {
            strikeLightning(player);
            mob.m_146870_();
        } else if (roll < CHANCE_APPROACH + CHANCE_LIGHTNING + CHANCE_DELAYED_DISAPPEAR) {
            // nextInt(141) yields 0 to 140, so the delay covers 60 to 200 ticks inclusive.
            int delay = DELAYED_DISAPPEAR_MIN_TICKS + RANDOM.nextInt(DELAYED_DISAPPEAR_MAX_TICKS - DELAYED_DISAPPEAR_MIN_TICKS + 1);
            CompoundTag data = mob.getPersistentData();
            data.m_128359_(NBT_STATE, "DELAYED_DISAPPEAR");
            data.m_128356_(NBT_STATE_UNTIL, now + delay);
        } else {
            mob.m_146870_();
        }
    }

    /**
     * Ends the mob once the 100-tick deadline passes or when it is within 1.5 of the player;
     * otherwise it takes one step.
     */
    private static void handleApproaching(Player player, Mob mob, long now) {
        CompoundTag data = mob.getPersistentData();
        long until = data.m_128454_(NBT_STATE_UNTIL);
        if (now >= until) {
            mob.m_146870_();
            return;
        }

        Vec3 mobPos = mob.m_20182_();
        Vec3 toPlayer = player.m_20182_().m_82546_(mobPos);
        double distance = toPlayer.m_82553_();

        if (distance <= APPROACH_STOP_DISTANCE) {
            mob.m_146870_();
            return;
        }

        // The step is scaled along the full 3D direction but only X and Z are applied, so the mob
        // keeps its Y and moves less horizontally when the player is above or below it.
        Vec3 step = toPlayer.m_82541_().m_82490_(Math.min(APPROACH_STEP, distance));
        double newX = mobPos.f_82479_ + step.f_82479_;
        double newZ = mobPos.f_82481_ + step.f_82481_;

        double dx = player.m_20185_() - newX;
        double dz = player.m_20189_() - newZ;
        float yaw = (float) (Math.atan2(dz, dx) * (180 / Math.PI)) - 90.0f;
        // Keeps the current m_146909_ value as the pitch and only turns the yaw.
        mob.m_7678_(newX, mobPos.f_82480_, newZ, yaw, mob.m_146909_());
        mob.m_5618_(yaw);
        mob.m_5616_(yaw);
    }

    private static void strikeLightning(Player player) {
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        // If m_20615_ yields null, no bolt appears; the caller still ends the mob.
        LightningBolt lightning = EntityType.f_20465_.m_20615_(world);
        if (lightning != null) {
            lightning.m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_());
            world.m_7967_(lightning);
        }
    }

    /**
     * Checks each registered type in turn by identity; this runs for every mob in the box on every
     * tick.
     */
    private static boolean isStalkerEntity(EntityType<?> type) {
        for (RegistryObject<? extends EntityType<?>> registryObject : STALKER_ENTITIES) {
            if (registryObject.get() == type) return true;
        }
        return false;
    }
}
