// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level.storage;

public class LevelData {
	public long gameTime, dayTime;

	public long m_6793_() {
		return gameTime;
	}
}
