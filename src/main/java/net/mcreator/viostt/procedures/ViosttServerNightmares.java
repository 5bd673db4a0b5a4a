/*
 * Runs random, timed scares for each player on the server side of the player tick. Each player's
 * timer lives in the player's persistent data and fires a check every 2400 ticks. The check has a
 * 40% chance to pick one of eight effects at random. Broken glass and swapped beds are recorded in
 * two static maps and put back once their restore tick passes. That restoring happens inside every
 * player's tick, as does the time-flicker countdown, so all players share this state. onSleepInBed
 * reads the bed map so that a swapped bed cannot be slept in.
 */
package net.mcreator.viostt.procedures;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTimePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "viostt")
public class ViosttServerNightmares {
    /**
     * The per-player timer gains one each tick, so an event roll happens every 2400 ticks of a
     * player being online.
     */
    private static final long CHECK_INTERVAL = 2400L;
    /**
     * Compared against a uniform double in [0, 1), so 40% of checks fire. Each of the eight events
     * then has a 5% chance per check.
     */
    private static final double EVENT_CHANCE = 0.4;

    /**
     * Keyed by position only, so a second entry at the same coordinates replaces the first, even
     * when it comes from another level.
     */
    private static final Map<BlockPos, BlockStateData> brokenGlasses = new HashMap<>();
    private static final Map<BlockPos, CursedBedData> cursedBeds = new HashMap<>();

    /**
     * A shared countdown that triggerTimeFlicker sets. Every online player's tick decrements it,
     * so with two players the 600 ticks run out twice as fast.
     */
    private static int flickerTicksRemaining = 0;
    private static boolean isNightFlickerState = false;
    private static final int FLICKER_INTERVAL = 10;

    /**
     * Holds the level the glass was removed from, its exact prior state and the game tick at which
     * it is put back.
     */
    private static class BlockStateData {
        ServerLevel level; BlockState state; long restoreTime;
        public BlockStateData(ServerLevel level, BlockState state, long restoreTime) { this.level = level; this.state = state; this.restoreTime = restoreTime; }
    }

    /**
     * Holds the state the bed had before the swap. The restore merges the three bed properties
     * from whatever stands there at restore time into this state.
     */
    private static class CursedBedData {
        ServerLevel level; BlockState originalState; long restoreTime;
        public CursedBedData(ServerLevel level, BlockState originalState, long restoreTime) { this.level = level; this.originalState = originalState; this.restoreTime = restoreTime; }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts only once per tick, at END, and never on the client side, where the level cast
        // below would fail.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            Player player = event.player;
            ServerLevel level = (ServerLevel) player.m_9236_();
            long currentTick = level.m_46467_();

            // The state toggles whenever the count is a multiple of 10. A 600-tick flicker
            // therefore produces 60 switches between midday and midnight.
            if (flickerTicksRemaining > 0) {
                if (flickerTicksRemaining % FLICKER_INTERVAL == 0) {
                    isNightFlickerState = !isNightFlickerState;

                    // Keep the current day count and jump between midday and midnight
                    long currentDayTime = level.m_46468_();
                    // Strips the time within the day but keeps whole days. For example, 30500
                    // becomes 24000, which gives 42000 for night or 30000 for day.
                    long currentDayBase = currentDayTime - (currentDayTime % 24000L);
                    long targetTimeOfDay = isNightFlickerState ? 18000L : 6000L;
                    long newTime = currentDayBase + targetTimeOfDay;

                    level.m_8615_(newTime);

                    // Sends the new time straight to this player so the client switches at once
                    // instead of waiting for the periodic time sync.
                    if (player instanceof ServerPlayer serverPlayer) {
                        serverPlayer.f_8906_.m_9829_(new ClientboundSetTimePacket(
                                level.m_46467_(),
                                newTime,
                                level.m_46469_().m_46207_(GameRules.f_46140_)
                        ));
                    }
                }
                flickerTicksRemaining--;
            }

            Iterator<Map.Entry<BlockPos, BlockStateData>> glassIterator = brokenGlasses.entrySet().iterator();
            while (glassIterator.hasNext()) {
                Map.Entry<BlockPos, BlockStateData> entry = glassIterator.next();
                BlockStateData data = entry.getValue();
                // Glass is put back only if the spot is still empty, so a block placed there
                // meanwhile is not overwritten. Either way the entry is dropped.
                if (currentTick >= data.restoreTime) {
                    if (data.level.m_46859_(entry.getKey())) data.level.m_7731_(entry.getKey(), data.state, 3);
                    glassIterator.remove();
                }
            }

