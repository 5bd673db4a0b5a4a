/*
 * Sets up a network channel, viostt:screamer_channel, whose one message carries an int duration
 * from the server to a single player. On arrival, the value is written into
 * TheyareScreamerOverlay.screamerTimer. The message is registered under id 0 during
 * FMLCommonSetupEvent, so sendToPlayer depends on setup having run first. encode and decode must
 * stay in step, each writing or reading exactly one int.
 */
package net.mcreator.viostt.procedures;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Обработчик пакетов скримера.
 * Передаёт игроку длительность красного экрана.
 */
@Mod.EventBusSubscriber(modid = "viostt", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ScreamerNetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both acceptance checks compare the other side's version string with "1", so a peer that
     * reports any other version is rejected.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("viostt", "screamer_channel"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            CHANNEL.registerMessage(0, ScreamerPacket.class, 
                ScreamerPacket::encode, ScreamerPacket::decode, ScreamerPacket::handle);
        });
    }

    /**
     * Метод вызова для сервера (процедур/мобов)
     * @param player Кому отправить
     * @param durationTicks Длительность экрана в тиках
     */
    public static void sendToPlayer(ServerPlayer player, int durationTicks) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ScreamerPacket(durationTicks));
    }

    public static class ScreamerPacket {
        private final int duration;

        public ScreamerPacket(int duration) {
            this.duration = duration;
        }

        public static void encode(ScreamerPacket msg, FriendlyByteBuf buffer) {
            buffer.writeInt(msg.duration);
        }

        public static ScreamerPacket decode(FriendlyByteBuf buffer) {
            return new ScreamerPacket(buffer.readInt());
        }

        public static void handle(ScreamerPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // enqueueWork defers the assignment to the receiving side's main thread, while
            // setPacketHandled is called right away.
            ctx.get().enqueueWork(() -> {
                // Запускаем таймер оверлея скримера
                TheyareScreamerOverlay.screamerTimer = msg.duration;
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
