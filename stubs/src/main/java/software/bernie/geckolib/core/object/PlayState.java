// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package software.bernie.geckolib.core.object;

public enum PlayState {
	CONTINUE, STOP
}
