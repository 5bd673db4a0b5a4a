/*
 * Runs one scripted event chosen by an integer id against a given player and server level. Most
 * ids broadcast a fixed or player-named text line to every player on the server. Other ids change
 * the player's movement values, abilities or air value, alter blocks at or around the player, or
 * touch the player's inventory through the private helpers. The caller chooses the id, and the
 * only state kept between calls is the shared RANDOM used by the randomised cases.
 */
package net.mcreator.viostt.procedures;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ViosttEventsPart1 {
    /**
     * Shared by case 13 and by the hotbar-drop and random-block helpers; not seeded, so results
     * differ between runs.
     */
    private static final Random RANDOM = new Random();

    /**
     * The id is not validated: any value outside 0–48, including negatives, falls through to the
     * default message.
     */
    public static void execute(int id, Player player, ServerLevel level) {

        switch (id) {
            // Чат-спам
            case 0: broadcastFakeJoin(level, "Viost"); break;
            case 1: broadcastFakeJoin(level, "Solips (Parallax)"); break;
            case 2: broadcastSystemMessage(level, "[Server]: Internal exception: java.io.IOException: Connection reset by peer"); break;
            case 3: broadcastSystemMessage(level, "Viost whispered to you: Look behind."); break;
            // Player names come from m_7755_().getString(), evaluated at the moment the event
            // runs.
            case 4: broadcastSystemMessage(level, "<Server> \u00a74Warning: Player data corruption detected for " + player.m_7755_().getString()); break;
            case 5: broadcastSystemMessage(level, "Solips joined the game"); break;
            case 6: broadcastSystemMessage(level, "[Server] Time synchronized to 0 ticks."); break;
            case 7: broadcastSystemMessage(level, "You are no longer in the whitelist."); break;
            case 8: broadcastSystemMessage(level, "An unknown player tried to log into your account."); break;
            // The double from m_20185_() is concatenated as plain text, so a value of 12.5 prints
            // as "12.5".
            case 9: broadcastSystemMessage(level, "\u00a78[System] Packet overflow from " + player.m_20185_()); break;
            case 10: broadcastSystemMessage(level, "Viost left the game"); break;

            // Физика (Игрок)
            case 11: player.m_6021_(player.m_20185_(), player.m_20186_() - 1, player.m_20189_()); break;
            // Cases 12, 13 and 36 each set f_19864_ to true straight after their m_20334_, m_5997_
            // or m_20256_ call.
            case 12: player.m_20334_(0, 0.42, 0); player.f_19864_ = true; break;
            // RANDOM.nextDouble() - 0.5 gives values in [-0.5, 0.5) for the first and third
            // arguments, while the middle argument is fixed at 0.1.
            case 13: player.m_5997_(RANDOM.nextDouble() - 0.5, 0.1, RANDOM.nextDouble() - 0.5); player.f_19864_ = true; break;
            case 14: {
                // Only the block directly under the player's position is checked, and it is
                // replaced only when it is f_50440_, using flag 3.
                BlockPos posUnder = player.m_20183_().m_7495_();
                if (level.m_8055_(posUnder).m_60713_(Blocks.f_50440_)) {
                    level.m_7731_(posUnder, Blocks.f_50493_.m_49966_(), 3);
                }
                break;
            }
            case 15: {
                BlockPos firePos = player.m_20183_();
                // Placement happens only when m_46859_ holds at the player's own position; the
                // placed block then gets a tick scheduled through m_186460_ with a delay of 5.
                if (level.m_46859_(firePos)) {
                    level.m_7731_(firePos, Blocks.f_50083_.m_49966_(), 3);
                    level.m_186460_(firePos, Blocks.f_50083_, 5);
                }
                break;
            }

            // Мелкие изменения (UI, Инвентарь)
            case 16: forceOpenCloseInventory(player); break;
            case 17: dropRandomHotbarItemQuietly(player); break;
            case 18: swapHandItemsQuickly(player); break;
            case 19: removeOneTorchNearby(player, level); break;
            case 20: setRandomBlockAirBriefly(player, level); break;

            // Логи
            case 21: broadcastSystemMessage(level, "Data packet [ID: 404] dropped."); break;
            case 22: broadcastSystemMessage(level, "\u00a7k1234567890\u00a7r Entity tracking initialized."); break;
            // The ability field is written first and m_6885_() is called after it; Part2 case 27
            // follows the same order for a different field.
            case 23: player.m_150110_().f_35934_ = false; player.m_6885_(); break;
            case 24: broadcastSystemMessage(level, "Saved player position to corrupted sector."); break;
            case 25: broadcastSystemMessage(level, "World file auto-saved (0.001 seconds)."); break;

            // Общее
            case 26: player.m_20301_(Math.max(0, player.m_20146_() - 60)); break;
            case 27: broadcastSystemMessage(level, "Warning: High memory usage on thread ClientThread."); break;
            case 28: broadcastSystemMessage(level, "Player " + player.m_7755_().getString() + " was kicked by console."); break;
            case 29: broadcastSystemMessage(level, "\u00a7c[Error] Failed to verify username."); break;
            case 30: broadcastSystemMessage(level, "Connection established with proxy node 127.0.0.1"); break;

            // Геймплей
            case 31: broadcastSystemMessage(level, "Viost (Spectator) joined the game"); break;
            case 32: broadcastSystemMessage(level, "Solips (Parallax) left the game"); break;
            case 33: broadcastSystemMessage(level, "[Proxy]: Re-routing connection through node_b7..."); break;
            case 34: broadcastSystemMessage(level, "Server TPS dropped to 11.4 due to entity overload."); break;
            case 35: broadcastSystemMessage(level, "\u00a78[Security] Checksum mismatch in region file r.0.0.mca"); break;
            case 36: player.m_20256_(player.m_20184_().m_82520_(0, -0.3, 0)); player.f_19864_ = true; break;
            case 37: {
                // Targets two blocks above the player; f_50652_ is placed only if m_46859_ holds
                // there, and its tick is scheduled with a delay of 2.
                BlockPos abovePos = player.m_20183_().m_6630_(2);
                if(level.m_46859_(abovePos)) {
                    level.m_7731_(abovePos, Blocks.f_50652_.m_49966_(), 3);
                    level.m_186460_(abovePos, Blocks.f_50652_, 2);
                }
                break;
            }

            // Рандом
            case 38: broadcastSystemMessage(level, "Entity Viost was removed by garbage collector."); break;
            case 39: broadcastSystemMessage(level, "Warning: Local client modification detected."); break;
            case 40: broadcastSystemMessage(level, "World difficulty successfully changed to PEACEFUL."); break;
            case 41: broadcastSystemMessage(level, "World difficulty successfully changed to HARDCORE."); break;
            case 42: broadcastSystemMessage(level, "Player " + player.m_7755_().getString() + " changed dimension to [CORRUPTED]"); break;

            // Мультиплеер
            case 43: broadcastSystemMessage(level, "Exception ticking world: java.lang.NullPointerException"); break;
            case 44: broadcastSystemMessage(level, "Async catch: Thread-3 tried to access closed world."); break;
            case 45: broadcastSystemMessage(level, "Viost issued server command: /kill @s"); break;
            case 46: broadcastSystemMessage(level, "Solips sent an invalid chat packet."); break;
            case 47: broadcastSystemMessage(level, "Authlib: Session successfully hijacked."); break;
            case 48: broadcastSystemMessage(level, "Memory allocation limit reached (32GB / 32GB)."); break;

            // Reached for any id not listed, so out-of-range ids still produce a visible line.
            default: broadcastSystemMessage(level, "System: End of transmission."); break;
        }
    }

    // --- ПОМОЩНИКИ (HELPERS) ---

    private static void broadcastFakeJoin(ServerLevel level, String fakeName) {
        // The recipients come from the server reached through level.m_7654_(), not from the level
        // itself, so players outside this level receive the line too.
        Component message = Component.m_237113_("\u00a7e" + fakeName + " joined the game");
        for (ServerPlayer player : level.m_7654_().m_6846_().m_11314_()) {
            player.m_213846_(message);
        }
    }

    /**
     * A single Component is built once and the same instance is sent to each recipient.
     */
    private static void broadcastSystemMessage(ServerLevel level, String text) {
        Component msg = Component.m_237113_(text);
        for (ServerPlayer p : level.m_7654_().m_6846_().m_11314_()) {
            p.m_213846_(msg);
        }
    }

    private static void forceOpenCloseInventory(Player player) {
        // Acts only on the player's f_36096_ container through m_38946_(); no screen is opened
        // here.
        player.f_36096_.m_38946_();
    }

    private static void dropRandomHotbarItemQuietly(Player player) {
        // nextInt(9) gives a slot from 0 to 8; if that slot's stack is empty according to
        // m_41619_(), nothing happens.
        int slot = RANDOM.nextInt(9);
        ItemStack stack = player.m_150109_().m_8020_(slot);
        if (!stack.m_41619_()) {
            // m_41620_(1) is called on the live slot stack, and its result is what goes to
            // m_36176_ with false.
            ItemStack dropped = stack.m_41620_(1);
            player.m_36176_(dropped, false);
        }
    }

    private static void swapHandItemsQuickly(Player player) {
        // Both stacks are read before either hand is set; reading after the first m_21008_ would
        // return the item just placed and lose the other one.
        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();
        player.m_21008_(InteractionHand.MAIN_HAND, off);
        player.m_21008_(InteractionHand.OFF_HAND, main);
    }

    private static void removeOneTorchNearby(Player player, ServerLevel level) {
        BlockPos center = player.m_20183_();
        // Scans 7×5×7 = 245 positions, with x outermost, then y, then z. The first f_50081_ or
        // f_50082_ found is passed to m_46961_(p, true) and the method returns, so at most one
        // block changes, the one with the lowest x in scan order.
        for (int x = -3; x <=3; x++)
            for (int y = -2; y <=2; y++)
                for (int z = -3; z <=3; z++) {
                    BlockPos p = center.m_7918_(x, y, z);
                    if (level.m_8055_(p).m_60713_(Blocks.f_50081_) || level.m_8055_(p).m_60713_(Blocks.f_50082_)) {
                        level.m_46961_(p, true);
                        return;
                    }
                }
    }

    private static void setRandomBlockAirBriefly(Player player, ServerLevel level) {
        // The x and z offsets are nextInt(5)-2, giving -2 to 2, and the y offset is nextInt(2),
        // giving 0 or 1. Rolls of 4, 1 and 0 give (+2, +1, -2).
        BlockPos target = player.m_20183_().m_7918_(RANDOM.nextInt(5)-2, RANDOM.nextInt(2), RANDOM.nextInt(5)-2);
        BlockState state = level.m_8055_(target);
        // Blocks that report m_60795_() and f_50752_ are left alone; anything else becomes
        // f_50016_ with flag 3.
        if (!state.m_60795_() && !state.m_60713_(Blocks.f_50752_)) {
            level.m_7731_(target, Blocks.f_50016_.m_49966_(), 3);
        }
    }
}
