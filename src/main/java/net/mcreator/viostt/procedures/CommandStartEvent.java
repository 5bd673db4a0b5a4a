/*
 * Registers the `/slideshow` command and the operator-level `/viost` command tree, and runs the
 * effects those commands trigger. The effects include spawning the mod's entities around the
 * calling player, removing them level-wide, placing structure templates, and one-off block, sound,
 * time and status-effect events. Most spawn methods share one recipe: pick a point on a circle
 * around the player, climb out of solid blocks, drop onto the ground, then add the entity turned
 * 180 degrees from the player's yaw. Three subscribers keep state across ticks: a per-player
 * counter in persistent NBT that spawns a random structure on an interval, a shared map that
 * counts down each Viost's lifetime on server ticks, and a death hook that discards a Viost once
 * it kills a player. Delayed effects sleep on a background thread and hand their world changes
 * back to the server thread through its executor.
 */
package net.mcreator.viostt.procedures;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.viostt.entity.AbsorbedEntity;
import net.mcreator.viostt.entity.MrGiftEntity;
import net.mcreator.viostt.entity.OculusEntity;
import net.mcreator.viostt.entity.ParadoxEntity;
import net.mcreator.viostt.entity.RiombEntity;
import net.mcreator.viostt.entity.SolipsEntity;
import net.mcreator.viostt.entity.TheBlockedEntity;
import net.mcreator.viostt.entity.TheFracturerEntity;
import net.mcreator.viostt.entity.TheSplitterEntity;
import net.mcreator.viostt.entity.ViostEntity;
import net.mcreator.viostt.init.ViosttModEntities;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "viostt")
public class CommandStartEvent {

    /**
     * Half-width of the square searched by findSpawnPosition: offsets are drawn from -20 to 20 on
     * X and Z, so candidate columns lie in a 41 by 41 block square centred on the player.
     */
    private static final int SPAWN_RADIUS = 20;
    /**
     * Effect length for startEvent in ticks; at the standard 20 ticks per second, 200 ticks is 10
     * seconds.
     */
    private static final int SLOWNESS_DURATION = 200;
    /**
     * Passed as the effect amplifier, which is zero-based, so 1 gives level II of the effect.
     */
    private static final int SLOWNESS_LEVEL = 1;

    /**
     * Ticks a player must accumulate before onPlayerTick spawns a random structure; 108000 / 20
     * ticks per second = 5400 seconds, or 90 minutes of play.
     */
    private static final int HOUSE_SPAWN_INTERVAL = 108000;
    /**
     * Template names under the viostt namespace, used both as tab suggestions for `/viost
     * structure` and as the pool spawnRandomHouse draws from uniformly, so each of the seven
     * entries has a 1 in 7 chance.
     */
    public static final String[] AVAILABLE_STRUCTURES = {
            "parallaxkingdom",
            "thehouse2",
            "thehouse5",
            "obsidians",
            "treehouse",
            "biggggghouse",
            "obsidians3"
    };

    /**
     * Sound event built lazily by registerSound; while it stays null, playScarySound falls back to
     * a vanilla sound.
     */
    private static SoundEvent SPAWN_SOUND = null;
    /**
     * Set only after registerSound succeeds, so a failed attempt leaves it false and the next call
     * tries again.
     */
    private static boolean soundRegistered = false;
    /**
     * Shared by the spawn, structure and trigger methods, and also read from the background thread
     * in forceTriggerBlockSound; java.util.Random tolerates use from several threads.
     */
    private static final Random RANDOM = new Random();
    /**
     * Remaining lifetime in ticks of each Viost spawned by startEvent, keyed by entity instance. A
     * concurrent map lets onServerTick remove entries while iterating its key set without a
     * ConcurrentModificationException, and lets stopEvent and onLivingDeath remove entries at the
     * same time.
     */
    private static final Map<ViostEntity, Integer> ACTIVE_VIOST_TIMERS = new ConcurrentHashMap<>();
    /**
     * 1200 ticks / 20 per second = 60 seconds before onServerTick discards a Viost that is still
     * alive.
     */
    private static final int VIOST_LIFETIME_TICKS = 1200;
    /**
     * Colour 0xFF0000, used by showRunMessage for the RUN text.
     */
    private static final TextColor PURE_RED = TextColor.m_131266_(0xFF0000);

