package net.mcreator.viostt.procedures;

import java.util.Random;

import net.mcreator.viostt.entity.TheSplitterEntity;
import net.mcreator.viostt.init.ViosttModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "viostt")
public class TheSplitterProcedure {

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;

        Player player = event.player;
        Level world = player.m_9236_();
        // Targets are stored as absolute level times in the player's persistent data, so each
        // player keeps their own schedule.
        long currentTime = world.m_6106_().m_6793_();
        CompoundTag data = player.getPersistentData();

        // --- LÓGICA DE INICIALIZACIÓN ---
        if (!data.m_128441_("SplitterTargetTime")) {
            // Primer tiempo objetivo para el jugador
            long initialDelay = 60000 + RANDOM.nextInt(70800);
            // The first target is 60000 to 130799 ticks ahead, about 50 to 109 minutes. The tick
            // that sets it does nothing else.
            data.m_128356_("SplitterTargetTime", currentTime + initialDelay);
            return;
        }

        // --- EJECUCIÓN ---
        long targetTime = data.m_128454_("SplitterTargetTime");

        // A failed spawn still schedules the next one, because spawnSplitterNearPlayer catches its
        // own exceptions.
        if (currentTime >= targetTime) {
            spawnSplitterNearPlayer(player);

            // 30-150 segundos para la siguiente vez
            long nextDelay = 600 + RANDOM.nextInt(2400);
            data.m_128356_("SplitterTargetTime", currentTime + nextDelay);
        }
    }

    public static void spawnSplitterNearPlayer(Player player) {
        Level world = player.m_9236_();
        if (world.m_5776_()) return;

        try {
            // Elegir un punto en el círculo
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            // The spawn distance is 10 to 40 blocks from the player.
            double distance = 10.0 + (RANDOM.nextDouble() * 30.0);

            // Usamos Math para calcular la X y la Z

            double spawnX = player.m_20185_() + (Math.cos(angle) * distance);
            double spawnZ = player.m_20189_() + (Math.sin(angle) * distance);

            // Le decimos a la entidad exactamente dónde caerse
            // Primero sacamos la altura del bloque
            int targetX = (int) spawnX;
            int targetZ = (int) spawnZ;
            // Leaves are ignored, so the Splitter lands below tree canopies rather than on top.
            int targetY = world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, targetX, targetZ);

            // Creamos la entidad manualmente
            TheSplitterEntity entity = new TheSplitterEntity(ViosttModEntities.THE_SPLITTER.get(), world);
            // The yaw is the player's yaw plus 180, so the Splitter starts facing back toward the
            // player.
            entity.m_7678_(targetX + 0.5, targetY, targetZ + 0.5, player.m_146908_() + 180.0F, 0.0F);

            // El jugador es su objetivo
            entity.m_6710_(player);

            // Lo añadimos al mundo
            world.m_7967_(entity);

            // Sonidito de terror pa que el jugador no se sienta solo
            world.m_6263_(null, targetX, targetY, targetZ, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("viostt:lookloidstep")), SoundSource.HOSTILE, 1.0F, 1.0F);

        } catch (Exception e) {
            e.printStackTrace(); // Para que si falla, sepamos por qué en la consola
        }
    }

    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        // This fires for every living entity on every tick, so the type check must stay first.
        // Around a Splitter, a 3×3×2 box (its own level and one below) is scanned, and matching
        // blocks are replaced with the default state using flag 3.
        if (event.getEntity() instanceof TheSplitterEntity splitter) {
            Level world = splitter.m_9236_();
            if (!world.m_5776_()) {

                BlockPos currentPos = splitter.m_20183_();

                // Radio de 1 bloque de margen pa los lados y abajo
                for (int x = -1; x <= 1; x++) {
                    for (int y = -1; y <= 0; y++) {
                        for (int z = -1; z <= 1; z++) {
                            BlockPos p = currentPos.m_7918_(x, y, z);

                            if (world.m_8055_(p).m_60734_() == Blocks.f_49990_) {
                                world.m_7731_(p, Blocks.f_50080_.m_49966_(), 3);
                            }
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // This applies only when the death source's m_7639_ is a Splitter. The player is then
            // disconnected with the text "The Splitter" and that Splitter is removed.
            if (event.getSource().m_7639_() instanceof TheSplitterEntity splitter) {

                // Desconectamos al jugador con el nombre del engendro como motivo
                serverPlayer.f_8906_.m_9942_(Component.m_237113_("The Splitter"));

                // El engendro desaparece
                splitter.m_146870_();
            }
        }
    }
}
