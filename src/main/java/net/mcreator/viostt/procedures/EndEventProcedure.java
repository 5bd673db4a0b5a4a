package net.mcreator.viostt.procedures;

import com.mojang.blaze3d.platform.Window;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWVidMode;

/**
 * Runs a timed per-player sequence on the server and a matching client-side window handler. On
 * each server player tick, a random delay of 48000 to 144000 ticks counts down. When it reaches
 * zero, the player enters a 301-tick sequence of chat messages, cycling titles and, on the first
 * tick, an effect with amplifier 9. The nested client handler watches the local player for that
 * effect at that amplifier. While it is present, the handler drifts the game window toward random
 * spots on the primary monitor, with jitter. The two maps are static and keyed by player UUID, so
 * every player has their own timer and sequence.
 */
@Mod.EventBusSubscriber(modid = "viostt")
public class EndEventProcedure {
    /**
     * Ticks elapsed in each player's running sequence; a key being present is what marks a
     * sequence as running.
     */
    private static final Map<UUID, Integer> activeEvents = new HashMap<>();
    /**
     * Ticks left before each player's next sequence. An entry is created on the first tick a
     * player has no entry in either map, and is set again when each sequence ends.
     */
    private static final Map<UUID, Integer> eventCooldowns = new HashMap<>();
    private static final Random RANDOM = new Random();
    /**
     * Sent as literal chat text every 10 ticks of a sequence; the code never parses it.
     */
    private static final String BINARY_MESSAGE = "00110010 00110000 00110001 00110101 00100000 11010000 10110011 11010000 10111110 11010000 10110100 00100000 11010000 10111100 11010001 10001011 00100000 11010000 10111111 11010000 10111110 11010000 10110011 11010000 10111011 11010000 10110000 11010001 10000010 11010000 10111000 11010000 10111011 11010000 10111000 00100000 00110001 00110101 00100000 11010000 10111000 11010000 10110011 11010001 10000000 11010000 10111110 11010000 10111010 11010000 10111110 11010000 10110010 00100000 11010000 10111000 00100000 11010001 10000010 11010000 10110101 11010000 10111111 11010000 10110101 11010001 10000000 11010001 10001100 00100000 11010000 10111110 11010000 10111101 11010000 10111000 00100000 11010000 10110111 11010000 10110000 11010000 10111111 11010000 10110101 11010001 10000000 11010001 10000010 11010001 10001011 00100000 11010000 10110010 00100000 11010000 10111101 11010000 10110000 11010001 10001000 11010000 10110101 11010000 10111100 00100000 11010000 10111000 11010000 10110111 11010000 10111100 11010000 10110101 11010001 10000000 11010000 10110101 11010000 10111101 11010000 10111000 11010000 10111000";
    /**
     * Shown in turn as titles; the index wraps with modulo, so entries can be added or removed
     * without other changes.
     */
    private static final String[] TEXTS = {"You are next", "You cannot escape", "The end is near", "It's playtime", "You will regret joining this world", "END END END END END END END"};

    /**
     * Starts or restarts a sequence at tick 0, only when the level's m_5776_ returns false. An
     * existing cooldown entry is left alone and is overwritten when the sequence finishes.
     */
    public static void startEvent(Player player) {
        if (!player.m_9236_().m_5776_()) {
            activeEvents.put(player.m_20148_(), 0);
        }
    }

    /**
     * Assuming 20 ticks per second, the minimum is 20*40*60 = 48000 ticks (40 minutes) and the
     * maximum is 20*120*60 = 144000 (two hours). The nextInt bound of 96001 makes both ends
     * reachable.
     */
    private static int getRandomEventDelay() {
        int minTicks = 20 * 40 * 60;
        int maxTicks = 20 * 120 * 60;
        return minTicks + RANDOM.nextInt(maxTicks - minTicks + 1);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            if (!event.player.m_9236_().m_5776_()) {
                Player player = event.player;
                UUID playerId = player.m_20148_();

                // Seeds a delay for a player seen for the first time, or one whose entries were
                // both cleared.
                if (!eventCooldowns.containsKey(playerId) && !activeEvents.containsKey(playerId)) {
                    eventCooldowns.put(playerId, getRandomEventDelay());
                }

                if (eventCooldowns.containsKey(playerId) && !activeEvents.containsKey(playerId)) {
                    // The countdown is decremented in the same tick it is seeded. A fresh delay of
                    // 48000 therefore hits 0 on the 48000th call, and the sequence starts on that
                    // tick.
                    int timeLeft = eventCooldowns.get(playerId) - 1;
                    if (timeLeft <= 0) {
                        startEvent(player);
                        eventCooldowns.remove(playerId);
                    } else {
                        eventCooldowns.put(playerId, timeLeft);
                    }
                }
                // Runs in the same tick as a start, so the tick-0 actions happen at once rather
                // than one tick later.
                if (activeEvents.containsKey(playerId)) {
                    int tick = activeEvents.get(playerId);
                    // Only ServerPlayer instances are expected here; any other Player subclass
                    // would throw ClassCastException.
                    ServerPlayer serverPlayer = (ServerPlayer) player;

                    // The effect lasts 350 ticks, longer than the 301 ticks (0 to 300) the
                    // sequence runs, so the client window handler keeps going for about 49 ticks
                    // after the end.
                    if (tick == 0) {
                        // Amplifier 9 marks this effect for the client-side window handler
                        serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 350, 9, false, false, false));
                        // Sets fade-in 0, stay 20 and fade-out 0 ticks. Titles sent every 4 ticks
                        // below then replace each other with no fades.
                        serverPlayer.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(0, 20, 0));
                    }

