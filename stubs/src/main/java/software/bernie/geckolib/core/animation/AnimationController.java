// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package software.bernie.geckolib.core.animation;

import java.util.Map;

import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;
import standin.Log;

/**
 * Asks its handler each frame what to play. An animation set while stopped runs for its length
 * from the model's animation file (20 frames a second) and then stops; setting the same
 * animation again does not restart it until forceAnimationReset.
 */
public class AnimationController<T extends GeoAnimatable> {
	private final T animatable;
	private final String name;
	private final AnimationStateHandler<T> handler;
	private State state = State.STOPPED;
	private RawAnimation current;
	private double framesLeft;
	private Map<String, Double> lengths = Map.of();

	public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
		this.animatable = animatable;
		this.name = name;
		this.handler = handler;
	}

	public State getAnimationState() {
		return state;
	}

	public void setAnimation(RawAnimation animation) {
		if (animation == null || animation.equals(current))
			return;
		current = animation;
		Double length = lengths.get(animation.getName());
		if (length == null) {
			log("could not find animation " + animation.getName());
			state = State.STOPPED;
			return;
		}
		framesLeft = length * 20;
		state = State.RUNNING;
		log("plays " + animation.getName());
	}

	public void forceAnimationReset() {
		current = null;
		state = State.STOPPED;
	}

	/** One frame: the handler decides, then a running animation moves on by a frame. */
	public void process(AnimationState<T> animationState, Map<String, Double> lengths) {
		this.lengths = lengths;
		animationState.controller = this;
		if (handler.handle(animationState) == PlayState.STOP) {
			current = null;
			state = State.STOPPED;
		} else if (state == State.RUNNING && --framesLeft <= 0) {
			state = State.STOPPED;
			log("finished " + current.getName());
		}
	}

	private void log(String text) {
		Log.line("animation", (animatable instanceof Entity e ? e.describe() : animatable) + " " + name + " controller " + text);
	}

	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}

	public enum State {
		RUNNING, STOPPED
	}
}
