package net.mcreator.viostt.procedures;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * On the server, every 12000 ticks per player (counted under "HouseFireTimer" in persistent data),
 * it checks the player's m_8961_ position. If that position is in the player's current level and
 * more than 150 blocks away, a 20% roll makes 4 to 8 attempts to place Blocks.f_50083_ near it.
 */
@Mod.EventBusSubscriber(modid = "viostt")
public class HouseFireEventProcedure {

    private static final Random RANDOM = new Random();
    /**
     * 60*20*10 = 12000 ticks, ten minutes at 20 ticks per second.
     */
    private static final long CHECK_INTERVAL = 60 * 20 * 10;
    private static final double FIRE_CHANCE = 0.20;
    /**
     * Stored squared (22500) so it can be compared with m_20275_'s squared distance without a
     * square root.
     */
    private static final double MIN_DISTANCE_SQ = 150 * 150;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            if (!event.player.m_9236_().m_5776_()) {
                Player player = event.player;

                long timer = player.getPersistentData().m_128454_("HouseFireTimer");
                timer++;

                if (timer >= CHECK_INTERVAL) {

                    if (player instanceof ServerPlayer serverPlayer) {
                        BlockPos homePos = serverPlayer.m_8961_();
                        if (homePos != null) {
                            ServerLevel homeLevel = serverPlayer.f_8924_.m_129880_(serverPlayer.m_8963_());
                            // An identity comparison with the player's own level, so nothing
                            // happens while the player is in a different level from that position.
                            if (homeLevel != null && homeLevel == serverPlayer.m_9236_()) {
                                double distanceSq = player.m_20275_(homePos.m_123341_(), homePos.m_123342_(), homePos.m_123343_());
                                if (distanceSq > MIN_DISTANCE_SQ && RANDOM.nextDouble() < FIRE_CHANCE) {
                                    startFireAtHome(homeLevel, homePos);
                                }
                            }
                        }
                    }
                    // Resets on every interval, including when the player is not a ServerPlayer,
                    // has no position or the roll fails.
                    timer = 0;
                }

                player.getPersistentData().m_128356_("HouseFireTimer", timer);
            }
        }
    }

    private static void startFireAtHome(ServerLevel level, BlockPos homePos) {
        // Gives 4 to 8 attempts. Positions can repeat and failed checks are skipped, so fewer
        // blocks may be placed.
        int fireCount = 4 + RANDOM.nextInt(5);

        for (int i = 0; i < fireCount; i++) {
            // Offsets span -5 to 5 on x and z and -1 to 3 on y, an 11×5×11 box around the
            // position.
            int offsetX = RANDOM.nextInt(11) - 5;
            int offsetZ = RANDOM.nextInt(11) - 5;
            int offsetY = RANDOM.nextInt(5) - 1;

            BlockPos firePos = homePos.m_7918_(offsetX, offsetY, offsetZ);
            // Places the block only where m_46859_ holds for the spot and m_60804_ holds for the
            // block beneath; m_7731_ is called with flag 3.
            if (level.m_46859_(firePos) && level.m_8055_(firePos.m_7495_()).m_60804_(level, firePos.m_7495_())) {
                level.m_7731_(firePos, Blocks.f_50083_.m_49966_(), 3);
            }
        }
    }
}
