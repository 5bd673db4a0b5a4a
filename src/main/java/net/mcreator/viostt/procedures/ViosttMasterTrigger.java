/*
 * Keeps a per-player timer and delay in the player's persistent data, and when the timer reaches
 * the delay it runs a random batch of events from the six part dispatchers. onPlayerTick advances
 * the timer once per tick on the server, redraws the delay when it is 0 or too large, and on
 * expiry draws a new delay. It then calls triggerEventPart a random number of times, drawing the
 * part and id anew each time.
 */
package net.mcreator.viostt.procedures;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "viostt")
public class ViosttMasterTrigger {

    private static final int MIN_SECONDS = 300;
    private static final int MAX_SECONDS = 600;

    private static int calculateRandomDelay(ServerLevel level) {
        int minTicks = MIN_SECONDS * 20;
        int maxTicks = MAX_SECONDS * 20;
        // Computes 6000 + m_188503_(6001). The +1 lets 12000 itself come out when the draw stays
        // below its bound.
        return minTicks + level.f_46441_.m_188503_(maxTicks - minTicks + 1);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases, so keeping only END advances the
        // timer once per tick.
        if (event.phase != TickEvent.Phase.END || event.player == null) return;

        Player player = event.player;
        LevelAccessor world = player.m_9236_();
        if (world.m_5776_() || !(world instanceof ServerLevel serverLevel)) return;

        CompoundTag tag = player.getPersistentData();
        long currentTimer = tag.m_128454_("ViosttMasterTimer");
        long nextDelay = tag.m_128454_("ViosttMasterDelay");

        final int absoluteMaxTicks = 12000;

        // A delay of 0 or one above 12000 is redrawn. A timer already past the new delay is reset
        // so the batch does not fire on the very next tick; for example, a timer of 11000 with a
        // new delay of 7000 restarts from 0.
        if (nextDelay == 0 || nextDelay > absoluteMaxTicks) {
            nextDelay = calculateRandomDelay(serverLevel);
            tag.m_128356_("ViosttMasterDelay", nextDelay);
            
            if (currentTimer > nextDelay) {
                currentTimer = 0;
                tag.m_128356_("ViosttMasterTimer", currentTimer);
            }
        }

        // Increment Timer
        currentTimer += 1;

        // Check if Timer is up
        if (currentTimer >= nextDelay) {
            currentTimer = 0; 
            nextDelay = calculateRandomDelay(serverLevel);
            tag.m_128356_("ViosttMasterDelay", nextDelay);

            // The count is 2 plus a draw with bound 3. Each event draws its part from 1 to 6 and
            // its id with bound 50, so an id of 49 reaches a part's default arm.
            int eventsCount = 2 + serverLevel.f_46441_.m_188503_(3);

            for (int i = 0; i < eventsCount; i++) {
                int partChoice = serverLevel.f_46441_.m_188503_(6) + 1;
                int eventId = serverLevel.f_46441_.m_188503_(50);
                triggerEventPart(partChoice, eventId, player, serverLevel);
            }
        }

        // Written every tick, including the 0 set after firing, so the next tick resumes from the
        // stored count.
        tag.m_128356_("ViosttMasterTimer", currentTimer);
    }

    private static void triggerEventPart(int part, int id, Player player, ServerLevel level) {
        // Parts outside 1 to 6 match no arm and do nothing.
        switch (part) {
            case 1 -> ViosttEventsPart1.execute(id, player, level);
            case 2 -> ViosttEventsPart2.execute(id, player, level);
            case 3 -> ViosttEventsPart3.execute(id, player, level);
            case 4 -> ViosttEventsPart4.execute(id, player, level);
            case 5 -> ViosttEventsPart5.execute(id, player, level);
            case 6 -> ViosttEventsPart6.execute(id, player, level);
        }
    }
}