                    // Fires at ticks 0, 10, …, 300, which is 31 messages per sequence.
                    if (tick % 10 == 0) {
                        serverPlayer.m_213846_(Component.m_237113_(BINARY_MESSAGE).m_130940_(ChatFormatting.DARK_RED));
                    }

                    if (tick % 4 == 0) {
                        // Tick 0 gives index 0, tick 4 gives 1, and tick 24 gives 6 % 6 = 0, so
                        // the six texts repeat every 24 ticks.
                        int textIndex = (tick / 4) % TEXTS.length;
                        showTitle(serverPlayer, TEXTS[textIndex]);
                    }

                    // At tick 300 the chat message and title above have already been sent this
                    // tick. After that, the running entry is dropped and a new delay is set, so
                    // the next start is at least 48000 ticks away.
                    if (tick >= 300) {
                        serverPlayer.f_8906_.m_9942_(Component.m_237113_("End").m_130940_(ChatFormatting.RED));
                        activeEvents.remove(playerId);
                        eventCooldowns.put(playerId, getRandomEventDelay());
                        return;
                    }

                    // Only reached when the sequence continues; the return above skips it on the
                    // last tick.
                    activeEvents.put(playerId, tick + 1);
                }
            }
        }
    }

    /**
     * Sends the text as a red title through the player's f_8906_ connection field; no subtitle is
     * sent.
     */
    private static void showTitle(ServerPlayer player, String text) {
        player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_(text).m_130948_(Style.f_131099_.m_131140_(ChatFormatting.RED).m_131136_(true))));
    }

    /**
     * Client-only; its static state belongs to the single local window and is reset whenever the
     * marker effect is absent.
     */
    @Mod.EventBusSubscriber(modid = "viostt", value = Dist.CLIENT)
    public static class WindowSmoothMoveHandler {

        /**
         * Target window position in screen pixels; -1 means no target yet.
         */
        private static double currentTargetX = -1;
        private static double currentTargetY = -1;

        /**
         * Smoothed window position kept as doubles so that small steps build up; -1 means it has
         * not been seeded from the real window.
         */
        private static double smoothX = -1;
        private static double smoothY = -1;

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase == TickEvent.Phase.END) {
                Minecraft mc = Minecraft.m_91087_();

                // Resets in three cases: there is no local player, the effect is absent, or its
                // amplifier is not 9. The next activation then starts from wherever the window is,
                // not from stale coordinates.
                if (mc.f_91074_ == null || !mc.f_91074_.m_21023_(MobEffects.f_19590_) ||
                        mc.f_91074_.m_21124_(MobEffects.f_19590_).m_19564_() != 9) {
                    smoothX = -1;
                    smoothY = -1;
                    currentTargetX = -1;
                    currentTargetY = -1;
                    return;
                }

                Window window = mc.m_91268_();

                if (window.m_85440_()) {
                    window.m_85438_();
                }

                long windowHandle = window.m_85439_();
                long monitor = GLFW.glfwGetPrimaryMonitor();
                GLFWVidMode vidMode = GLFW.glfwGetVideoMode(monitor);

                // With no video mode for the primary monitor, the tick is skipped and the smoothed
                // state is kept.
                if (vidMode == null) return;

                int monitorWidth = vidMode.width();
                int monitorHeight = vidMode.height();
                int winWidth = window.m_85441_();
                int winHeight = window.m_85442_();

                // Seeds from the window's current position and sets the target to the same point.
                // The distance is then 0, so a random target is picked in this same tick.
                if (smoothX == -1 || smoothY == -1) {
                    smoothX = window.m_85447_();
                    smoothY = window.m_85448_();
                    currentTargetX = smoothX;
                    currentTargetY = smoothY;
                }

                double distanceX = Math.abs(smoothX - currentTargetX);
                double distanceY = Math.abs(smoothY - currentTargetY);

                // Pick a new random target once the window is close to the current one
                if (distanceX < 15 && distanceY < 15) {
                    // The bound is monitor size minus window size, so the window's corner stays
                    // where the window fits. For example, a 1920 monitor and an 854 window give 0
                    // to 1065. Math.max(1, …) keeps nextInt from throwing when the window is as
                    // large as the monitor or larger; the target is then 0.
                    currentTargetX = RANDOM.nextInt(Math.max(1, monitorWidth - winWidth));
                    currentTargetY = RANDOM.nextInt(Math.max(1, monitorHeight - winHeight));
                }

                // Each tick closes 12% of the remaining gap. Going from 0 toward 1000, the
                // position moves to 120, then 225.6, and so on; the gap drops below 15 after about
                // 33 ticks, and a new target follows.
                double smoothFactor = 0.12;
                smoothX += (currentTargetX - smoothX) * smoothFactor;
                smoothY += (currentTargetY - smoothY) * smoothFactor;

                // Jitter of -12 to 12 pixels per axis is added only to the position that is set,
                // not stored in smoothX/smoothY, so it never builds up.
                int shakeX = (RANDOM.nextInt(25) - 12);
                int shakeY = (RANDOM.nextInt(25) - 12);
                GLFW.glfwSetWindowPos(windowHandle, (int) smoothX + shakeX, (int) smoothY + shakeY);
            }
        }
    }
}
