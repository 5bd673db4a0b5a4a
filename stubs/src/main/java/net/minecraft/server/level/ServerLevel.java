// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import standin.Log;

public class ServerLevel extends Level implements WorldGenLevel {
	private final StructureTemplateManager structureManager = new StructureTemplateManager();
	private final Map<String, double[]> particles = new LinkedHashMap<>();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(server, dimension);
	}

	@Override
	public ServerLevel m_6018_() {
		return this;
	}

	public StructureTemplateManager m_215082_() {
		return structureManager;
	}

	public Entity m_8791_(UUID uuid) {
		return entities.stream().filter(e -> e.m_20148_().equals(uuid)).findFirst().orElse(null);
	}

	public void m_8615_(long dayTime) {
		levelData.dayTime = dayTime;
		Log.line("time", "day time set to " + dayTime);
	}

	/**
	 * Does nothing, whereas Minecraft's level queues a block tick to run after the delay.
	 */
	public void m_186460_(BlockPos pos, Block block, int delay) {
	}

	public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) {
		Log.line("weather", (raining ? "rain" : "clear") + (thundering ? " with thunder" : "") + " for " + (raining ? rainTime : clearTime) + " ticks");
	}

	/** Particle sends are summed per type and printed once per tick by flushParticles. */
	public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		// Always returns 1 and sends nothing, while Minecraft's level returns how many players
		// received the particles.
		double[] sum = particles.computeIfAbsent(type.toString(), k -> new double[5]);
		sum[0]++;
		sum[1] += count;
		sum[2] = x;
		sum[3] = y;
		sum[4] = z;
		return 1;
	}

	public void flushParticles() {
		particles.forEach((type, s) -> Log.line("particles", String.format("%s: %d sends, %d particles, last at %.1f %.1f %.1f", type, (int) s[0], (int) s[1], s[2], s[3], s[4])));
		particles.clear();
	}

	/** One game tick: the clocks move on and every entity but the players ticks. */
	public void tick() {
		levelData.gameTime++;
		if (m_46469_().m_46207_(GameRules.f_46140_))
			levelData.dayTime++;
		for (Entity entity : List.copyOf(entities)) {
			if (!(entity instanceof Player) && !entity.m_213877_())
				entity.m_8119_();
		}
	}
}