            Iterator<Map.Entry<BlockPos, CursedBedData>> bedIterator = cursedBeds.entrySet().iterator();
            while (bedIterator.hasNext()) {
                Map.Entry<BlockPos, CursedBedData> entry = bedIterator.next();
                BlockPos pos = entry.getKey();
                CursedBedData data = entry.getValue();

                if (currentTick >= data.restoreTime) {
                    BlockState currentState = data.level.m_8055_(pos);
                    // Restores only while a bed still stands there. For each of the three bed
                    // properties present on both states, the current value is kept and the
                    // original colour is brought back. The entry is removed even when no bed
                    // remains.
                    if (currentState.m_60734_() instanceof BedBlock) {
                        BlockState restored = data.originalState;
                        if (restored.m_61138_(BedBlock.f_54117_) && currentState.m_61138_(BedBlock.f_54117_))
                            restored = restored.m_61124_(BedBlock.f_54117_, currentState.m_61143_(BedBlock.f_54117_));
                        if (restored.m_61138_(BedBlock.f_49440_) && currentState.m_61138_(BedBlock.f_49440_))
                            restored = restored.m_61124_(BedBlock.f_49440_, currentState.m_61143_(BedBlock.f_49440_));
                        if (restored.m_61138_(BedBlock.f_49441_) && currentState.m_61138_(BedBlock.f_49441_))
                            restored = restored.m_61124_(BedBlock.f_49441_, currentState.m_61143_(BedBlock.f_49441_));

                        // Flag 18, as in the swap, so changing one half does not trigger shape
                        // updates that could break the other half.
                        data.level.m_7731_(pos, restored, 18);
                    }
                    bedIterator.remove();
                } else {
                    // While a bed is cursed, about 1 tick in 10 per player spawns two particles at
                    // its centre.
                    if (data.level.f_46441_.m_188503_(10) == 0) {
                        data.level.m_8767_(ParticleTypes.f_123765_, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, 2, 0.3D, 0.3D, 0.3D, 0.02D);
                    }
                }
            }