    /**
     * Builds both command trees when commands are registered. Each leaf resolves the player from
     * the command source, delegates to one static method, then returns 1, which Brigadier counts
     * as one success. Because several start methods catch and print their own exceptions, a failed
     * spawn still reports success.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The top-level `/slideshow` has no requires clause, so any player can run it. It applies
        // its effect only after a ten second wait (see startDelayedSlideshow), unlike `/viost
        // slideshow`, which applies it at once.
        dispatcher.register(Commands.m_82127_("slideshow")
                .executes(context -> {
                    Player player = context.getSource().m_81375_();
                    startDelayedSlideshow(player);
                    return 1;
                })
        );

        // Everything under `/viost` needs permission level 2, the usual operator level. Start and
        // stop pairs come in two shapes: flat words such as start/stop and riomb/riombstop, and
        // nested ones such as oculus start / oculus stop.
        dispatcher.register(Commands.m_82127_("viost").requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("start")
                        .executes(context -> {
                            Player player = context.getSource().m_81375_();
                            startEvent(player);
                            return 1;
                        })
                )
                .then(Commands.m_82127_("stop")
                        .executes(context -> {
                            Player player = context.getSource().m_81375_();
                            stopEvent(player);
                            return 1;
                        })
                )
                .then(Commands.m_82127_("riomb")
                        .executes(context -> {
                            Player player = context.getSource().m_81375_();
                            startRiombEvent(player);
                            return 1;
                        })
                )
                .then(Commands.m_82127_("riombstop")
                        .executes(context -> {
                            Player player = context.getSource().m_81375_();
                            stopRiombEvent(player);
                            return 1;
                        })
                )
                .then(Commands.m_82127_("oculus")
                        .then(Commands.m_82127_("start").executes(c -> { startOculusEvent(c.getSource().m_81375_()); return 1; }))
                        .then(Commands.m_82127_("stop").executes(c -> { stopOculusEvent(c.getSource().m_81375_()); return 1; }))
                )
                .then(Commands.m_82127_("mrgift")
                        .then(Commands.m_82127_("start")
                                .executes(c -> { startMrGiftEvent(c.getSource().m_81375_()); return 1; }))
                        .then(Commands.m_82127_("stop")
                                .executes(c -> { stopMrGiftEvent(c.getSource().m_81375_()); return 1; }))
                )
                .then(Commands.m_82127_("absorbed")
                        .then(Commands.m_82127_("start").executes(c -> { startAbsorbedEvent(c.getSource().m_81375_()); return 1; }))
                        .then(Commands.m_82127_("stop").executes(c -> { stopAbsorbedEvent(c.getSource().m_81375_()); return 1; }))
                )
                .then(Commands.m_82127_("splitter")
                        .then(Commands.m_82127_("start").executes(c -> { startSplitterEvent(c.getSource().m_81375_()); return 1; }))
                        .then(Commands.m_82127_("stop").executes(c -> { stopSplitterEvent(c.getSource().m_81375_()); return 1; }))
                )
                .then(Commands.m_82127_("fracturer")
                        .then(Commands.m_82127_("start").executes(c -> { startFracturerEvent(c.getSource().m_81375_()); return 1; }))
                        .then(Commands.m_82127_("stop").executes(c -> { stopFracturerEvent(c.getSource().m_81375_()); return 1; }))
                )
                .then(Commands.m_82127_("blocked")
                        .then(Commands.m_82127_("start").executes(c -> { startBlockedEvent(c.getSource().m_81375_()); return 1; }))
                        .then(Commands.m_82127_("stop").executes(c -> { stopBlockedEvent(c.getSource().m_81375_()); return 1; }))
                )
                .then(Commands.m_82127_("endevent")
                        .then(Commands.m_82127_("start")
                                .executes(c -> { EndEventProcedure.startEvent(c.getSource().m_81375_()); return 1; }))
                )
                .then(Commands.m_82127_("structure")
                        .executes(context -> {
                            // With no name argument, a template is drawn at random from
                            // AVAILABLE_STRUCTURES.
                            Player player = context.getSource().m_81375_();
                            spawnRandomHouse(player);
                            return 1;
                        })
                        .then(Commands.m_82129_("name", StringArgumentType.string())
                                .suggests((context, builder) -> {
                                    // Suggestions only offer the known template names; the
                                    // argument itself accepts any string, and that string goes
                                    // straight to spawnStructure, which messages the player with
                                    // the outcome.
                                    return SharedSuggestionProvider.m_82967_(AVAILABLE_STRUCTURES, builder);
                                })
                                .executes(context -> {
                                    String structureName = StringArgumentType.getString(context, "name");
                                    Player player = context.getSource().m_81375_();
                                    spawnStructure(player, structureName);
                                    return 1;
                                })
                        )
                )
                .then(Commands.m_82127_("hourly")
                        .executes(context -> {
                            Player player = context.getSource().m_81375_();
                            // The hourly and stalker events keep their own state in other
                            // procedures; these commands only force them on or off.
                            HourlyEventProcedure.forceStartEvent(player);
                            return 1;
                        })
                )
                .then(Commands.m_82127_("hourlystop")
                        .executes(context -> {
                            Player player = context.getSource().m_81375_();
                            HourlyEventProcedure.forceStopEvent(player);
                            return 1;
                        })
                )
                .then(Commands.m_82127_("parallax")
                        .then(Commands.m_82127_("start")
                                .executes(c -> { startParallaxEvent(c.getSource().m_81375_()); return 1; }))
                        .then(Commands.m_82127_("stop")
                                .executes(c -> { stopParallaxEvent(c.getSource().m_81375_()); return 1; }))
                )

                .then(Commands.m_82127_("paradox")
                        .then(Commands.m_82127_("start")
                                .executes(c -> {
                                    startParadoxEvent(c.getSource().m_81375_());
                                    return 1;
                                }))
                        .then(Commands.m_82127_("stop")
                                .executes(c -> {
                                    stopParadoxEvent(c.getSource().m_81375_());
                                    return 1;
                                }))
                )

                .then(Commands.m_82127_("stalker")
                        .then(Commands.m_82127_("trigger")
                                .executes(context -> {
                                    Player player = context.getSource().m_81375_();
                                    triggerStalkerWatcherEvent(player);
                                    return 1;
                                })
                        )
                        .then(Commands.m_82127_("stop")
                                .executes(c -> { StalkerWatcher.forceStopStalker(c.getSource().m_81375_()); return 1; }))
                )
                .then(Commands.m_82127_("fire")
                        .executes(c -> {
                            forceTriggerFire(c.getSource().m_81375_());
                            return 1;
                        })
                )
                .then(Commands.m_82127_("damage")
                        .executes(c -> {
                            forceTriggerDamage(c.getSource().m_81375_());
                            return 1;
                        })
                )
                .then(Commands.m_82127_("obsidian")
                        .executes(c -> {
                            forceTriggerObsidian(c.getSource().m_81375_());
                            return 1;
                        })
                )
                .then(Commands.m_82127_("glass")
                        .executes(c -> {
                            forceTriggerGlass(c.getSource().m_81375_());
                            return 1;
                        })
                )
                .then(Commands.m_82127_("book")
                        .executes(c -> {
                            forceTriggerBook(c.getSource().m_81375_());
                            return 1;
                        })
                )
                .then(Commands.m_82127_("bed")
                        .executes(c -> {
                            forceTriggerBed(c.getSource().m_81375_());
                            return 1;
                        })
                )
                .then(Commands.m_82127_("flicker")
                        .executes(c -> {
                            forceTriggerTimeFlicker(c.getSource().m_81375_());
                            return 1;
                        })
                )
                .then(Commands.m_82127_("entity")
                        .executes(c -> {
                            forceTriggerEntity(c.getSource().m_81375_());
                            return 1;
                        })
                )
                .then(Commands.m_82127_("blocksound")
                        .executes(c -> {
                            forceTriggerBlockSound(c.getSource().m_81375_());
                            return 1;
                        })
                )
                .then(Commands.m_82127_("slideshow")
                        .executes(c -> {
                            forceTriggerSlideshow(c.getSource().m_81375_());
                            return 1;
                        })
                )
                .then(Commands.m_82127_("error")
                        .executes(c -> {
                            // Takes no player and only writes a line to standard output.
                            forceTriggerDesktopError();
                            return 1;
                        })
                )
                .then(Commands.m_82127_("headsnap")
                        .executes(c -> {
                            forceTriggerHeadSnap(c.getSource().m_81375_());
                            return 1;
                        })
                )
                .then(Commands.m_82127_("lava")
                        .executes(c -> {
                            forceTriggerLava(c.getSource().m_81375_());
                            return 1;
                        })
                )
                .then(Commands.m_82127_("skyobsidian")
                        .executes(c -> {
                            forceTriggerSkyObsidian(c.getSource().m_81375_());
                            return 1;
                        })
                )
        );
    }
    /**
     * Applies the same effect as `/viost slideshow`, but ten seconds later. The wait happens on a
     * new thread so the server thread is not blocked. The effect itself is queued back onto the
     * server thread with execute, because world and entity state are only touched from that
     * thread.
     */
    public static void startDelayedSlideshow(Player player) {
        // Client-side levels are skipped, so the thread only starts on the server.
        if (player == null || player.m_9236_().m_5776_()) return;
        new Thread(() -> {
            try {
                Thread.sleep(10000);
                // The level is read after the wait, so a player who changed dimension in the
                // meantime is handled through their new level.
                Level currentLevel = player.m_9236_();
                if (currentLevel instanceof ServerLevel level && level.m_7654_() != null) {
                    level.m_7654_().execute(() -> {
                        // Checked on the server thread, so a player that is no longer alive after
                        // the ten seconds gets nothing.
                        if (player.m_6084_()) {
                            forceTriggerSlideshow(player);
                        }
                    });
                }
            } catch (InterruptedException ignored) {}
        }).start();
    }
    /**
     * Places the named viostt template on the surface 16 to 32 blocks from the player in a random
     * direction and reports the result in chat. Example: angle 0 and radius 16 put the corner at
     * (player X + 16, player Z), at the Y that the WORLD_SURFACE heightmap gives for that column.
     */
    public static void spawnStructure(Player player, String selectedTemplateName) {
        Level world = player.m_9236_();
        // Templates can only be placed in a server level, so client calls and other level types
        // return silently.
        if (world.m_5776_() || !(world instanceof ServerLevel serverLevel)) return;

        // Resolves to viostt:<name>, where the name comes straight from the command argument or
        // from AVAILABLE_STRUCTURES.
        ResourceLocation templateLocation = new ResourceLocation("viostt", selectedTemplateName);
        StructureTemplate template = serverLevel.m_215082_().m_230359_(templateLocation);

        if (template != null) {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            // nextDouble is in [0, 1), so the radius is in [16, 32).
            double radius = 16 + RANDOM.nextDouble() * 16;
            // The int cast truncates toward zero rather than flooring, so negative coordinates
            // move up to one block toward zero.
            int spawnX = (int) (player.m_20185_() + Math.cos(angle) * radius);
            int spawnZ = (int) (player.m_20189_() + Math.sin(angle) * radius);
            // The WORLD_SURFACE height is the position just above the column's topmost non-air
            // block, so the template's base sits on top of the terrain.
            int spawnY = world.m_6924_(Heightmap.Types.WORLD_SURFACE, spawnX, spawnZ);

            // Used both as the placement origin and as the pivot. With Rotation.NONE and
            // Mirror.NONE the pivot has no effect, and the template extends from this corner into
            // positive X, Y and Z.
            BlockPos spawnTo = new BlockPos(spawnX, spawnY, spawnZ);

            // The final argument 2 is the block flag that sends the changes to clients. The
            // returned boolean decides which chat message follows.
            boolean placed = template.m_230328_(
                    serverLevel,
                    spawnTo,
                    spawnTo,
                    new StructurePlaceSettings()
                            .m_74377_(Mirror.NONE)
                            .m_74379_(Rotation.NONE)
                            .m_230324_(world.m_213780_())
                            .m_74383_(BlockIgnoreProcessor.f_74046_)
                            .m_74392_(false),
                    world.m_213780_(),
                    2
            );

            if (placed) {
                player.m_213846_(Component.m_237113_("§a[Viostt] Структура §e" + selectedTemplateName + " §aзаспавнена на X: " + spawnX + " Y: " + spawnY + " Z: " + spawnZ));
            } else {
                player.m_213846_(Component.m_237113_("§c[Viostt] Не удалось разместить структуру §e" + selectedTemplateName));
            }
        } else {
            player.m_213846_(Component.m_237113_("§c[Viostt] Структура §e" + selectedTemplateName + " §cне найдена!"));
        }
    }

