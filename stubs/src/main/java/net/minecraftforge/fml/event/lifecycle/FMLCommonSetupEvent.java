// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
	private final List<Runnable> work = new ArrayList<>();

	public void enqueueWork(Runnable runnable) {
		work.add(runnable);
	}

	/** Runs the queued work one piece after another, as the main thread does after setup. */
	public void runWork() {
		work.forEach(Runnable::run);
	}
}
