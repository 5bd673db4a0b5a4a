/*
 * Runs on every living-entity tick and hands a pending animation name from the entity's synced
 * value to its animationprocedure field, for the ten entity types tested below. The name is read
 * with getSyncedAnimation, the synced value is reset to the "undefined" marker with setAnimation,
 * and the name is stored in animationprocedure, so each new name is handed over once each time it
 * is set.
 */
package net.mcreator.viostt.init;

import net.mcreator.viostt.entity.LookloidEntity;
import net.mcreator.viostt.entity.OculusEntity;
import net.mcreator.viostt.entity.ParadoxEntity;
import net.mcreator.viostt.entity.RiombEntity;
import net.mcreator.viostt.entity.SolipsEntity;
import net.mcreator.viostt.entity.TheBlockedEntity;
import net.mcreator.viostt.entity.TheFracturerEntity;
import net.mcreator.viostt.entity.TheSplitterEntity;
import net.mcreator.viostt.entity.ThegazerEntity;
import net.mcreator.viostt.entity.ViostEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No bus is named, so this static handler goes on the Forge game bus, where LivingTickEvent is
 * posted.
 */
@Mod.EventBusSubscriber
public class EntityAnimationFactory {
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// Each type test below is a separate if rather than else-if, so every branch is checked on
		// every tick.
		if (event != null && event.getEntity() != null) {
			if (event.getEntity() instanceof LookloidEntity lookloid) {
				String animation = lookloid.getSyncedAnimation();
				// Example: if the synced value is "attack", this tick copies "attack" into
				// animationprocedure and resets the synced value. On the next tick it reads
				// "undefined" and leaves animationprocedure as "attack".
				if (!animation.equals("undefined")) {
					// The reset comes first so the same name is not picked up again on later
					// ticks. Types not tested here, such as LosstyEntity, are never reset by this
					// handler.
					lookloid.setAnimation("undefined");
					lookloid.animationprocedure = animation;
				}
			}
			if (event.getEntity() instanceof ViostEntity viost) {
				String animation = viost.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					viost.setAnimation("undefined");
					viost.animationprocedure = animation;
				}
			}
			if (event.getEntity() instanceof ThegazerEntity thegazer) {
				String animation = thegazer.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					thegazer.setAnimation("undefined");
					thegazer.animationprocedure = animation;
				}
			}
			if (event.getEntity() instanceof RiombEntity riomb) {
				String animation = riomb.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					riomb.setAnimation("undefined");
					riomb.animationprocedure = animation;
				}
			}
			if (event.getEntity() instanceof SolipsEntity solips) {
				String animation = solips.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					solips.setAnimation("undefined");
					solips.animationprocedure = animation;
				}
			}
			if (event.getEntity() instanceof ParadoxEntity paradox) {
				String animation = paradox.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					paradox.setAnimation("undefined");
					paradox.animationprocedure = animation;
				}
			}
			if (event.getEntity() instanceof OculusEntity oculus) {
				String animation = oculus.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					oculus.setAnimation("undefined");
					oculus.animationprocedure = animation;
				}
			}
			if (event.getEntity() instanceof TheSplitterEntity splitter) {
				String animation = splitter.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					splitter.setAnimation("undefined");
					splitter.animationprocedure = animation;
				}
			}
			if (event.getEntity() instanceof TheFracturerEntity fracturer) {
				String animation = fracturer.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					fracturer.setAnimation("undefined");
					fracturer.animationprocedure = animation;
				}
			}
			if (event.getEntity() instanceof TheBlockedEntity blocked) {
				String animation = blocked.getSyncedAnimation();
				if (!animation.equals("undefined")) {
					blocked.setAnimation("undefined");
					blocked.animationprocedure = animation;
				}
			}
		}
	}
}