    public static void spawnRandomHouse(Player player) {
        // Uniform choice: nextInt(7) yields an index from 0 to 6.
        String selectedTemplateName = AVAILABLE_STRUCTURES[RANDOM.nextInt(AVAILABLE_STRUCTURES.length)];
        spawnStructure(player, selectedTemplateName);
    }

    /**
     * Counts ticks per player in the player's persistent NBT, so the count is stored with the
     * player's data rather than only in memory. Each time the count reaches HOUSE_SPAWN_INTERVAL
     * it calls spawnRandomHouse.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs in the END phase only, so the count advances once per player per tick, and only on
        // the server side.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            Player player = event.player;
            // Per-player tick counter; a random structure spawns near the player once it reaches the interval
            CompoundTag data = player.getPersistentData();
            // A missing key reads as 0, so a new player starts counting from the first tick.
            long houseTime = data.m_128454_("CommandHouseSpawnTimer");
            houseTime++;

            // Reset to 0 after every attempt, so the next structure comes another 108000 ticks
            // later; the counter resets even when placement fails.
            if (houseTime >= HOUSE_SPAWN_INTERVAL) {
                spawnRandomHouse(player);
                houseTime = 0;
            }
            data.m_128356_("CommandHouseSpawnTimer", houseTime);
        }
    }

    /**
     * Spawns one TheFracturerEntity 15 to 30 blocks from the player in a random horizontal
     * direction, settles it onto the ground and confirms in chat. Exceptions during spawning are
     * printed and swallowed, so the caller never sees a failure.
     */
    public static void startFracturerEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        try {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            double distance = 15 + RANDOM.nextDouble() * 15;
            double spawnX = player.m_20185_() + Math.cos(angle) * distance;
            double spawnZ = player.m_20189_() + Math.sin(angle) * distance;

            // Starts at the player's feet height in the chosen column; the two loops below then
            // move the position out of solid blocks and down onto the first solid block.
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(spawnX, player.m_20186_(), spawnZ);

            // The first loop climbs while the position itself is solid, capped at the build
            // height, so a point inside a hill ends up just above it.
            while (world.m_8055_(pos).m_60815_() && pos.m_123342_() < world.m_151558_()) {
                pos.m_122184_(0, 1, 0);
            }
            // The second loop descends while the block below is not solid, stopping at the minimum
            // build height, so a point over a drop lands on the ground. Example: starting at Y 64
            // in open air over ground at Y 60, it steps down to Y 61, the air block just above the
            // ground.
            while (!world.m_8055_(pos.m_7495_()).m_60815_() && pos.m_123342_() > world.m_141937_()) {
                pos.m_122184_(0, -1, 0);
            }

            TheFracturerEntity entity = new TheFracturerEntity(ViosttModEntities.THE_FRACTURER.get(), world);
            // Centres the entity on the block with +0.5 on X and Z and turns it 180 degrees from
            // the player's yaw, with zero pitch.
            entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_146908_() + 180, 0);
            world.m_7967_(entity);

