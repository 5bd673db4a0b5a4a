// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.DataTicket;

public class AnimationState<T extends GeoAnimatable> {
	private final T animatable;
	private final Map<DataTicket<?>, Object> data = new HashMap<>();
	AnimationController<T> controller;

	/**
	 * Unlike GeckoLib, no limb swing, partial tick or moving flag is kept.
	 */
	public AnimationState(T animatable) {
		this.animatable = animatable;
	}

	public AnimationController<T> getController() {
		return controller;
	}

	@SuppressWarnings("unchecked")
	public <D> D getData(DataTicket<D> ticket) {
		return (D) data.get(ticket);
	}

	public <D> void setData(DataTicket<D> ticket, D value) {
		data.put(ticket, value);
	}
}
