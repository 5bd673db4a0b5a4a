/*
 * Watches server chat for four exact phrases and answers each one after a delay counted in server
 * ticks. The chat handler matches the trimmed, lower-cased message. For the greeting and profanity
 * phrases it cancels the chat event, re-broadcasts the player's line itself, and queues a reply.
 * For the last phrase it leaves the chat untouched and queues a reflective call to
 * viostSpawnEvent.spawnViost. The only shared state is the static DELAYED_ACTIONS queue: the chat
 * handler adds to it, and the tick handler counts each entry down and runs and removes the ones
 * that are due.
 */
package net.mcreator.viostt.procedures;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "viostt")
public class ViostChatListener {
    /**
     * Styles the "Viost" name in sendViostMessage together with the m_131136_(true) style flag.
     */
    private static final TextColor PURPLE_COLOR = TextColor.m_131266_(0xAA00AA);
    /**
     * A ConcurrentLinkedQueue has a weakly consistent iterator, so the tick handler can remove
     * entries while iterating without a ConcurrentModificationException, even if new entries are
     * added meanwhile.
     */
    private static final ConcurrentLinkedQueue<DelayedAction> DELAYED_ACTIONS = new ConcurrentLinkedQueue<>();
    /**
     * Because the tick handler decrements once per END phase, 20 makes the action run on the 20th
     * END pass after it is queued (20→19…→0); the profanity reply uses 10 instead.
     */
    private static final int DELAY_TICKS = 20;

    @SubscribeEvent
    public static void onServerChat(ServerChatEvent event) {
        ServerPlayer player = event.getPlayer();
        // Matching is on the whole trimmed message, ignoring case, so "  HI " matches "hi" but "hi
        // there" does not; the original casing is kept in message for the re-broadcast.
        String message = event.getMessage().getString().trim();
        String lowerMsg = message.toLowerCase();

        if (lowerMsg.equals("hi")) {
            // Cancelling suppresses the normal chat line, and broadcastPlayerMessage sends an
            // equivalent one, so the player's line shows at once and the reply follows after the
            // delay.
            event.setCanceled(true);
            broadcastPlayerMessage(player, message);
            // The lambda captures this player and reads player.f_8924_ again only when it runs on
            // the tick.
            addDelayedAction(player.f_8924_, DELAY_TICKS, () -> sendViostMessage(player, "Hello"));

        } else if (lowerMsg.equals("hello")) {
            event.setCanceled(true);
            broadcastPlayerMessage(player, message);
            addDelayedAction(player.f_8924_, DELAY_TICKS, () -> sendViostMessage(player, "Hi"));

        } else if (lowerMsg.equals("fuck you")) {
            event.setCanceled(true);
            broadcastPlayerMessage(player, message);
            // Uses a 10-tick delay, and the text goes only to this player's f_8906_, guarded by
            // its m_6198_() check, rather than being broadcast like the greeting replies.
            addDelayedAction(player.f_8924_, 10, () -> {
                if (player.f_8906_.m_6198_()) {
                    player.f_8906_.m_9942_(Component.m_237113_("We do not condone profanity."));
                }
            });

        } else if (lowerMsg.equals("this is not scare")) {

            // The event is not cancelled here, so the phrase appears as ordinary chat. The level
            // and the m_6084_() check are read when the action runs, not when the message arrived.
            addDelayedAction(player.f_8924_, DELAY_TICKS, () -> {
                Level currentLevel = player.m_9236_();
                if (currentLevel instanceof ServerLevel serverLevel) {

                    if (player.m_6084_()) {
                        triggerViostSpawn(player, serverLevel);
                    }
                }
            });
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires for both START and END; keeping only END gives each queued action
        // exactly one decrement per server tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (DELAYED_ACTIONS.isEmpty()) {
            return;
        }

        Iterator<DelayedAction> iterator = DELAYED_ACTIONS.iterator();
        while (iterator.hasNext()) {
            DelayedAction action = iterator.next();
            // The decrement comes before the test, so an action queued with n ticks runs on the
            // nth pass, and one queued with 0 or less runs on the first pass.
            action.ticksLeft--;
            if (action.ticksLeft <= 0) {
                // A throwing task is logged and still removed below, so one bad task neither stops
                // the remaining entries nor repeats forever.
                try {
                    action.task.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                iterator.remove();
            }
        }
    }

    /**
     * Actions that come due on the same tick run in the order they were queued, because the queue
     * is iterated front to back.
     */
    private static void addDelayedAction(MinecraftServer server, int ticks, Runnable task) {
        DELAYED_ACTIONS.add(new DelayedAction(ticks, task));
    }

    /**
     * Builds "<display name>: <message>" from m_5446_() and passes it to the server player list's
     * m_240416_ with false, the same path sendViostMessage uses.
     */
    private static void broadcastPlayerMessage(ServerPlayer player, String message) {
        Component playerMsg = Component.m_237119_()
                .m_7220_(player.m_5446_())
                .m_7220_(Component.m_237113_(": "))
                .m_7220_(Component.m_237113_(message));

        player.f_8924_.m_6846_().m_240416_(playerMsg, false);
    }

    /**
     * Only the "Viost" prefix carries the colour and bold-style flag; the ": " separator and the
     * reply text are appended as unstyled literals.
     */
    private static void sendViostMessage(ServerPlayer player, String textResponse) {
        Component viostName = Component.m_237113_("Viost")
                .m_6270_(Style.f_131099_.m_131148_(PURPLE_COLOR).m_131136_(true));

        Component fullMessage = Component.m_237119_()
                .m_7220_(viostName)
                .m_7220_(Component.m_237113_(": "))
                .m_7220_(Component.m_237113_(textResponse));

        player.f_8924_.m_6846_().m_240416_(fullMessage, false);
    }

    private static void triggerViostSpawn(ServerPlayer player, ServerLevel serverLevel) {
        // Looks up spawnViost(Player, ServerLevel) by name; setAccessible allows a non-public
        // method. Any failure, including a missing method or an exception thrown inside it
        // (wrapped as InvocationTargetException), is printed and never reaches the tick loop.
        try {
            // Вызываем статический метод spawnViost(Player, ServerLevel) из viostSpawnEvent через рефлексию.

            Method method = viostSpawnEvent.class.getDeclaredMethod("spawnViost", Player.class, ServerLevel.class);
            method.setAccessible(true); // Взламываем приватность
            method.invoke(null, player, serverLevel); // Вызываем метод (null, так как он статический)

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mutable countdown holder: ticksLeft is set once here and then changed only by onServerTick.
     */
    private static class DelayedAction {
        int ticksLeft;
        Runnable task;

        public DelayedAction(int ticksLeft, Runnable task) {
            this.ticksLeft = ticksLeft;
            this.task = task;
        }
    }
}
