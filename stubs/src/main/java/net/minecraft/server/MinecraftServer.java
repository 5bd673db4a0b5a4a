// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.server;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** One overworld; it ticks when asked, and runs work handed to execute(...) on its own thread. */
public class MinecraftServer {
	private final ServerLevel overworld = new ServerLevel(this, Level.f_46428_);
	private final PlayerList playerList = new PlayerList();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final Thread thread = Thread.currentThread();
	public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

	public Iterable<ServerLevel> m_129785_() {
		return List.of(overworld);
	}

	public ServerLevel m_129783_() {
		return overworld;
	}

	public ServerLevel m_129880_(ResourceKey<Level> dimension) {
		return dimension == Level.f_46428_ ? overworld : null;
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	public void execute(Runnable task) {
		if (Thread.currentThread() == thread)
			task.run();
		else
			tasks.add(task);
	}

	public void runTasks() {
		for (Runnable task; (task = tasks.poll()) != null;)
			task.run();
	}

	/** ServerTickEvent START, the level (clocks, entities), the living players, ServerTickEvent END, the marked velocities. */
	public void tick() {
		runTasks();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
		overworld.tick();
		for (ServerPlayer player : List.copyOf(playerList.m_11314_())) {
			if (player.m_6084_())
				player.m_8119_();
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
		for (ServerPlayer player : playerList.m_11314_()) {
			if (player.f_19864_) {
				player.f_19864_ = false;
				player.f_8906_.print("motion", "velocity set to " + player.m_20184_());
			}
		}
		overworld.flushParticles();
	}
}
