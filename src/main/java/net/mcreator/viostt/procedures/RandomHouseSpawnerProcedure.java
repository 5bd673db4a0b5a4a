package net.mcreator.viostt.procedures;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Each player has a timer in persistent data. Every 6000 ticks one roll at 1 in 15 runs, so on
 * average a house appears every 90000 ticks, about 75 minutes.
 */
@Mod.EventBusSubscriber(modid = "viostt")
public class RandomHouseSpawnerProcedure {

	// Константы
	// 6000 тиков - это 5 минут. 20 тиков = 1 секунда.
	private static final int CHECK_INTERVAL = 6000;
	private static final int SPAWN_CHANCE = 15; // шанс 1 из 15
	private static final Random RANDOM = new Random();

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Отсекаем события на клиенте и в начале тика
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) {
			return;
		}

		Player player = event.player;
		// Таймер хранится в данных игрока как long
		long timer = player.getPersistentData().m_128454_("HouseSpawnTimer");
		// A missing key reads as 0, so a new player starts a fresh count.
		timer++;

		if (timer >= CHECK_INTERVAL) {
			timer = 0; // Сбрасываем таймер
			if (RANDOM.nextInt(SPAWN_CHANCE) == 0) {
				spawnRandomHouse(player);
			}
		}
		player.getPersistentData().m_128356_("HouseSpawnTimer", timer);
	}

	/**
	 * Метод для спавна случайной структуры рядом с игроком.
	 * @param player Игрок, рядом с которым появится дом.
	 */
	public static void spawnRandomHouse(Player player) {
		Level world = player.m_9236_();
		if (world.m_5776_() || !(world instanceof ServerLevel serverLevel)) {
			return; // Выходим, если это клиент или не серверный мир
		}

		// Список структур для спавна
		String[] houseNames = {"parallaxkingdom", "thehouse2", "thehouse5", "obsidians", "treehouse", "biggggghouse", "obsidians3"};
		// Each name must match a structure template in the viostt namespace; an unknown one ends
		// the call with no house.
		String randomName = houseNames[RANDOM.nextInt(houseNames.length)];

		// Получаем шаблон структуры
		ResourceLocation templateLocation = new ResourceLocation("viostt", randomName);
		StructureTemplate template = serverLevel.m_215082_().m_230359_(templateLocation);

		if (template == null) {
			// Если шаблон не найден, просто выходим
			return;
		}

		// Вычисляем позицию спавна рядом с игроком (в радиусе 16-32 блоков)
		double angle = RANDOM.nextDouble() * 2.0 * Math.PI;
		// Distance ranges from 16 up to but not including 32 blocks.
		double distance = 16.0 + RANDOM.nextDouble() * 16.0;
		double x = player.m_20185_() + Math.cos(angle) * distance;
		double z = player.m_20189_() + Math.sin(angle) * distance;

		// Находим безопасную Y-координату (поверхность земли)
		int y = world.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, (int)x, (int)z);

		BlockPos spawnPos = new BlockPos((int)x, y, (int)z);

		// Настраиваем параметры размещения структуры
		StructurePlaceSettings settings = new StructurePlaceSettings()
				.m_74377_(Mirror.NONE) // Отражение
				.m_74379_(Rotation.NONE) // Поворот
				.m_230324_(world.m_213780_()) // Источник случайности
				.m_74383_(BlockIgnoreProcessor.f_74046_) // Процессор игнорируемых блоков
				.m_74392_(false); // Сущности из шаблона не игнорируются

		RandomSource randomSource = world.m_213780_();

		// Спавним структуру
		boolean success = template.m_230328_(serverLevel, spawnPos, spawnPos, settings, randomSource, 2);

		// Отправляем сообщение игроку
		if (success) {
			player.m_213846_(Component.m_237113_(""));
		}
	}
}
