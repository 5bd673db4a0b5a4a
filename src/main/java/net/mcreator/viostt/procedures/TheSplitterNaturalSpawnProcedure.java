/*
 * On each call where the world is a server level and the entity is a player, there is a 1 in 600
 * chance to spawn one splitter at the surface height of a random column near x and z; y is not
 * used.
 */
package net.mcreator.viostt.procedures;

import java.util.Random;

import net.mcreator.viostt.init.ViosttModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class TheSplitterNaturalSpawnProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;

		if (world instanceof ServerLevel serverLevel && entity instanceof Player) {
			Random random = new Random();

			// Probabilidad de 1 entre 600 por llamada
			if (random.nextInt(600) == 0) {
				// (nextDouble() - 0.5) * 80 lies in [-40, 40), so for example x 100 with a draw of
				// 0.75 gives 120.
				double spawnX = x + (random.nextDouble() - 0.5) * 80;
				double spawnZ = z + (random.nextDouble() - 0.5) * 80;

				// The cast truncates toward zero, so both -0.5 and 0.5 become column 0.
				int spawnY = world.m_6924_(Heightmap.Types.WORLD_SURFACE, (int) spawnX, (int) spawnZ);

				BlockPos spawnPos = new BlockPos((int) spawnX, spawnY, (int) spawnZ);

				ViosttModEntities.THE_SPLITTER.get().m_262496_(serverLevel, spawnPos, MobSpawnType.EVENT);
			}
		}
	}
}
