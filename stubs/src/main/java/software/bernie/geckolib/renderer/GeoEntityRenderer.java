// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package software.bernie.geckolib.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
	protected final GeoModel<T> model;

	public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	public GeoModel<T> getGeoModel() {
		return model;
	}

	@Override
	public ResourceLocation m_5478_(T entity) {
		return model.getTextureResource(entity);
	}

	/** The model's geo and animation files and texture, the animations with the head's yaw and pitch, then the draw. */
	@Override
	public void render(T entity, float partialTick) {
		Minecraft.m_91087_().require(model.getModelResource(entity));
		Minecraft.m_91087_().require(model.getAnimationResource(entity));
		AnimationState<T> state = new AnimationState<>(entity);
		// The head yaw is not interpolated by partialTick, as GeckoLib does.
		float netHeadYaw = entity instanceof LivingEntity living ? living.f_20885_ - living.f_20883_ : 0;
		// Sitting and child are always false; GeckoLib takes them from the entity, child from
		// isBaby.
		state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, netHeadYaw, entity.m_146909_()));
		model.handleAnimations(entity, entity.m_19879_(), state);
		super.render(entity, partialTick);
	}
}
