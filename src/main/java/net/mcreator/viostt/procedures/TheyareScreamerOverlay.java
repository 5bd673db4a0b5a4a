/*
 * Client-only: while screamerTimer is positive, a full-screen texture is drawn after GUI overlay
 * rendering, and each END-phase client tick lowers the timer by one. Other code starts the effect
 * by assigning the public timer, so setting it to N shows the image for about N client ticks, and
 * a value of 0 or less shows nothing.
 */
package net.mcreator.viostt.procedures;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "viostt", value = Dist.CLIENT)
public class TheyareScreamerOverlay {

    private static final ResourceLocation SCREAMER_TEXTURE =
            new ResourceLocation("viostt", "textures/screens/theyare.png");

    // Variable pública para controlar el tiempo desde fuera
    public static int screamerTimer = 0;

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        // Si el timer terminó, no renderizar nada
        if (screamerTimer <= 0) return;

        Minecraft mc = Minecraft.m_91087_();
        // Skips drawing while there is no client player, even if the timer is still running.
        if (mc.f_91074_ == null) return;

        GuiGraphics guiGraphics = event.getGuiGraphics();
        // The GUI-scaled window size serves as both the draw size and the texture size below, so
        // the whole image is stretched to cover the screen.
        int width = event.getWindow().m_85445_();
        int height = event.getWindow().m_85446_();

        // Depth testing and depth writes are off so the image sits over everything drawn before
        // it, and blending lets the texture's alpha show. All of these settings are restored after
        // the draw.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Pantalla completa
        guiGraphics.m_280163_(SCREAMER_TEXTURE,
                0, 0,
                0, 0,
                width, height,
                width, height
        );

        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            if (screamerTimer > 0) {
                // The decrement stops at zero, so the timer never goes negative by counting down.
                screamerTimer--;
            }
        }
    }
}
