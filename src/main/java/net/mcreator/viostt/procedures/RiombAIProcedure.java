package net.mcreator.viostt.procedures;

import net.mcreator.viostt.entity.RiombEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * AI для Riomb:
 * - пока ИИ Riomb отключён, он ждёт ближайшего игрока в радиусе 30 блоков
 * - если игрок смотрит на Riomb и видит его — ИИ включается, а игрок становится целью
 */
@Mod.EventBusSubscriber(modid = "viostt")
public class RiombAIProcedure {

	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		LivingEntity entity = event.getEntity();

		if (!(entity instanceof RiombEntity riomb)) return;
		if (riomb.m_9236_().m_5776_()) return; // сервер only

		// The no-AI flag doubles as the dormant state; once it is cleared this handler does
		// nothing more for the entity.
		boolean isNoAi = riomb.m_21525_();

		// --- Неактивное состояние: ИИ отключён, ждём взгляда игрока ---
		if (isNoAi) {
			Player player = riomb.m_9236_().m_45930_(riomb, 30.0D);
			if (player != null) {
				// проверяем дот-продукт направления взгляда игрока
				Vec3 playerLook = player.m_20154_().m_82541_();
				Vec3 toRiomb = riomb.m_146892_().m_82546_(player.m_146892_()).m_82541_();
				double dot = playerLook.m_82526_(toRiomb);

				// A dot product above 0.75 means within about 41 degrees of the player's view
				// (acos 0.75 ≈ 41.4), and line of sight is also required.
				if (dot > 0.75 && player.m_142582_(riomb)) {
					// Игрок смотрит на Riomb
					riomb.m_21557_(false); // включаем ИИ

					// Set right after waking, so the target is the player who looked.
					riomb.m_6710_(player);
				}
			}
			return;
		}
	}
}
