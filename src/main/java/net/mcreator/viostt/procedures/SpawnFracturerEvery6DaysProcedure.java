/*
 * Runs the same scheme as the 7-day spawner, but with a 6-day period and THE_FRACTURER entity. On
 * the first END-phase server tick of each positive day that is a multiple of 6 (day = m_46468_ /
 * 24000 on level m_129880_(Level.f_46428_)), one entity is placed per player. Each goes at a
 * random spot 15 to 30 blocks away on the MOTION_BLOCKING_NO_LEAVES surface, and
 * SoundEvents.f_12090_ plays there. The death handler sends Fracturer... to a ServerPlayer killed
 * by that entity type and calls m_146870_ on the killer.
 */
package net.mcreator.viostt.procedures;

import net.mcreator.viostt.init.ViosttModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "viostt")
public class SpawnFracturerEvery6DaysProcedure {
    /**
     * This flag is separate from the one in the 7-day class, so on day 42 both entities spawn.
     */
    private static boolean spawnedThisCycle = false;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            ServerLevel level = event.getServer().m_129880_(Level.f_46428_);
            if (level != null) {
                long day = level.m_46468_() / 24000L;
                
                // Спавн ровно раз в 6 дней
                if (day > 0 && day % 6 == 0) {
                    if (!spawnedThisCycle) {
                        spawnedThisCycle = true;
                        for (ServerPlayer player : level.m_6907_()) {
                            double angle = Math.random() * Math.PI * 2;
                            double distance = 15 + Math.random() * 15;
                            int x = Mth.m_14107_(player.m_20185_() + Math.cos(angle) * distance);
                            int z = Mth.m_14107_(player.m_20189_() + Math.sin(angle) * distance);
                            // The player's own y plays no part here; the heightmap lookup at x, z
                            // alone decides the height.
                            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
                            
                            Entity entity = ViosttModEntities.THE_FRACTURER.get().m_20615_(level);
                            if (entity != null) {
                                entity.m_7678_(x + 0.5, y, z + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
                                level.m_7967_(entity);
                                // The sound plays only when an entity was created, at the spawn's
                                // block position rather than its centred coordinates.
                                level.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_12090_, SoundSource.HOSTILE, 1.0F, 1.0F);
                            }
                        }
                    }
                } else {
                    spawnedThisCycle = false;
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            Entity killer = event.getSource().m_7639_();
            if (killer != null && killer.m_6095_() == ViosttModEntities.THE_FRACTURER.get()) {
                player.f_8906_.m_9942_(Component.m_237113_("Fracturer..."));
                
                // Убираем самого себя
                killer.m_146870_();
            }
        }
    }
}
