/*
 * Turns an event id from 0 to 48 into one disruptive action, in the same shape as the part 5
 * dispatcher. Besides chat lines, particles, sounds, effects and guarded block placement, it also
 * pushes the player, deals damage, changes a level-wide value, swaps two inventory slots and
 * renames the held item. execute either acts inline or calls a private helper, and ids outside 0
 * to 48 send a closing line. The only shared state is the static RANDOM, used by the slot swap and
 * by the random push in case 25.
 */
package net.mcreator.viostt.procedures;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;

public class ViosttEventsPart6 {

    /**
     * A single java.util.Random for the class, separate from the level's random source that the
     * trigger draws from.
     */
    private static final Random RANDOM = new Random();

    public static void execute(int id, Player player, ServerLevel level) {
        switch (id) {
            case 0 -> swapTwoRandomHotbarSlots(player);
            case 1 -> renameHeldItem(player);
            case 2 -> broadcastSystemMessage(level, "§8[System] Someone is watching your screen.");
            case 3 -> placeObserverAboveHead(player, level);
            case 4 -> broadcastSystemMessage(level, "§eViost says: §o'Almost there.'");
            // Takes the f_82479_ and f_82481_ components of the vector from m_20154_, scales each
            // by 0.4, and puts a fixed 0.05 between them. f_19864_ is set to true after each
            // motion change, here and in cases 25 and 48.
            case 5 -> { player.m_5997_(player.m_20154_().f_82479_ * 0.4, 0.05, player.m_20154_().f_82481_ * 0.4); player.f_19864_ = true; }
            case 6 -> {
                BlockPos anchorPos = player.m_20183_().m_7495_();
                BlockState as = level.m_8055_(anchorPos);
                // The block is swapped only when it is one of the two tested types; cases 22, 31,
                // 41 and 45 use the same check.
                if (as.m_60713_(Blocks.f_50730_) || as.m_60713_(Blocks.f_50134_))
                    level.m_7731_(anchorPos, Blocks.f_50724_.m_49966_(), 3);
            }
            case 7 -> broadcastSystemMessage(level, "§c[Warning] Unexpected disk write activity detected.");
            // Adds 12000 to the value read with m_46468_ and writes it back with m_8615_. Since
            // this is a level call, the change reaches every player in that level, not only the
            // one passed in.
            case 8 -> level.m_8615_(level.m_46468_() + 12000L);
            case 9 -> playNearbySound(level, player, SoundEvents.f_12407_);
            case 10 -> spawnParticlesAround(level, player, ParticleTypes.f_123810_, 12);
            case 11 -> broadcastSystemMessage(level, "§eSolips says: §o'Time moves differently here.'");
            case 12 -> {
                // Places the block at the position m_6630_(2) gives, and only when m_46859_ is
                // true there. Cases 18, 27 and 36 use the same guard at the player's own position.
                BlockPos endRodPos = player.m_20183_().m_6630_(2);
                if (level.m_46859_(endRodPos))
                    level.m_7731_(endRodPos, Blocks.f_50489_.m_49966_(), 3);
            }
            case 13 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100, 0, false, false, false));
            case 14 -> broadcastSystemMessage(level, "§8[Log] Frame buffer swapped with previous session.");
            case 15 -> spawnParticlesAround(level, player, ParticleTypes.f_123785_, 10);
            case 16 -> playNearbySound(level, player, SoundEvents.f_12052_);
            case 17 -> broadcastSystemMessage(level, "§eViost says: §o'That wasn't there before.'");
            case 18 -> {
                BlockPos shroomPos = player.m_20183_();
                if (level.m_46859_(shroomPos))
                    level.m_7731_(shroomPos, Blocks.f_50701_.m_49966_(), 3);
            }
            case 19 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 200, 0, false, false, false));
            case 20 -> broadcastSystemMessage(level, "§4[Server] Console command history wiped.");
            case 21 -> spawnParticlesAround(level, player, ParticleTypes.f_175830_, 8);
            case 22 -> {
                BlockPos purpurPos = player.m_20183_().m_7495_();
                if (level.m_8055_(purpurPos).m_60713_(Blocks.f_50069_))
                    level.m_7731_(purpurPos, Blocks.f_50492_.m_49966_(), 3);
            }
            case 23 -> broadcastSystemMessage(level, "§eSolips says: §o'I'm right where you left me.'");
            case 24 -> playNearbySound(level, player, SoundEvents.f_12356_);
            // The first and third arguments are each (nextDouble - 0.5) * 0.6, a value in [-0.3,
            // 0.3). For example, a draw of 0.9 gives 0.24, while the second argument stays 0.0.
            case 25 -> { player.m_5997_((RANDOM.nextDouble() - 0.5) * 0.6, 0.0, (RANDOM.nextDouble() - 0.5) * 0.6); player.f_19864_ = true; }
            case 26 -> broadcastSystemMessage(level, "§8[System] Reload complete. Nothing changed.");
            case 27 -> {
                BlockPos chorusPos = player.m_20183_();
                if (level.m_46859_(chorusPos))
                    level.m_7731_(chorusPos, Blocks.f_50491_.m_49966_(), 3);
            }
            case 28 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 60, 0, false, false, false));
            case 29 -> broadcastSystemMessage(level, "§c[Error] Save file hash does not match last known good state.");
            case 30 -> spawnParticlesAround(level, player, ParticleTypes.f_123763_, 10);
            case 31 -> {
                BlockPos deepslateTilePos = player.m_20183_().m_7495_();
                BlockState dts = level.m_8055_(deepslateTilePos);
                if (dts.m_60713_(Blocks.f_50069_) || dts.m_60713_(Blocks.f_152550_))
                    level.m_7731_(deepslateTilePos, Blocks.f_152559_.m_49966_(), 3);
            }
            case 32 -> broadcastSystemMessage(level, "§eViost says: §o'Blink and I'm gone.'");
            case 33 -> playNearbySound(level, player, SoundEvents.f_11878_);
            case 34 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 100, 0, false, false, false));
            case 35 -> broadcastSystemMessage(level, "§8[Log] Duplicate world folder detected: 'world_copy_1'.");
            case 36 -> {
                BlockPos wartBlockPos = player.m_20183_();
                if (level.m_46859_(wartBlockPos))
                    level.m_7731_(wartBlockPos, Blocks.f_50692_.m_49966_(), 3);
            }
            case 37 -> spawnParticlesAround(level, player, ParticleTypes.f_175827_, 10);
            case 38 -> broadcastSystemMessage(level, "§eSolips says: §o'You should really lock your doors.'");
            case 39 -> player.m_6469_(level.m_269111_().m_269264_(), 1.0f);
            case 40 -> broadcastSystemMessage(level, "§4[System] Unrecognized device connected to network.");
            case 41 -> {
                BlockPos endStonePos = player.m_20183_().m_7495_();
                if (level.m_8055_(endStonePos).m_60713_(Blocks.f_50069_))
                    level.m_7731_(endStonePos, Blocks.f_50259_.m_49966_(), 3);
            }
            case 42 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 0, false, false, false));
            case 43 -> broadcastSystemMessage(level, "§8[Log] Screenshot saved without user action.");
            case 44 -> spawnParticlesAround(level, player, ParticleTypes.f_175831_, 8);
            case 45 -> {
                BlockPos chiseledPos = player.m_20183_().m_7495_();
                BlockState cs = level.m_8055_(chiseledPos);
                if (cs.m_60713_(Blocks.f_152550_) || cs.m_60713_(Blocks.f_50069_))
                    level.m_7731_(chiseledPos, Blocks.f_152593_.m_49966_(), 3);
            }
            case 46 -> broadcastSystemMessage(level, "§eViost says: §o'One more step.'");
            case 47 -> playNearbySound(level, player, SoundEvents.f_215762_);
            case 48 -> { player.m_20256_(player.m_20184_().m_82542_(0.1, 1.0, 0.1)); player.f_19864_ = true; }
            // Any id outside 0 to 48, such as 49, lands here and reports part 6.
            default -> broadcastSystemMessage(level, "§8[System] End of event stream part 6. [Code 0]");
        }
    }

    /**
     * Sends one Component to each ServerPlayer in the server-wide list, so every listed player
     * sees the line.
     */
    private static void broadcastSystemMessage(ServerLevel level, String text) {
        Component msg = Component.m_237113_(text);
        for (ServerPlayer p : level.m_7654_().m_6846_().m_11314_()) p.m_213846_(msg);
    }

    private static void spawnParticlesAround(ServerLevel level, Player player, ParticleOptions particle, int count) {
        // Centres the burst 1.0 above the player's reported y, with the same spread and speed as
        // every other particle event.
        level.m_8767_(particle, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), count, 0.5, 0.5, 0.5, 0.02);
    }

    private static void playNearbySound(ServerLevel level, Player player, SoundEvent sound) {
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.HOSTILE, 1.0f, 1.0f);
    }

    /**
     * Draws two indexes from 0 to 8. If they collide, slotB moves to the next index with % 9
     * wrapping, so 8 and 8 become 8 and 0 and two distinct slots are always swapped. stackA is
     * read before slot A is overwritten; otherwise its item would be lost. Empty slots are swapped
     * like any other.
     */
    private static void swapTwoRandomHotbarSlots(Player player) {
        int slotA = RANDOM.nextInt(9);
        int slotB = RANDOM.nextInt(9);
        if (slotA == slotB) slotB = (slotB + 1) % 9;
        ItemStack stackA = player.m_150109_().m_8020_(slotA);
        ItemStack stackB = player.m_150109_().m_8020_(slotB);
        player.m_150109_().m_6836_(slotA, stackB);
        player.m_150109_().m_6836_(slotB, stackA);
    }

    /**
     * Renames only a stack for which m_41619_ is false. The new name is the literal "§k???", built
     * with the same Component call as the chat lines.
     */
    private static void renameHeldItem(Player player) {
        ItemStack stack = player.m_21205_();
        if (!stack.m_41619_()) stack.m_41714_(Component.m_237113_("§k???"));
    }

    /**
     * Targets the position m_6630_(3) gives and places nothing unless m_46859_ is true there.
     * Before placing, it sets the DirectionalBlock property f_52588_ to Direction.DOWN.
     */
    private static void placeObserverAboveHead(Player player, ServerLevel level) {
        BlockPos pos = player.m_20183_().m_6630_(3);
        if (level.m_46859_(pos)) {
            BlockState state = Blocks.f_50455_.m_49966_().m_61124_(DirectionalBlock.f_52588_, Direction.DOWN);
            level.m_7731_(pos, state, 3);
        }
    }
}
