// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;
import standin.Log;

public class NetworkRegistry {
	/** Client and server run the same build here, so each side checks the one version given. */
	public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts,
			Predicate<String> serverAccepts) {
		if (!clientAccepts.test(version.get()) || !serverAccepts.test(version.get()))
			Log.line("network", "WARN channel " + name + " refuses its own version " + version.get());
		return new SimpleChannel(name);
	}
}
