/*
 * Reacts when a LivingHurtEvent has a RiombEntity as the damage source's m_7639_ entity and a
 * Player as the victim. The player gets an 80-tick effect and hears the
 * viostt:funtime-shovel-screamer sound at their position. A ServerPlayer is also sent a 30-tick
 * packet through ScreamerNetworkHandler, which sets TheyareScreamerOverlay.screamerTimer on
 * arrival. Finally the code calls m_146870_ on the Riomb.
 */
package net.mcreator.viostt.procedures;

import net.mcreator.viostt.entity.RiombEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "viostt")
public class RiombAttackProcedure {

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        // Проверяем, что обидчик — наш Riomb и жертва — Игрок
        if (event.getSource().m_7639_() instanceof RiombEntity && event.getEntity() instanceof Player player) {

            // Ослепление
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0, false, false));

            // Звук страха
            playScarySound(player);

            // Красный экран (через наш пакет)
            if (player instanceof ServerPlayer serverPlayer) {
                ScreamerNetworkHandler.sendToPlayer(serverPlayer, 30);
            }

            // Сам уничтожается после удара
            event.getSource().m_7639_().m_146870_();
        }
    }

    private static void playScarySound(Player player) {
        if (player == null || player.m_9236_() == null) return;
        Level level = player.m_9236_();
        ResourceLocation soundLoc = new ResourceLocation("viostt", "funtime-shovel-screamer");
        // The sound is looked up on every call; the null check below covers an id that resolves to
        // nothing, and then no sound is played.
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(soundLoc);

        if (sound != null) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
        }
    }
}