            // A missing key reads as 0, so a new player starts counting from zero. The value is
            // written back every tick, including after the reset to 0.
            long timer = player.getPersistentData().m_128454_("ViosttServerTimer");
            timer++;
            if (timer >= CHECK_INTERVAL) {
                timer = 0L;
                if (level.f_46441_.m_188500_() < EVENT_CHANCE) {
                    int eventType = level.f_46441_.m_188503_(8);
                    switch (eventType) {
                        case 0 -> triggerHouseFire(player, level);
                        case 1 -> triggerSuddenDamage(player, level);
                        case 2 -> triggerObsidianDrop(player, level);
                        case 3 -> triggerGlassBreak(level, player, currentTick);
                        case 4 -> triggerHelpBook(player);
                        case 5 -> triggerBedNightmare(player, level, currentTick);
                        case 6 -> triggerTimeFlicker();
                        case 7 -> triggerSurroundingBlockBreakSounds(player, level);
                    }
                }
            }
            player.getPersistentData().m_128356_("ViosttServerTimer", timer);
        }
    }

    @SubscribeEvent
    public static void onSleepInBed(PlayerSleepInBedEvent event) {
        BlockPos pos = event.getPos();
        // Matches only the exact recorded position. Both halves are recorded when they fall inside
        // the search box, so either half refuses sleep.
        if (cursedBeds.containsKey(pos)) {
            event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
            event.getEntity().m_5661_(Component.m_237113_("This is now a Viost's bed."), true);
        }
    }

    /**
     * Counts every non-air state in a 9×6×9 box around the player, finds the most common one and
     * plays its break sound four times near the player.
     */
    private static void triggerSurroundingBlockBreakSounds(Player player, ServerLevel level) {
        BlockPos playerPos = player.m_20183_();
        Map<BlockState, Integer> blockCounts = new HashMap<>();
        for (int x = -4; x <= 4; x++) {
            for (int y = -2; y <= 3; y++) {
                for (int z = -4; z <= 4; z++) {
                    BlockState state = level.m_8055_(playerPos.m_7918_(x, y, z));
                    if (!state.m_60795_()) blockCounts.put(state, blockCounts.getOrDefault(state, 0) + 1);
                }
            }
        }
        // max keeps one of the tied states when counts are equal. The fixed default block state is
        // used only when the box is all air.
        BlockState dominantState = blockCounts.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(Blocks.f_50069_.m_49966_());
        SoundEvent soundEvent = dominantState.m_60827_().m_56775_();

        // Plays the sounds spaced out over time; each one is scheduled back onto the server thread
        new Thread(() -> {
            try {
                for (int i = 0; i < 4; i++) {
                    double offsetX = (Math.random() - 0.5D) * 6.0D;
                    double offsetZ = (Math.random() - 0.5D) * 6.0D;
                    level.m_7654_().execute(() -> level.m_6263_(null, player.m_20185_() + offsetX, player.m_20186_(), player.m_20189_() + offsetZ, soundEvent, SoundSource.BLOCKS, 1.0F, 0.8F + level.f_46441_.m_188501_() * 0.4F));
                    Thread.sleep(600L);
                }
            } catch (InterruptedException ignored) {}
        }).start();
    }

    /**
     * Does something only for a server player whose respawn position is set and lies in the level
     * the player is in now.
     */
    private static void triggerHouseFire(Player player, ServerLevel level) {
        if (player instanceof ServerPlayer serverPlayer) {
            BlockPos homePos = serverPlayer.m_8961_();
            if (homePos != null) {
                ServerLevel homeLevel = serverPlayer.f_8924_.m_129880_(serverPlayer.m_8963_());
                if (homeLevel != null && homeLevel == level) {
                    // Makes between 4 and 8 tries. Each try uses x and z offsets from -5 to 5 and
                    // a y offset from -1 to 3. A fire is placed only in an empty spot whose block
                    // below passes the solid check, so fewer fires may appear.
                    int fireCount = 4 + level.f_46441_.m_188503_(5);
                    for (int i = 0; i < fireCount; i++) {
                        int offsetX = level.f_46441_.m_188503_(11) - 5;
                        int offsetZ = level.f_46441_.m_188503_(11) - 5;
                        int offsetY = level.f_46441_.m_188503_(5) - 1;
                        BlockPos firePos = homePos.m_7918_(offsetX, offsetY, offsetZ);
                        if (level.m_46859_(firePos) && level.m_8055_(firePos.m_7495_()).m_60804_(level, firePos.m_7495_()))
                            level.m_7731_(firePos, Blocks.f_50083_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    private static void triggerSuddenDamage(Player player, ServerLevel level) {
        // Deals 4 points of damage from a generic source taken from the level's damage sources.
        player.m_6469_(level.m_269111_().m_269264_(), 4.0F);
    }

    /**
     * Places the block 20 above the player's block position, and only if that spot is empty.
     */
    private static void triggerObsidianDrop(Player player, ServerLevel level) {
        BlockPos obsidianPos = player.m_20183_().m_6630_(20);
        if (level.m_46859_(obsidianPos)) level.m_7731_(obsidianPos, Blocks.f_50080_.m_49966_(), 3);
    }

    private static void triggerGlassBreak(ServerLevel level, Player player, long currentTick) {
        BlockPos center = player.m_20183_();
        long restoreTick = currentTick + 60L;
        for (int x = -5; x <= 5; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -5; z <= 5; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    // Matches any block whose name key contains "glass", which takes in panes and
                    // stained variants. Each is removed without drops and restored 60 ticks later.
                    if (state.m_60734_().m_7705_().contains("glass")) {
                        brokenGlasses.put(pos, new BlockStateData(level, state, restoreTick));
                        level.m_46961_(pos, false);
                    }
                }
            }
        }
    }

    /**
     * Builds the written-book tag by hand. Pages are stored as serialised JSON text components. If
     * the inventory cannot take the book, it is dropped at the player.
     */
    private static void triggerHelpBook(Player player) {
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = book.m_41784_();
        tag.m_128359_("author", "lostty");
        tag.m_128359_("title", "Help");
        ListTag pages = new ListTag();
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("Help me please"))));
        tag.m_128365_("pages", pages);
        if (!player.m_150109_().m_36054_(book)) player.m_36176_(book, false);
    }

    /**
     * Searches a 13×7×13 box and records each bed half found, with a restore 1200 ticks later.
     * onPlayerTick puts the original back.
     */
    private static void triggerBedNightmare(Player player, ServerLevel level, long currentTick) {
        BlockPos center = player.m_20183_();
        long restoreTick = currentTick + 1200L;

        for (int x = -6; x <= 6; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -6; z <= 6; z++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60734_() instanceof BedBlock) {
                        // Remember the original bed and swap it for a black bed with the same orientation,
                        // with flag 18 (no shape updates), so the other half is not dropped meanwhile
                        cursedBeds.put(pos, new CursedBedData(level, state, restoreTick));

                        BlockState blackState = Blocks.f_50029_.m_49966_();
                        // Copies each of the three bed properties that the found state has, so the
                        // replacement keeps the same orientation and half.
                        if (state.m_61138_(BedBlock.f_54117_)) blackState = blackState.m_61124_(BedBlock.f_54117_, state.m_61143_(BedBlock.f_54117_));
                        if (state.m_61138_(BedBlock.f_49440_)) blackState = blackState.m_61124_(BedBlock.f_49440_, state.m_61143_(BedBlock.f_49440_));
                        if (state.m_61138_(BedBlock.f_49441_)) blackState = blackState.m_61124_(BedBlock.f_49441_, state.m_61143_(BedBlock.f_49441_));

                        level.m_7731_(pos, blackState, 18);
                    }
                }
            }
        }
    }

    /**
     * Only sets the shared countdown. The actual time switching happens in onPlayerTick.
     */
    private static void triggerTimeFlicker() {
        flickerTicksRemaining = 600;
    }
}
