/*
 * Turns an integer event id from 0 to 48 into one short effect on a player or on the whole server.
 * The effect is a chat line sent to everyone, a particle burst or sound at the player's position,
 * a MobEffectInstance given to the player, or a block placed or replaced near the player. execute
 * is the single entry point: each switch arm either acts inline or calls one of the three private
 * helpers, and any other id sends a fixed closing line. Nothing is kept between calls, so a given
 * id does the same thing every time.
 */
package net.mcreator.viostt.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ViosttEventsPart5 {

    /**
     * Exactly one arm runs per call, acting on the given player and ServerLevel. Ids below 0 or
     * above 48 fall to the default arm instead of failing, so a caller can draw ids from a wider
     * range without checking them first.
     */
    public static void execute(int id, Player player, ServerLevel level) {
        switch (id) {
            case 0 -> broadcastSystemMessage(level, "§eViost says: §o'I've seen what's behind you.'");
            case 1 -> spawnParticlesAround(level, player, ParticleTypes.f_123746_, 15);
            case 2 -> playNearbySound(level, player, SoundEvents.f_11922_);
            // The MobEffectInstance arguments are effect, duration in ticks, amplifier and three
            // false flags. At 20 ticks per second, 100 ticks lasts 5 seconds. The false flags mean
            // the effect is not ambient and shows neither particles nor an icon.
            case 3 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 100, 0, false, false, false));
            case 4 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 60, 0, false, false, false));
            case 5 -> spawnParticlesAround(level, player, ParticleTypes.f_123783_, 20);
            case 6 -> {
                // The block here is replaced only when it matches one of the two tested types, so
                // any other block is left as it is. Cases 13, 26, 37 and 42 follow the same
                // check-then-replace pattern with one or two allowed types.
                BlockPos wartPos = player.m_20183_().m_7495_();
                BlockState ws = level.m_8055_(wartPos);
                if (ws.m_60713_(Blocks.f_50493_) || ws.m_60713_(Blocks.f_50599_))
                    level.m_7731_(wartPos, Blocks.f_50451_.m_49966_(), 3);
            }
            case 7 -> broadcastSystemMessage(level, "§c[AntiCheat] Player coordinates do not match server records.");
            case 8 -> {
                BlockPos catalystPos = player.m_20183_();
                // The block is set only when m_46859_ is true for the player's own position, so
                // nothing already there is overwritten. Cases 19 and 32 use the same guard.
                if (level.m_46859_(catalystPos))
                    level.m_7731_(catalystPos, Blocks.f_220857_.m_49966_(), 3);
            }
            case 9 -> broadcastSystemMessage(level, "§eSolips says: §o'Every step you take, I take too.'");
            case 10 -> playNearbySound(level, player, SoundEvents.f_11851_);
            case 11 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 40, 0, false, false, false));
            case 12 -> broadcastSystemMessage(level, "§8[Server] Backup restored to 3 days ago.");
            case 13 -> {
                BlockPos amethystPos = player.m_20183_().m_7495_();
                if (level.m_8055_(amethystPos).m_60713_(Blocks.f_50069_))
                    level.m_7731_(amethystPos, Blocks.f_152490_.m_49966_(), 3);
            }
            case 14 -> broadcastSystemMessage(level, "§8[System] Unknown process attached to game window.");
            case 15 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 40, 0, false, false, false));
            case 16 -> spawnParticlesAround(level, player, ParticleTypes.f_123760_, 20);
            case 17 -> broadcastSystemMessage(level, "§eViost says: §o'Don't turn around.'");
            case 18 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19594_, 200, 0, false, false, false));
            case 19 -> {
                BlockPos sensorPos = player.m_20183_();
                if (level.m_46859_(sensorPos))
                    level.m_7731_(sensorPos, Blocks.f_152500_.m_49966_(), 3);
            }
            case 20 -> broadcastSystemMessage(level, "§7<Unknown>: §fhey");
            case 21 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 40, 0, false, false, false));
            case 22 -> broadcastSystemMessage(level, "§c[Log] GPU driver crashed unexpectedly. Falling back to software rendering.");
            case 23 -> spawnParticlesAround(level, player, ParticleTypes.f_123771_, 12);
            case 24 -> playNearbySound(level, player, SoundEvents.f_11861_);
            case 25 -> broadcastSystemMessage(level, "§eSolips says: §o'I rearranged your furniture.'");
            case 26 -> {
                BlockPos nyliumPos = player.m_20183_().m_7495_();
                if (level.m_8055_(nyliumPos).m_60713_(Blocks.f_50493_))
                    level.m_7731_(nyliumPos, Blocks.f_50690_.m_49966_(), 3);
            }
            case 27 -> broadcastSystemMessage(level, "§8[Server] Player list temporarily hidden.");
            case 28 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 20, 0, false, false, false));
            case 29 -> spawnParticlesAround(level, player, ParticleTypes.f_123784_, 15);
            case 30 -> broadcastSystemMessage(level, "§4[Auth] New device linked to this account.");
            case 31 -> playNearbySound(level, player, SoundEvents.f_12554_);
            case 32 -> {
                BlockPos bonePos = player.m_20183_();
                if (level.m_46859_(bonePos))
                    level.m_7731_(bonePos, Blocks.f_50453_.m_49966_(), 3);
            }
            case 33 -> broadcastSystemMessage(level, "§8[Debug] Frame timing anomaly detected (-4ms).");
            // This is the only effect in this switch with an amplifier above 0, and it lasts 20
            // ticks, one second.
            case 34 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 5, false, false, false));
            case 35 -> spawnParticlesAround(level, player, ParticleTypes.f_123786_, 10);
            case 36 -> broadcastSystemMessage(level, "§eViost says: §o'You dropped this.'");
            case 37 -> {
                BlockPos mossPos = player.m_20183_().m_7495_();
                BlockState ms = level.m_8055_(mossPos);
                if (ms.m_60713_(Blocks.f_50493_) || ms.m_60713_(Blocks.f_50069_))
                    level.m_7731_(mossPos, Blocks.f_152544_.m_49966_(), 3);
            }
            case 38 -> broadcastSystemMessage(level, "§c[Warning] Duplicate player session detected on this account.");
            case 39 -> playNearbySound(level, player, SoundEvents.f_12499_);
            case 40 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 0, false, false, false));
            case 41 -> broadcastSystemMessage(level, "§8[System] Someone is typing...");
            case 42 -> {
                BlockPos gildedPos = player.m_20183_().m_7495_();
                if (level.m_8055_(gildedPos).m_60713_(Blocks.f_50069_))
                    level.m_7731_(gildedPos, Blocks.f_50706_.m_49966_(), 3);
            }
            case 43 -> broadcastSystemMessage(level, "§4[Server] Root operator viewed your inventory remotely.");
            case 44 -> spawnParticlesAround(level, player, ParticleTypes.f_123799_, 10);
            case 45 -> broadcastSystemMessage(level, "§eSolips says: §o'It's not a bug. It's me.'");
            case 46 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 20, 0, false, false, false));
            case 47 -> broadcastSystemMessage(level, "§8[Log] Suspicious outbound connection blocked.");
            case 48 -> playNearbySound(level, player, SoundEvents.f_12227_);
            // Reached by any id not listed, for example 49 or -1, and marks itself as the end of
            // part 5.
            default -> broadcastSystemMessage(level, "§8[System] End of event stream part 5. [Code 0]");
        }
    }

    /**
     * Builds one Component from the text, keeping its § formatting codes. That same object goes to
     * each ServerPlayer in the list reached through the level, so every listed player sees the
     * line, not only the one who triggered it.
     */
    private static void broadcastSystemMessage(ServerLevel level, String text) {
        Component msg = Component.m_237113_(text);
        for (ServerPlayer p : level.m_7654_().m_6846_().m_11314_()) p.m_213846_(msg);
    }

    private static void spawnParticlesAround(ServerLevel level, Player player, ParticleOptions particle, int count) {
        // The y coordinate is raised by 1.0, so the burst centres above the player's reported
        // position. The 0.5 spreads and the 0.02 are the same for every particle event.
        level.m_8767_(particle, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), count, 0.5, 0.5, 0.5, 0.02);
    }

    private static void playNearbySound(ServerLevel level, Player player, SoundEvent sound) {
        // Plays at volume and pitch 1.0 in SoundSource.HOSTILE, so the hostile-creatures volume
        // setting controls it; the first argument is null.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.HOSTILE, 1.0f, 1.0f);
    }
}
