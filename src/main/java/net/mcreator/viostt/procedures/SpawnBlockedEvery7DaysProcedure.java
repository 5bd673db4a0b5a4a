/*
 * Once per in-game day whose index (m_46468_ divided by 24000) is a positive multiple of 7, spawns
 * a THE_BLOCKED entity near each player of the level from m_129880_(Level.f_46428_). Each one goes
 * at a random angle, 15 to 30 blocks away, on the MOTION_BLOCKING_NO_LEAVES heightmap. A static
 * flag limits this to the first END-phase tick of that day. A separate death handler acts when a
 * ServerPlayer is killed by a THE_BLOCKED entity: it sends the player the text Blocked... and
 * calls m_146870_ on the killer.
 */
package net.mcreator.viostt.procedures;

import net.mcreator.viostt.init.ViosttModEntities;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "viostt")
public class SpawnBlockedEvery7DaysProcedure {
    
    /**
     * The flag is set when a spawn day starts and cleared on the first tick of any other day; it
     * is held only in memory.
     */
    private static boolean spawnedThisCycle = false;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            ServerLevel level = event.getServer().m_129880_(Level.f_46428_);
            if (level != null) {
                long day = level.m_46468_() / 24000L;
                
                // Example: an m_46468_ of 168000 gives day 7 and a spawn. Every later tick up to
                // 191999 is still day 7 and is stopped by the flag, and at 192000 (day 8) the flag
                // clears. Day 0 is excluded explicitly.
                if (day > 0 && day % 7 == 0) {
                    if (!spawnedThisCycle) {
                        spawnedThisCycle = true;
                        for (ServerPlayer player : level.m_6907_()) {
                            double angle = Math.random() * Math.PI * 2;
                            // Math.random() returns a value in [0,1), so the distance is at least
                            // 15 and below 30.
                            double distance = 15 + Math.random() * 15;
                            int x = Mth.m_14107_(player.m_20185_() + Math.cos(angle) * distance);
                            int z = Mth.m_14107_(player.m_20189_() + Math.sin(angle) * distance);
                            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
                            
                            Entity entity = ViosttModEntities.THE_BLOCKED.get().m_20615_(level);
                            if (entity != null) {
                                entity.m_7678_(x + 0.5, y, z + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
                                level.m_7967_(entity);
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
            if (killer != null && killer.m_6095_() == ViosttModEntities.THE_BLOCKED.get()) {
                // СМЕРТЬ ОТ БЛОКАЙДА
                player.f_8906_.m_9942_(Component.m_237113_("Blocked..."));
                killer.m_146870_();
            }
        }
    }
}