            player.m_213846_(Component.m_237113_("§a[Viostt] §eTheFracturerEntity заспавнен!"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Discards every TheFracturerEntity loaded in the player's current level. The box spans
     * ±30,000,000 on every axis, so bounds exclude no position; entities in other dimensions are
     * not touched.
     */
    public static void stopFracturerEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        // The always-true predicate keeps every match. The query returns a list, so discarding
        // entities in the loop does not disturb the iteration.
        List<TheFracturerEntity> mobs = world.m_6443_(
                TheFracturerEntity.class,
                new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000),
                e -> true
        );

        for (TheFracturerEntity entity : mobs) {
            entity.m_146870_();
        }

        player.m_213846_(Component.m_237113_("§c[Viostt] §eВсе TheFracturerEntity удалены!"));
    }

    /**
     * Same spawn path as startFracturerEvent, but at a fixed 15 blocks from the player.
     */
    public static void startBlockedEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        try {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            double distance = 15;
            double spawnX = player.m_20185_() + Math.cos(angle) * distance;
            double spawnZ = player.m_20189_() + Math.sin(angle) * distance;

            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(spawnX, player.m_20186_(), spawnZ);

            while (world.m_8055_(pos).m_60815_() && pos.m_123342_() < world.m_151558_()) {
                pos.m_122184_(0, 1, 0);
            }
            while (!world.m_8055_(pos.m_7495_()).m_60815_() && pos.m_123342_() > world.m_141937_()) {
                pos.m_122184_(0, -1, 0);
            }

            TheBlockedEntity entity = new TheBlockedEntity(ViosttModEntities.THE_BLOCKED.get(), world);
            entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_146908_() + 180, 0);
            world.m_7967_(entity);

            player.m_213846_(Component.m_237113_("§a[Viostt] §eTheBlockedEntity заспавнен!"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same level-wide removal as stopFracturerEvent, applied to TheBlockedEntity.
     */
    public static void stopBlockedEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        List<TheBlockedEntity> mobs = world.m_6443_(
                TheBlockedEntity.class,
                new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000),
                e -> true
        );

        for (TheBlockedEntity entity : mobs) {
            entity.m_146870_();
        }

        player.m_213846_(Component.m_237113_("§c[Viostt] §eВсе TheBlockedEntity удалены!"));
    }

    /**
     * Fixed 15-block spawn like startBlockedEvent. It also sets the player as the entity's target
     * before adding it, and it sends no chat message.
     */
    public static void startSplitterEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        try {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            double distance = 15;
            double spawnX = player.m_20185_() + Math.cos(angle) * distance;
            double spawnZ = player.m_20189_() + Math.sin(angle) * distance;

            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(spawnX, player.m_20186_(), spawnZ);

            while (world.m_8055_(pos).m_60815_() && pos.m_123342_() < world.m_151558_()) {
                pos.m_122184_(0, 1, 0);
            }
            while (!world.m_8055_(pos.m_7495_()).m_60815_() && pos.m_123342_() > world.m_141937_()) {
                pos.m_122184_(0, -1, 0);
            }

            TheSplitterEntity entity = new TheSplitterEntity(ViosttModEntities.THE_SPLITTER.get(), world);
            entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_146908_() + 180, 0);
            // The target is assigned before the entity enters the world, so it is already in place
            // on the entity's first tick.
            entity.m_6710_(player);
            world.m_7967_(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Level-wide removal of TheSplitterEntity, with no chat confirmation.
     */
    public static void stopSplitterEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        List<TheSplitterEntity> mobs = world.m_6443_(
                TheSplitterEntity.class,
                new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000),
                e -> true
        );

