// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package software.bernie.geckolib.core.animation;

import java.util.Objects;

/** An animation to play once, by its name in the model's animation file. */
public class RawAnimation {
	private String name;

	public static RawAnimation begin() {
		return new RawAnimation();
	}

	public RawAnimation thenPlay(String name) {
		this.name = name;
		return this;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof RawAnimation r && Objects.equals(r.name, name);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(name);
	}
}
