/*
 * Sends an occasional chat line to one random player, timed by server END ticks using static state
 * shared by the whole class. The first tick with a level caches m_129783_ and draws a delay of
 * 30000 to 36000 ticks. When tickCounter reaches that delay, sendRandomMessage picks a player and
 * a line, and a 100-tick cooldown must pass before the next delay is drawn.
 */
package net.mcreator.viostt.procedures;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "viostt")
public class ChatMessageProcedure {
    /**
     * At 20 ticks per second, as the log's division by 20 assumes, 30000 to 36000 ticks is 25 to
     * 30 minutes.
     */
    private static final int MIN_DELAY_TICKS = 30000;
    private static final int MAX_DELAY_TICKS = 36000;
    private static final int MESSAGE_COOLDOWN_TICKS = 100;

    private static int tickCounter = 0;
    private static int nextDelay = 0;
    private static Level cachedWorld = null;
    private static boolean messageCooldown = false;
    private static int cooldownCounter = 0;

    private static final Random RANDOM = new Random();

    private static final Set<String> BLACK_MESSAGES = new HashSet<>(Set.of(
            "Run", "Get out", "Behind you", "Look behind", "He is coming", "I found you...", "Don't run away", "Your curiosity will lead you to ruin"
    ));

    private static final String[] ALL_MESSAGES = {
            "I see You", "You can't escape", "Too late", "Behind you",
            "I'm here", "You are not alone", "Death is near", "Tick tock",
            "Game over", "He is coming", "Time is running", "He sees you",
            "Nowhere to hide", "Your time is up"
    };

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Waits until the server reports a level. That tick only caches m_129783_ and draws the
        // first delay; so does the first tick of a server opened later, for another world.
        if (cachedWorld == null || cachedWorld.m_7654_() != event.getServer()) {
            if (event.getServer().m_129785_().iterator().hasNext()) {
                cachedWorld = event.getServer().m_129783_();
                generateNewDelay();
                System.out.println("[ChatMessage] Скрипт сообщений запущен!");
            }
            return;
        }

        // tickCounter stays frozen during the cooldown; after 100 ticks a fresh delay is drawn and
        // counting resumes from 0.
        if (messageCooldown) {
            cooldownCounter++;
            if (cooldownCounter >= MESSAGE_COOLDOWN_TICKS) {
                messageCooldown = false;
                cooldownCounter = 0;
                generateNewDelay();
            }
            return;
        }

        tickCounter++;

        if (tickCounter >= nextDelay) {
            tickCounter = 0;
            // tickCounter resets even when no player is found or sending fails; in that case no
            // cooldown starts and the same delay is waited again.
            sendRandomMessage();
        }
    }

    private static void generateNewDelay() {
        // nextInt(6001) gives 0 to 6000, so nextDelay lies between 30000 and 36000 inclusive.
        nextDelay = MIN_DELAY_TICKS + RANDOM.nextInt((MAX_DELAY_TICKS - MIN_DELAY_TICKS) + 1);
        System.out.println("[ChatMessage] Следующее сообщение через " + (nextDelay / 20) + " секунд");
    }

    private static void sendRandomMessage() {
        if (cachedWorld == null) return;

        Player target = findRandomPlayer();
        if (target == null) {
            System.out.println("[ChatMessage] Нет игроков для сообщения");
            return;
        }

        try {
            String message = ALL_MESSAGES[RANDOM.nextInt(ALL_MESSAGES.length)];
            // Only messages that are also in BLACK_MESSAGES get §0, which among ALL_MESSAGES means
            // "Behind you" and "He is coming"; every other line gets §c.
            String colorCode = BLACK_MESSAGES.contains(message) ? "§0" : "§c";

            target.m_213846_(Component.m_237113_(colorCode + message));

            messageCooldown = true;
            cooldownCounter = 0;

            System.out.println("[ChatMessage] Сообщение отправлено игроку " + target.m_7755_().getString() + ": " + message);

        } catch (Exception e) {
            System.out.println("[ChatMessage] Ошибка отправки: " + e.getMessage());
        }
    }

    private static Player findRandomPlayer() {
        if (cachedWorld == null) return null;

        // The huge box covers every position, but only in cachedWorld, so players in other levels
        // are never chosen. The filter excludes players for whom m_7500_ or m_5833_ is true and
        // requires m_6084_.
        List<Player> players = cachedWorld.m_6443_(Player.class,
                new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000),
                player -> !player.m_7500_() && !player.m_5833_() && player.m_6084_()
        );

        if (players.isEmpty()) {
            return null;
        }

        return players.get(RANDOM.nextInt(players.size()));
    }
}
