package net.mcreator.viostt.procedures;

import net.mcreator.viostt.entity.LosstyEntity;
import net.mcreator.viostt.init.ViosttModItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Each right-click with the main hand on a living Lossty turns it into one disc drop and a burst
 * of particles, then removes it. Off-hand clicks and the client side do nothing.
 */
@Mod.EventBusSubscriber(modid = "viostt")
public class LosstyNaturalSpawningProcedure {

    @SubscribeEvent
    public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
        // Ensure the event is only handled once for Main-hand interactions
        if (event.getHand() != InteractionHand.MAIN_HAND)
            return;

        Entity target = event.getTarget();
        Level world = event.getLevel();

        // Only execute on server side
        if (world.m_5776_()) return;

        // Check if the target is your specific entity
        if (target instanceof LosstyEntity lossty && lossty.m_6084_()) {

            // Create the ItemStack for your music disc
            ItemStack musicDiscStack = new ItemStack(ViosttModItems.LOST.get());

            // Spawn the music disc at the entity's location
            ItemEntity dropItem = new ItemEntity(world,
                    lossty.m_20185_(),
                    lossty.m_20186_() + 0.5,
                    lossty.m_20189_(),
                    musicDiscStack);

            dropItem.m_32060_();
            // The disc is added while the Lossty is still in the world, at its position plus 0.5
            // on Y.
            world.m_7967_(dropItem);

            // Trigger Particles
            if (world instanceof ServerLevel serverLevel) {
                // 15 particles are spread 0.3 horizontally and 0.5 vertically around a point one
                // block above the Lossty, at speed 0.1.
                serverLevel.m_8767_(ParticleTypes.f_123750_,
                        lossty.m_20185_(), lossty.m_20186_() + 1, lossty.m_20189_(),
                        15, 0.3, 0.5, 0.3, 0.1);
            }

            // DISAPPEAR: Remove the entity completely from the world
            lossty.m_146870_();

            // Prevent any other interactions from happening (like opening an inventory)
            event.setCanceled(true);
            // Because the event is cancelled, this SUCCESS is the result reported for the click.
            event.setCancellationResult(InteractionResult.SUCCESS);
        }
    }
}
