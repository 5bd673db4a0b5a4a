// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keys are interned, so the same registry and location always give the same object. */
public class ResourceKey<T> {
	private static final Map<String, ResourceKey<?>> KEYS = new ConcurrentHashMap<>();
	private final String registry;
	private final ResourceLocation location;

	private ResourceKey(String registry, ResourceLocation location) {
		this.registry = registry;
		this.location = location;
	}

	@SuppressWarnings("unchecked")
	public static <T> ResourceKey<T> m_135785_(String registry, ResourceLocation location) {
		return (ResourceKey<T>) KEYS.computeIfAbsent(registry + "/" + location, k -> new ResourceKey<>(registry, location));
	}

	public ResourceLocation m_135782_() {
		return location;
	}

	@Override
	public String toString() {
		return "ResourceKey[" + registry + " / " + location + "]";
	}
}