        for (TheSplitterEntity entity : mobs) {
            entity.m_146870_();
        }
    }

    /**
     * Delegates to StalkerWatcher and then tells the player; the message is sent whatever the
     * delegate did.
     */
    public static void triggerStalkerWatcherEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        StalkerWatcher.forceStartStalker(player);
        player.m_213846_(Component.m_237113_("§4[StalkerSystem] §cИвент сталкеров принудительно активирован вокруг вас."));
    }

    /**
     * Spawning is delegated to AbsorbedSpawnProcedure; afterwards the player's AbsorbedCheckTimer
     * in persistent NBT is set to 0.
     */
    public static void startAbsorbedEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        AbsorbedSpawnProcedure.spawnAbsorbedStalker(player);
        // The 0L literal stores the value as a long tag.
        player.getPersistentData().m_128356_("AbsorbedCheckTimer", 0L);
    }

    /**
     * Level-wide removal of AbsorbedEntity; the AbsorbedCheckTimer written by startAbsorbedEvent
     * is left unchanged.
     */
    public static void stopAbsorbedEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        List<AbsorbedEntity> mobs = world.m_6443_(
                AbsorbedEntity.class,
                new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000),
                e -> true
        );

        for (AbsorbedEntity entity : mobs) {
            entity.m_146870_();
        }
    }

    /**
     * Spawns one MrGiftEntity exactly 20 blocks away in a random direction, using the shared
     * ground-settling loops.
     */
    public static void startMrGiftEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        try {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            double distance = 20;
            double spawnX = player.m_20185_() + Math.cos(angle) * distance;
            double spawnZ = player.m_20189_() + Math.sin(angle) * distance;

            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(spawnX, player.m_20186_(), spawnZ);

            while (world.m_8055_(pos).m_60815_() && pos.m_123342_() < world.m_151558_()) {
                pos.m_122184_(0, 1, 0);
            }
            while (!world.m_8055_(pos.m_7495_()).m_60815_() && pos.m_123342_() > world.m_141937_()) {
                pos.m_122184_(0, -1, 0);
            }

            MrGiftEntity entity = new MrGiftEntity(ViosttModEntities.MR_GIFT.get(), world);
            entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_146908_() + 180, 0);
            world.m_7967_(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Level-wide removal of MrGiftEntity.
     */
    public static void stopMrGiftEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        List<MrGiftEntity> mobs = world.m_6443_(
                MrGiftEntity.class,
                new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000),
                e -> true
        );

        for (MrGiftEntity entity : mobs) {
            entity.m_146870_();
        }
    }

    /**
     * Spawns one OculusEntity 20 to 50 blocks away (20 + [0, 30)) that targets the player, using
     * the shared ground-settling loops.
     */
    public static void startOculusEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        try {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            double distance = 20 + RANDOM.nextDouble() * 30;
            double spawnX = player.m_20185_() + Math.cos(angle) * distance;
            double spawnZ = player.m_20189_() + Math.sin(angle) * distance;

            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(spawnX, player.m_20186_(), spawnZ);
            while (world.m_8055_(pos).m_60815_() && pos.m_123342_() < world.m_151558_()) {
                pos.m_122184_(0, 1, 0);
            }
            while (!world.m_8055_(pos.m_7495_()).m_60815_() && pos.m_123342_() > world.m_141937_()) {
                pos.m_122184_(0, -1, 0);
            }

            OculusEntity entity = new OculusEntity(ViosttModEntities.OCULUS.get(), world);
            entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_146908_() + 180, 0);
            entity.m_6710_(player);
            world.m_7967_(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Level-wide removal of OculusEntity.
     */
    public static void stopOculusEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        List<OculusEntity> mobs = world.m_6443_(
                OculusEntity.class,
                new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000),
                e -> true
        );
        for (OculusEntity entity : mobs) {
            entity.m_146870_();
        }
    }
    /**
     * Only a ServerPlayer can start it, so other player objects are ignored without a message;
     * placement is left to ParadoxEventProcedure.
     */
    public static void startParadoxEvent(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            ParadoxEventProcedure.spawnParadoxInFront(serverPlayer);
        }
    }

    /**
     * Removes every ParadoxEntity in the level, then asks ParadoxEventProcedure to clear the
     * calling player's paralysis, passing null as its second argument.
     */
    public static void stopParadoxEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        List<ParadoxEntity> paradoxes = world.m_6443_(
                ParadoxEntity.class,
                new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000),
                e -> true
        );

        for (ParadoxEntity p : paradoxes) {
            p.m_146870_();
        }
        if (player instanceof ServerPlayer serverPlayer) {
            ParadoxEventProcedure.clearParalysis(serverPlayer, null);
        }
    }

    /**
     * Tries 4 to 8 spots (4 + nextInt(5)) in an 11 by 5 by 11 box around the player's block: X and
     * Z offsets -5 to 5, Y offsets -1 to 3. A spot is set only if it is empty and the block below
     * passes the state check, so some tries place nothing. A spot drawn twice is skipped the
     * second time because it is no longer empty.
     */
    public static void forceTriggerFire(Player player) {
        if (player.m_9236_().m_5776_()) return;
        // The cast relies on the client check above: on the server, a player's level is a
        // ServerLevel.
        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos homePos = player.m_20183_();
        int fireCount = 4 + RANDOM.nextInt(5);
        for (int i = 0; i < fireCount; i++) {
            BlockPos firePos = homePos.m_7918_(RANDOM.nextInt(11) - 5, RANDOM.nextInt(5) - 1, RANDOM.nextInt(11) - 5);
            if (level.m_46859_(firePos) && level.m_8055_(firePos.m_7495_()).m_60804_(level, firePos.m_7495_())) {
                // Flag 3 both notifies neighbours and sends the change to clients.
                level.m_7731_(firePos, Blocks.f_50083_.m_49966_(), 3);
            }
        }
    }

    public static void forceTriggerDamage(Player player) {
        if (player.m_9236_().m_5776_()) return;
        // Deals 4.0 health points, which is two hearts, using a damage source taken from the
        // level's damage sources.
        player.m_6469_(player.m_9236_().m_269111_().m_269264_(), 4.0F);
    }

    /**
     * Sets one block 20 above the player's feet block, and only if that spot is empty; otherwise
     * nothing changes.
     */
    public static void forceTriggerObsidian(Player player) {
        if (player.m_9236_().m_5776_()) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos obsidianPos = player.m_20183_().m_6630_(20);

        if (level.m_46859_(obsidianPos)) {
            level.m_7731_(obsidianPos, Blocks.f_50080_.m_49966_(), 3);
        }
    }

    /**
     * Scans an 11 by 7 by 11 box (X and Z -5 to 5, Y -3 to 3) and breaks every block whose
     * description id contains "glass". The substring test also catches any block whose id merely
     * includes the word, such as panes and stained variants. The false argument means no item is
     * dropped.
     */
    public static void forceTriggerGlass(Player player) {
        if (player.m_9236_().m_5776_()) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos center = player.m_20183_();

        for (int x = -5; x <= 5; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -5; z <= 5; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    if (level.m_8055_(pos).m_60734_().m_7705_().contains("glass")) {
                        level.m_46961_(pos, false);
                    }
                }
            }
        }
    }

    /**
     * Builds a signed book item by writing author, title and pages NBT directly; each page is
     * stored as a JSON text component string, the format written books use.
     */
    public static void forceTriggerBook(Player player) {
        if (player.m_9236_().m_5776_()) return;
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = book.m_41784_();
        tag.m_128359_("author", "lostty");
        tag.m_128359_("title", "Help");
        ListTag pages = new ListTag();
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("Help me please"))));
        tag.m_128365_("pages", pages);

        // If the inventory cannot take the stack, the book is dropped as an item at the player
        // instead.
        if (!player.m_150109_().m_36054_(book)) {
            player.m_36176_(book, false);
        }
    }

    public static void forceTriggerBed(Player player) {
        if (player.m_9236_().m_5776_()) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos center = player.m_20183_();

        // Replace every nearby bed with a black one, keeping its facing, part and occupancy. Flag
        // 18 skips shape updates, which would drop a half whose other half is not black yet.
        for (int x = -6; x <= 6; x++) {
            // Covers a 13 by 7 by 13 box (X and Z -6 to 6, Y -3 to 3). Each half of a bed is its
            // own block and is replaced on its own iteration, so a bed straddling the box edge has
            // only its inner half changed.
            for (int y = -3; y <= 3; y++) {
                for (int z = -6; z <= 6; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60734_() instanceof BedBlock) {
                        BlockState blackState = Blocks.f_50029_.m_49966_();
                        // The has-property guards let a BedBlock subclass that lacks one of these
                        // properties still convert; such a block takes the new bed's default for
                        // the missing property.
                        if (state.m_61138_(BedBlock.f_54117_)) {
                            blackState = blackState.m_61124_(BedBlock.f_54117_, state.m_61143_(BedBlock.f_54117_));
                        }
                        if (state.m_61138_(BedBlock.f_49440_)) {
                            blackState = blackState.m_61124_(BedBlock.f_49440_, state.m_61143_(BedBlock.f_49440_));
                        }
                        if (state.m_61138_(BedBlock.f_49441_)) {
                            blackState = blackState.m_61124_(BedBlock.f_49441_, state.m_61143_(BedBlock.f_49441_));
                        }
                        level.m_7731_(pos, blackState, 18);
                    }
                }
            }
        }
    }

    /**
     * Switches the level's day time to 18000 and writes the captured original back two seconds
     * later. The restore is scheduled from a background thread onto the server thread with
     * execute, so the sleep does not stall ticks. Because the saved value is written back as is,
     * the two seconds of time that passed are lost.
     */
    public static void forceTriggerTimeFlicker(Player player) {
        if (player.m_9236_().m_5776_()) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        long originalTime = level.m_46468_();

        level.m_8615_(18000L);

        new Thread(() -> {
            try {
                Thread.sleep(2000);
                if (level.m_7654_() != null) {
                    level.m_7654_().execute(() -> level.m_8615_(originalTime));
                }
            } catch (InterruptedException ignored) {}
        }).start();
    }

    /**
     * Creates a mob of a fixed vanilla type at a random block within 4 blocks on X and Z (offsets
     * -4 to 4) at the player's feet height, facing a random yaw from 0 to 360. Creation may return
     * null, which is checked before the mob is positioned.
     */
    public static void forceTriggerEntity(Player player) {
        if (player.m_9236_().m_5776_()) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos spawnPos = player.m_20183_().m_7918_(RANDOM.nextInt(9) - 4, 0, RANDOM.nextInt(9) - 4);
        Mob entity = EntityType.f_20501_.m_20615_(level);
        if (entity != null) {
            entity.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, RANDOM.nextFloat() * 360, 0);
            level.m_7967_(entity);
        }
    }

    /**
     * Counts non-air block states in a 9 by 6 by 9 box (X and Z -4 to 4, Y -2 to 3), picks the
     * most frequent one and plays a sound from its sound type four times around the player. If the
     * box holds only air, the fallback default state is used.
     */
    public static void forceTriggerBlockSound(Player player) {
        if (player.m_9236_().m_5776_()) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos playerPos = player.m_20183_();

        Map<BlockState, Integer> blockCounts = new HashMap<>();
        for (int x = -4; x <= 4; x++) {
            for (int y = -2; y <= 3; y++) {
                for (int z = -4; z <= 4; z++) {
                    BlockState state = level.m_8055_(playerPos.m_7918_(x, y, z));
                    // Keys are whole block states, so the same block with different properties,
                    // such as a different facing, is counted separately.
                    if (!state.m_60795_()) blockCounts.put(state, blockCounts.getOrDefault(state, 0) + 1);
                }
            }
        }

        // Ties are resolved by the map's iteration order, which HashMap does not fix.
        BlockState dominantState = blockCounts.entrySet().stream()
                .max(Map.Entry.comparingByValue())
                .map(Map.Entry::getKey)
                .orElse(Blocks.f_50069_.m_49966_());

        SoundEvent soundEvent = dominantState.m_60827_().m_56775_();

        // The background thread sleeps 600 ms after each play, so the four plays span about 1.8
        // seconds. Offsets fall within ±3 blocks of the player on X and Z, and pitch ranges from
        // 0.8 to 1.2. The player's position is read when each play runs on the server thread, so
        // the sounds follow a moving player.
        new Thread(() -> {
            try {
                for (int i = 0; i < 4; i++) {
                    double offsetX = (RANDOM.nextDouble() - 0.5) * 6.0;
                    double offsetZ = (RANDOM.nextDouble() - 0.5) * 6.0;
                    if (level.m_7654_() != null) {
                        level.m_7654_().execute(() ->
                                level.m_6263_(null, player.m_20185_() + offsetX, player.m_20186_(), player.m_20189_() + offsetZ,
                                        soundEvent, SoundSource.BLOCKS, 1.0F, 0.8F + RANDOM.nextFloat() * 0.4F)
                        );
                    }
                    Thread.sleep(600);
                }
            } catch (InterruptedException ignored) {}
        }).start();
    }

    /**
     * Applies a 400-tick (20 second) effect with amplifier 18; the three false flags make it
     * non-ambient, with no particles and no icon. Only ServerPlayer instances are affected.
     */
    public static void forceTriggerSlideshow(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 400, 18, false, false, false));
        }
    }

    public static void forceTriggerDesktopError() {
        System.out.println("[Viostt] Команда /viost error вызвана.");
    }

    /**
     * Applies a 40-tick (2 second) effect with amplifier 120, with particles and icon hidden as in
     * forceTriggerSlideshow.
     */
    public static void forceTriggerHeadSnap(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 40, 120, false, false, false));
        }
    }

    /**
     * Sets one block three above the player's feet block if that spot is empty, which leaves one
     * block of space above a standing player's head.
     */
    public static void forceTriggerLava(Player player) {
        if (player.m_9236_().m_5776_()) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos lavaPos = player.m_20183_().m_6630_(3);

        if (level.m_46859_(lavaPos)) {
            level.m_7731_(lavaPos, Blocks.f_49991_.m_49966_(), 3);
        }
    }

    /**
     * Places up to ten blocks in a row 20 above the player, stepping 2 along +X: offsets 0, 2,
     * ..., 18. Occupied spots are skipped one by one, so the row can have gaps.
     */
    public static void forceTriggerSkyObsidian(Player player) {
        if (player.m_9236_().m_5776_()) return;
        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos basePos = player.m_20183_().m_6630_(20);

        for (int i = 0; i < 10; i++) {
            BlockPos obsidianPos = basePos.m_7918_(i * 2, 0, 0);
            if (level.m_46859_(obsidianPos)) {
                level.m_7731_(obsidianPos, Blocks.f_50080_.m_49966_(), 3);
            }
        }
    }

    /**
     * Spawns one SolipsEntity 15 to 30 blocks away and tags its persistent data before adding it,
     * so the flags are present from its first tick. It draws its randomness from Math.random
     * rather than the shared RANDOM.
     */
    public static void startParallaxEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        try {
            double angle = Math.random() * Math.PI * 2;
            double radius = 15 + Math.random() * 15;
            double spawnX = player.m_20185_() + Math.cos(angle) * radius;
            double spawnZ = player.m_20189_() + Math.sin(angle) * radius;

            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(spawnX, player.m_20186_(), spawnZ);
            while (world.m_8055_(pos).m_60815_() && pos.m_123342_() < world.m_151558_()) pos.m_122184_(0, 1, 0);
            while (!world.m_8055_(pos.m_7495_()).m_60815_() && pos.m_123342_() > world.m_141937_()) pos.m_122184_(0, -1, 0);

            SolipsEntity entity = new SolipsEntity(ViosttModEntities.SOLIPS.get(), world);
            entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_146908_() + 180, 0);
            entity.getPersistentData().m_128379_("parallax_spawned", true);
            entity.getPersistentData().m_128379_("parallax_chasing", false);
            world.m_7967_(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Level-wide removal of SolipsEntity, whether or not startParallaxEvent spawned it.
     */
    public static void stopParallaxEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        List<SolipsEntity> mobs = world.m_6443_(
                SolipsEntity.class,
                new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000),
                e -> true
        );
        for (SolipsEntity entity : mobs) entity.m_146870_();
    }

    /**
     * Spawns a Viost on ground found by findSpawnPosition, makes it target the player, applies the
     * timed effect to the player, shows RUN and registers a 1200-tick lifetime. The timer is added
     * last, so an exception in any earlier step leaves no timer, even if the entity was already
     * added to the world.
     */
    public static void startEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;
        BlockPos spawnPos = findSpawnPosition(player, world);
        // findSpawnPosition returns null only for a null player or level, and both are already
        // excluded above.
        if (spawnPos == null) return;
        try {
            ViostEntity entity = new ViostEntity(ViosttModEntities.VIOST.get(), world);
            // Sets the position without a rotation, unlike the other spawn methods, which also
            // pass a yaw.
            entity.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
            entity.m_6710_(player);
            world.m_7967_(entity);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, SLOWNESS_DURATION, SLOWNESS_LEVEL));
            showRunMessage(player);
            ACTIVE_VIOST_TIMERS.put(entity, VIOST_LIFETIME_TICKS);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Removes the timers as well as the entities, so onServerTick has nothing left to count for
     * them. Only Viosts loaded in the player's current level are found.
     */
    public static void stopEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        List<ViostEntity> mobs = world.m_6443_(ViostEntity.class, new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000), e -> true);
        for (ViostEntity entity : mobs) {
            ACTIVE_VIOST_TIMERS.remove(entity);
            entity.m_146870_();
        }
    }

    /**
     * Runs once per server tick in the END phase. Entries whose entity is no longer alive are
     * dropped; the rest lose one tick each. At zero the entity is discarded and the entry removed,
     * because compute stores nothing when its function returns null. Example: an entry starting at
     * 1200 reaches 0 on the 1200th tick and is discarded then.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (ACTIVE_VIOST_TIMERS.isEmpty()) return;
        // Count down each Viost's lifetime and discard it when the time runs out
        for (ViostEntity entity : ACTIVE_VIOST_TIMERS.keySet()) {
            if (!entity.m_6084_()) {
                ACTIVE_VIOST_TIMERS.remove(entity);
                continue;
            }
            ACTIVE_VIOST_TIMERS.compute(entity, (key, remaining) -> {
                // A null value means stopEvent or onLivingDeath removed the entry after the
                // iteration saw the key; returning null keeps it absent.
                if (remaining == null) return null;
                int updated = remaining - 1;
                if (updated <= 0) { key.m_146870_(); return null; }
                return updated;
            });
        }
    }

    /**
     * When a player dies and the damage source's entity is a Viost, that Viost is discarded and
     * its timer dropped, so each Viost ends after its first player kill. Deaths of anything other
     * than a player are ignored.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player)) return;
        Entity killer = event.getSource().m_7640_();
        if (killer instanceof ViostEntity viost) {
            // Client-side copies are left alone; the discard happens only on the server.
            if (viost.m_9236_().m_5776_()) return;
            ACTIVE_VIOST_TIMERS.remove(viost);
            viost.m_146870_();
            return;
        }
    }

    /**
     * The true argument shows the text in the action bar rather than in chat.
     */
    private static void showRunMessage(Player player) {
        MutableComponent run = Component.m_237113_("RUN").m_6270_(Style.f_131099_.m_131148_(PURE_RED));
        player.m_5661_(run, true);
    }

    /**
     * Spawns one RiombEntity 15 blocks directly behind the player. With Minecraft's yaw convention
     * the facing vector is (-sin, cos), so (+sin, -cos) points the other way. Example: at yaw 0
     * the player faces +Z, so the entity appears at (X, Z - 15) before ground settling.
     */
    public static void startRiombEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        try {
            double yawRad = Math.toRadians(player.m_146908_());
            double spawnX = player.m_20185_() + Math.sin(yawRad) * 15;
            double spawnZ = player.m_20189_() - Math.cos(yawRad) * 15;

            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(spawnX, player.m_20186_(), spawnZ);
            while (world.m_8055_(pos).m_60815_() && pos.m_123342_() < world.m_151558_()) pos.m_122184_(0, 1, 0);
            while (!world.m_8055_(pos.m_7495_()).m_60815_() && pos.m_123342_() > world.m_141937_()) pos.m_122184_(0, -1, 0);

            RiombEntity entity = new RiombEntity(ViosttModEntities.RIOMB.get(), world);
            entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_146908_() + 180, 0);
            entity.m_21557_(true);
            world.m_7967_(entity);
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Level-wide removal of RiombEntity.
     */
    public static void stopRiombEvent(Player player) {
        if (player == null) return;
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        List<RiombEntity> entities = world.m_6443_(RiombEntity.class, new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000), e -> true);
        for (RiombEntity entity : entities) entity.m_146870_();
    }

    /**
     * Returns early after its first success. Exceptions are swallowed and the flag stays false, so
     * the next call retries.
     */
    private static void registerSound() {
        if (soundRegistered) return;
        try {
            SPAWN_SOUND = SoundEvent.m_262824_(new ResourceLocation("viostt", "funtime_shovel_screamer"));
            soundRegistered = true;
        } catch (Exception e) { soundRegistered = false; }
    }

    /**
     * Plays the custom sound to the player when registerSound has set it, otherwise a vanilla
     * sound. Any exception while playing is swallowed, so a sound failure cannot interrupt the
     * caller.
     */
    private static void playScarySound(Player player) {
        if (player == null) return;
        try {
            if (SPAWN_SOUND != null) player.m_216990_(SPAWN_SOUND);
            else player.m_216990_(SoundEvents.f_11689_.get());
        } catch (Exception e) {}
    }

    // Picks a random ground spot 5-20 blocks from the player, falling back to just above the player
    private static BlockPos findSpawnPosition(Player player, Level world) {
        // Returns null only for a null player or level. Otherwise it always returns a position,
        // falling back to two blocks above the player after 100 failed attempts.
        if (player == null || world == null) return null;
        BlockPos playerPos = player.m_20183_();
        for (int attempts = 0; attempts < 100; attempts++) {
            // nextInt(41) - 20 gives offsets from -20 to 20 inclusive.
            int offsetX = RANDOM.nextInt(SPAWN_RADIUS * 2 + 1) - SPAWN_RADIUS;
            int offsetZ = RANDOM.nextInt(SPAWN_RADIUS * 2 + 1) - SPAWN_RADIUS;
            // Rejects candidates where both offsets are under 5, which is the 9 by 9 square around
            // the player; a candidate such as (3, 12) is still accepted.
            if (Math.abs(offsetX) < 5 && Math.abs(offsetZ) < 5) continue;
            BlockPos checkPos = new BlockPos(playerPos.m_123341_() + offsetX, playerPos.m_123342_() + 10, playerPos.m_123343_() + offsetZ);
            // Scans down from 10 above the player's Y to -64, a fixed floor rather than the
            // level's minimum build height. It returns the air block above the first ground block
            // whose state passes the solidity check. Each attempt can check up to (player Y + 75)
            // positions.
            for (int y = checkPos.m_123342_(); y >= -64; y--) {
                BlockPos groundPos = new BlockPos(checkPos.m_123341_(), y, checkPos.m_123343_());
                BlockPos abovePos = groundPos.m_7494_();
                if (world.m_8055_(groundPos).m_280296_() && world.m_8055_(abovePos).m_60795_()) return abovePos;
            }
        }
        // Reached when none of the 100 columns had a solid block with air above it within the
        // scanned range.
        return playerPos.m_6630_(2);
    }
}
