// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package software.bernie.geckolib.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
	private final AnimationProcessor processor = new AnimationProcessor();

	public abstract ResourceLocation getModelResource(T animatable);

	public abstract ResourceLocation getTextureResource(T animatable);

	public abstract ResourceLocation getAnimationResource(T animatable);

	public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
	}

	public AnimationProcessor getAnimationProcessor() {
		return processor;
	}

	/** Loads the geo file's bones, runs the controllers with the animation file, then setCustomAnimations. */
	@SuppressWarnings("unchecked")
	public void handleAnimations(T animatable, long instanceId, AnimationState<T> state) {
		// GeckoLib bakes each model and animation file once into a cache, but here both JSON files
		// are read again on every call, keeping only bone names and animation lengths.
		List<String> bones = new ArrayList<>();
		JsonObject geo = Minecraft.readJson(getModelResource(animatable));
		if (geo != null) {
			for (JsonElement geometry : geo.getAsJsonArray("minecraft:geometry"))
				geometry.getAsJsonObject().getAsJsonArray("bones").forEach(b -> bones.add(b.getAsJsonObject().get("name").getAsString()));
		}
		processor.setBones(bones);
		Map<String, Double> lengths = new HashMap<>();
		JsonObject animations = Minecraft.readJson(getAnimationResource(animatable));
		if (animations != null) {
			animations.getAsJsonObject("animations").entrySet()
					.forEach(a -> lengths.put(a.getKey(), a.getValue().getAsJsonObject().has("animation_length")
							? a.getValue().getAsJsonObject().get("animation_length").getAsDouble() : 0));
		}
		for (AnimationController<?> controller : animatable.getAnimatableInstanceCache().getControllers())
			((AnimationController<T>) controller).process(state, lengths);
		setCustomAnimations(animatable, instanceId, state);
	}
}
