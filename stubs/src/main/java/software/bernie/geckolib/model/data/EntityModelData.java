// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package software.bernie.geckolib.model.data;

public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {
}
