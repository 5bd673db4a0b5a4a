package net.mcreator.viostt.procedures;

import java.util.List;
import java.util.Random;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

/**
 * Applies blindness to entities whose type's m_20675_ string contains "thegazer", within a
 * 64-block cube centred on the call point.
 */
public class ThegazerProcedure {
	// Usamos una instancia de Random para eficiencia (las instancias dentro de la
	// función recrean el objeto cada vez)
	private static final Random RANDOM = new Random();

	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Lógica solo para el servidor
		if (world.m_5776_()) {
			return;
		}

		// ----------------------------------------------------------------------
		// INICIO DE LÓGICA: Efecto Aleatorio
		// ----------------------------------------------------------------------

		// 25 es la probabilidad. El rango es 0 a 99.
		int randomValue = RANDOM.nextInt(100);

		// Si el número es MAYOR O IGUAL a 25, se cancela el procedimiento.
		// Esto significa que el efecto solo ocurre para valores = 0, 1, 2, ..., 24.
		// Probabilidad 25/100 = 25%
		if (randomValue >= 25) {
			return;
		}

		// ----------------------------------------------------------------------
		// FIN DE LÓGICA
		// ----------------------------------------------------------------------

		// Definir la caja de búsqueda centrada en las coordenadas (x, y, z)
		AABB searchArea = new AABB(x - 32, y - 32, z - 32, x + 32, y + 32, z + 32);

		// Obtener las entidades "thegazer" dentro de la caja
		List<Entity> gazers = world.m_6443_(Entity.class, searchArea, e -> e != null && e.m_6095_().m_20675_().contains("thegazer"));
		// Matches are made by substring, so any type whose string contains "thegazer" is affected.
		// Only LivingEntity matches can receive the effect.
		for (Entity entity : gazers) {
			if (entity instanceof LivingEntity living) {
				// Aplicar el efecto: Ceguera (Blindness), durante 60 ticks (3 segundos),
				// Nivel 0, no ambiental, Sin partículas
				living.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0, false, false));
			}
		}
	}
}
