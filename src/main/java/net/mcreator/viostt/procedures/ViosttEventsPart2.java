/*
 * Runs one scripted event from a second table of ids, 0–48, with the same calling shape as
 * ViosttEventsPart1.execute. Cases 0–5 apply a MobEffectInstance to the player, and several cases
 * change blocks, items, fire state, weather or abilities around the player. Most of the remaining
 * ids broadcast a text line to every player through broadcastSystemMessage. Ids outside the table
 * fall to a default line that identifies this part, and the class keeps no state between calls.
 */
package net.mcreator.viostt.procedures;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ViosttEventsPart2 {
    private static final Random RANDOM = new Random();

    /**
     * As in Part1, there is no range check; unknown ids reach the default branch.
     */
    public static void execute(int id, Player player, ServerLevel level) {
        switch (id) {
            // MobEffectInstance arguments are effect, duration in ticks, amplifier, and the
            // ambient, visible-particles and show-icon flags. Durations here run from 100 to 200
            // ticks, and amplifier 1 (cases 1 and 5) means level II. With all three flags false,
            // no particles or icon are shown.
            case 0: player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0, false, false, false)); break;
            case 1: player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 160, 1, false, false, false)); break;
            case 2: player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 140, 0, false, false, false)); break;
            case 3: player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 0, false, false, false)); break;
            case 4: player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 180, 0, false, false, false)); break;
            case 5: player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 120, 1, false, false, false)); break;

            case 6: broadcastSystemMessage(level, "\u00a74[Server] Fatal: Thread main failed to keep up. Did the system time change?"); break;
            case 7: broadcastSystemMessage(level, "Viost whispered to you: You cannot hide from the console."); break;
            case 8: broadcastSystemMessage(level, "Solips placed a block outside world border."); break;
            case 9: broadcastSystemMessage(level, "Chunk regeneration queue size: 4096 (Overflow)"); break;
            // Adds 0.5 to the y component of the current m_20184_() vector through m_82520_ and
            // writes it back, then sets f_19864_ as the Part1 motion cases do.
            case 10: player.m_20256_(player.m_20184_().m_82520_(0, 0.5, 0)); player.f_19864_ = true; break; // Подпрыгнуть
            case 11: {
                // Поставить блок в двух блоках от игрока, если там пусто
                BlockPos targetPos = player.m_20183_().m_122013_(2);
                // The target is m_122013_(2) from the player's position, and f_50084_ is placed
                // only if m_46859_ holds there; unlike the Part1 block cases, no tick is
                // scheduled.
                if (level.m_46859_(targetPos)) level.m_7731_(targetPos, Blocks.f_50084_.m_49966_(), 3);
                break;
            }
            case 12: {
                // Уронить предмет над игроком
                BlockPos dropItemPos = player.m_20183_().m_7494_();
                // The item is centred on the block by adding 0.5 to x and z while y stays at the
                // block's base, so a position of (10, 64, -3) spawns it at (10.5, 64.0, -2.5).
                level.m_7967_(new ItemEntity(level, dropItemPos.m_123341_() + 0.5, dropItemPos.m_123342_(), dropItemPos.m_123343_() + 0.5, new ItemStack(Items.f_42583_)));
                break;
            }
            case 13: broadcastSystemMessage(level, "Player " + player.m_7755_().getString() + " inventory checksum failed."); break;
            case 14: broadcastSystemMessage(level, "\u00a78[AntiCheat] Unnatural movement detected for " + player.m_7755_().getString()); break;
            case 15: {
                // Убрать воду или лаву рядом
                removeNearbyWaterOrLava(player, level);
                break;
            }
            case 16: {
                // Заменить камень на булыжник (под ногами)
                turnAdjacentStoneToCobble(player, level);
                break;
            }
            case 17: {
                // Ковер под ноги
                spawnFakeCarpetTrap(player, level);
                break;
            }
            case 18: broadcastSystemMessage(level, "World render thread crashed. Restarting graphics pipeline..."); break;

            case 19: broadcastSystemMessage(level, "Viost modified player spawn constraints."); break;
            // Takes an int of 40; case 21 calls the argument-less m_20095_() on the same player.
            case 20: player.m_7311_(40); break; // Горит
            case 21: player.m_20095_(); break; // Потушить
            case 22: broadcastSystemMessage(level, "Exception in server tick loop: Index -1 out of bounds"); break;
            case 23: broadcastSystemMessage(level, "Solips changed weather to [THUNDER]"); break;
            // Cases 24 and 25 pass the two int values in swapped order and flip the first boolean,
            // with the last boolean false in both.
            case 24: level.m_8606_(0, 6000, true, false); break; // Дождь
            case 25: level.m_8606_(6000, 0, false, false); break; // Ясно
            case 26: broadcastSystemMessage(level, "Network pipeline desynchronization detected."); break;
            // The field is cleared before m_6885_() is called, matching Part1 case 23.
            case 27: player.m_150110_().f_35935_ = false; player.m_6885_(); break;
            case 28: broadcastSystemMessage(level, "\u00a7k0123456789ABCDEF\u00a7r Corrupted entity data injected into entity list."); break;
            case 29: broadcastSystemMessage(level, "Server garbage collector cleared 14.2 GB of unused memory."); break;

            case 30: broadcastSystemMessage(level, "Viost joined the voice channel."); break;
            case 31: broadcastSystemMessage(level, "Viost left the voice channel."); break;
            case 32: broadcastSystemMessage(level, "Solips sent a packet with invalid dimensions."); break;
            case 33: broadcastSystemMessage(level, "[Proxy] Connection closed by remote host: /127.0.0.1:25565"); break;
            case 34: broadcastSystemMessage(level, "Warning: Dimension minecraft:overworld registry mismatch."); break;
            case 35: broadcastSystemMessage(level, "Player " + player.m_7755_().getString() + " sent an illegal chat payload."); break;
            case 36: broadcastSystemMessage(level, "\u00a7c[Core] Internal server error while processing packet C2S_MOVE."); break;
            case 37: broadcastSystemMessage(level, "DataFixerUpper successfully corrupted 2 chunk sections."); break;
            case 38: broadcastSystemMessage(level, "Entity tracker removed out-of-bounds entity ID #884."); break;
            case 39: broadcastSystemMessage(level, "Viost assigned new permission level: [ROOT]"); break;
            case 40: broadcastSystemMessage(level, "Solips issued server command: /stop (Ignored by security policy)"); break;
            case 41: broadcastSystemMessage(level, "Log file size exceeded 500MB. Rotating logs..."); break;
            case 42: broadcastSystemMessage(level, "Client render distance forced to 2 chunks."); break;
            case 43: broadcastSystemMessage(level, "Shader pack 'internal_stalker' loaded successfully."); break;
            case 44: broadcastSystemMessage(level, "Warning: Unhandled exception caught in event bus."); break;
            case 45: broadcastSystemMessage(level, "Player data lock released for " + player.m_7755_().getString()); break;
            case 46: broadcastSystemMessage(level, "Security Manager: Blocked unauthorized file read access."); break;
            case 47: broadcastSystemMessage(level, "World generator failed to parse biome seed. Using fallback: 0"); break;
            case 48: broadcastSystemMessage(level, "Viost (Operator) logged in from internal loopback."); break;

            // Its text differs from the Part1 default, so the output shows which table handled an
            // unknown id.
            default: broadcastSystemMessage(level, "System: End of event stream part 2."); break;
        }
    }

    // --- ПОМОЩНИКИ (HELPERS) ---

    private static void broadcastSystemMessage(ServerLevel level, String text) {
        // Duplicate of the Part1 broadcaster: one Component sent to every player reached through
        // the level's server.
        Component msg = Component.m_237113_(text);
        for (ServerPlayer p : level.m_7654_().m_6846_().m_11314_()) {
            p.m_213846_(msg);
        }
    }

    // 15. Убрать воду или лаву рядом
    private static void removeNearbyWaterOrLava(Player player, ServerLevel level) {
        // Scans 5×3×5 = 75 positions in x, then y, then z order; the first f_49990_ or f_49991_
        // found becomes f_50016_, so a pool needs repeated calls to clear.
        BlockPos center = player.m_20183_();
        for (int x = -2; x <= 2; x++)
            for (int y = -1; y <= 1; y++)
                for (int z = -2; z <= 2; z++) {
                    BlockPos p = center.m_7918_(x, y, z);
                    if (level.m_8055_(p).m_60713_(Blocks.f_49990_) || level.m_8055_(p).m_60713_(Blocks.f_49991_)) {
                        level.m_7731_(p, Blocks.f_50016_.m_49966_(), 3); // Воздух
                        return; // Только одно за раз
                    }
                }
    }

    // 16. Заменить камень на булыжник
    private static void turnAdjacentStoneToCobble(Player player, ServerLevel level) {
        // Only the single block at m_7495_() of the player's position is examined; nothing in the
        // neighbourhood is scanned.
        BlockPos center = player.m_20183_().m_7495_(); // Под ногами
        BlockState state = level.m_8055_(center);
        if (state.m_60713_(Blocks.f_50069_)) { // Stone
            level.m_7731_(center, Blocks.f_50652_.m_49966_(), 3); // Cobblestone
        }
    }

    // 17. Ковер вместо блока
    private static void spawnFakeCarpetTrap(Player player, ServerLevel level) {
        // Uses the player's own position and acts only when m_46859_ holds. The scheduled tick
        // uses the same m_186460_ call as Part1 case 15, but with a delay of 100 instead of 5.
        BlockPos pos = player.m_20183_();
        if (level.m_46859_(pos)) {
            level.m_7731_(pos, Blocks.f_50351_.m_49966_(), 3); // Ковер
            level.m_186460_(pos, Blocks.f_50351_, 100); // Запланировать тик блока через 100 тиков
        }
    }
}
