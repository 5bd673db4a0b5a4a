// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/** The bones of the model being drawn, fresh (unrotated) for each frame. */
public class AnimationProcessor {
	private final Map<String, GeoBone> bones = new HashMap<>();

	public CoreGeoBone getBone(String name) {
		return bones.get(name);
	}

	public void setBones(List<String> names) {
		bones.clear();
		names.forEach(name -> bones.put(name, new GeoBone(name)));
	}
}
