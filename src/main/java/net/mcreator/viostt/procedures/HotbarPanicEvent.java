package net.mcreator.viostt.procedures;

import java.util.Random;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * On the server, every 4800 ticks per player, rolls a 25% chance to swap the contents of two
 * different hotbar slots. The tick counter is kept in the player's getPersistentData tag under
 * "ViosttHotbarTimer" rather than in a static field, so each player counts separately.
 */
@Mod.EventBusSubscriber(modid = "viostt")
public class HotbarPanicEvent {
    private static final Random RANDOM = new Random();
    /**
     * 60*20*4 = 4800 ticks, four minutes at 20 ticks per second.
     */
    private static final long CHECK_INTERVAL = 60 * 20 * 4;
    private static final double EVENT_CHANCE = 0.25;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            if (!event.player.m_9236_().m_5776_()) {
                Player player = event.player;

                long timer = player.getPersistentData().m_128454_("ViosttHotbarTimer");
                timer++;

                // The counter resets whether or not the roll succeeds, so there is exactly one
                // roll per interval.
                if (timer >= CHECK_INTERVAL) {
                    if (RANDOM.nextDouble() < EVENT_CHANCE) {
                        shuffleHotbar(player);
                    }
                    timer = 0;
                }

                player.getPersistentData().m_128356_("ViosttHotbarTimer", timer);
            }
        }
    }

    private static void shuffleHotbar(Player player) {

        // Picks slot2 again until it differs from slot1, so a swap never targets the same slot
        // twice. Empty stacks are swapped like any others.
        int slot1 = RANDOM.nextInt(9);
        int slot2;
        do {
            slot2 = RANDOM.nextInt(9);
        } while (slot1 == slot2);

        ItemStack stack1 = player.m_150109_().m_8020_(slot1);
        ItemStack stack2 = player.m_150109_().m_8020_(slot2);

        player.m_150109_().m_6836_(slot1, stack2);
        player.m_150109_().m_6836_(slot2, stack1);

    }
}
