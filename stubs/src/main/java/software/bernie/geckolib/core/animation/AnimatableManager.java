// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package software.bernie.geckolib.core.animation;

import java.util.List;

public class AnimatableManager {
	public static class ControllerRegistrar {
		private final List<AnimationController<?>> controllers;

		public ControllerRegistrar(List<AnimationController<?>> controllers) {
			this.controllers = controllers;
		}

		public ControllerRegistrar add(AnimationController<?>... added) {
			controllers.addAll(List.of(added));
			return this;
		}
	}
}
