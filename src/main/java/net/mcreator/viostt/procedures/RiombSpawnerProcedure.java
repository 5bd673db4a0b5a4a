/*
 * Gives each player a countdown stored as the long riomb_target_time in getPersistentData. It is
 * checked in the END phase of each player tick, but only where m_5776_ is false. The first check
 * just sets the target 120000 ticks ahead. When the m_6106_().m_6793_ time reaches the target, a
 * RiombEntity is placed 12 blocks behind the player's yaw on a nearby surface, with m_21557_ set
 * to true, and the target is pushed 120000 ticks past the current time.
 */
package net.mcreator.viostt.procedures;

import net.mcreator.viostt.entity.RiombEntity;
import net.mcreator.viostt.init.ViosttModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "viostt")
public class RiombSpawnerProcedure {
    /**
     * 24000 ticks per day times 5 gives 120000.
     */
    private static final long FIVE_DAYS_IN_TICKS = 24000L * 5L;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        
        Player player = event.player;
        Level level = player.m_9236_();
        
        if (level.m_5776_()) return;

        long currentTime = level.m_6106_().m_6793_();
        CompoundTag data = player.getPersistentData();

        // Если таймера еще нет, ставим его на +5 дней от текущего времени
        if (!data.m_128441_("riomb_target_time")) {
            data.m_128356_("riomb_target_time", currentTime + FIVE_DAYS_IN_TICKS);
            return;
        }

        long targetTime = data.m_128454_("riomb_target_time");

        // Если наступил день спавна
        if (currentTime >= targetTime) {
            spawnRiombBehindPlayer(player, level);
            // Перезаряжаем на следующие 5 дней
            data.m_128356_("riomb_target_time", currentTime + FIVE_DAYS_IN_TICKS);
        }
    }

    private static void spawnRiombBehindPlayer(Player player, Level level) {
        // Worked offsets from the two lines below: yaw 0 gives (0, -12) in x and z, and yaw 90
        // gives (+12, 0).
        double yaw = Math.toRadians(player.m_146908_());
        // Точка в 12 блоках позади направления взгляда
        double x = player.m_20185_() + (Math.sin(yaw) * 12.0);
        double z = player.m_20189_() - (Math.cos(yaw) * 12.0);

        int safeX = (int) Math.floor(x);
        int safeZ = (int) Math.floor(z);
        // The (int) cast truncates toward zero, so a player at y 70.9 starts the search at 70.
        int safeY = findSafeY(level, safeX, (int)player.m_20186_(), safeZ);

        RiombEntity entity = ViosttModEntities.RIOMB.get().m_20615_(level);
        if (entity != null) {
            entity.m_7678_(safeX + 0.5, safeY, safeZ + 0.5, player.m_146908_(), 0.0F);
            entity.m_21557_(true); // Отключаем ИИ
            level.m_7967_(entity);
        }
    }

    /**
     * Scans outward from startY for a solid block with a non-solid block above it, and returns the
     * y just above that solid block. At each distance i from 0 to 5, the lower candidate is tested
     * before the upper one, so ties favour the ground below. Example: with startY 64, a solid
     * block at 62 and a non-solid block at 63, and no nearer match, the result is 63. If nothing
     * matches between startY-5 and startY+5, startY itself is returned.
     */
    private static int findSafeY(Level level, int x, int startY, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, startY, z);
        for (int i = 0; i <= 5; i++) {
            if (isSolid(level, pos.m_122178_(x, startY - i, z)) && !isSolid(level, pos.m_122178_(x, startY - i + 1, z))) return startY - i + 1;
            if (isSolid(level, pos.m_122178_(x, startY + i, z)) && !isSolid(level, pos.m_122178_(x, startY + i + 1, z))) return startY + i + 1;
        }
        return startY;
    }

    private static boolean isSolid(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_60804_(level, pos);
    }
}
