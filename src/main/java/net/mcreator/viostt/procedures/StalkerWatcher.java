/*
 * Runs a server-tick state machine that waits a random time, then places one of four motionless,
 * invulnerable watcher entities on open ground 30 to 60 blocks from a random player chosen by
 * findRandomPlayer, at a spot with a clear line to that player. While it stands it turns to face
 * the player every tick and blinds them once within 50 blocks. It is removed when the player looks
 * straight at it, moves beyond 80 blocks, can no longer be found, or after 600 ticks, and most of
 * these endings start a 1200-tick cooldown before a new wait is drawn. The phases live in static
 * fields: waiting uses tickCounter and nextDelay, stalking uses isStalking, stalkerEntity and
 * lifeTimer, and cooldown uses isCooldown and cooldownCounter.
 */
package net.mcreator.viostt.procedures;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.mcreator.viostt.entity.LookloidEntity;
import net.mcreator.viostt.entity.OculusEntity;
import net.mcreator.viostt.entity.SolipsEntity;
import net.mcreator.viostt.entity.ViostEntity;
import net.mcreator.viostt.init.ViosttModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * All state is static, so the server runs at most one stalker at a time, shared by every player.
 */
@Mod.EventBusSubscriber(modid = "viostt")
public class StalkerWatcher {

	/**
	 * generateNewDelay draws uniformly from 6000 to 18000 ticks inclusive, and the wait advances
	 * only on ticks outside stalking and cooldown.
	 */
	private static final int MIN_DELAY_TICKS = 6000; // 5 minutos
	private static final int MAX_DELAY_TICKS = 18000; // 15 minutos

	/**
	 * Horizontal spawn distance in blocks, drawn inclusively from 30 to 60 by findStalkerPosition.
	 */
	private static final int STALKER_RADIUS_MIN = 30;
	private static final int STALKER_RADIUS_MAX = 60;

	/**
	 * lifeTimer advances only on ticks where the target was found and no other removal check fired
	 * first.
	 */
	private static final int DESPAWN_TICKS = 600; // 30 segundos
	/**
	 * While cooldownCounter climbs to this value, neither spawning nor the wait countdown runs,
	 * and a fresh delay is drawn only when it ends.
	 */
	private static final int COOLDOWN_TICKS = 1200; // 1 minuto cooldown después
													// despawn o ser visto

	private static final int BLINDNESS_DURATION = 100; // 5 segundos ceguera
														// aplicado al jugador

	private static int tickCounter = 0;
	/**
	 * Compared against tickCounter; it stays zero until the first tick caches a level and draws a
	 * delay.
	 */
	private static int nextDelay = 0;
	/**
	 * The one level used for spawning, player lookups and entity searches: the first non-null
	 * level the server yields.
	 */
	private static Level cachedWorld = null;

	/**
	 * clearStalkerState only drops this reference and never removes the entity, so callers remove
	 * it from the level first where that is needed.
	 */
	private static Entity stalkerEntity = null;
	private static UUID targetPlayerUUID = null;
	private static int lifeTimer = 0;

	private static boolean isStalking = false;
	private static boolean isCooldown = false;
	private static int cooldownCounter = 0;

	/**
	 * Limits blindness to one application per stalker; it is reset on spawn, on clear and on
	 * cooldown.
	 */
	private static boolean blindnessApplied = false;

	private static final Random RANDOM = new Random();

	/**
	 * Each END-phase tick handles exactly one branch, in this priority: caching the level,
	 * cooldown, an active stalker, or the wait.
	 */
	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		// The first tick only caches the level and draws a delay. No countdown or spawn happens on
		// that tick. A server opened later, for another world, is cached the same way.
		if (cachedWorld == null || cachedWorld.m_7654_() != event.getServer()) {
			for (Level world : event.getServer().m_129785_()) {
				if (world != null) {
					cachedWorld = world;
					generateNewDelay();
					break;
				}
			}
			return;
		}

		// Cooldown
		if (isCooldown) {
			// When the cooldown ends, tickCounter is left as it was, so the next wait also counts
			// any ticks kept from before.
			cooldownCounter++;
			if (cooldownCounter >= COOLDOWN_TICKS) {
				isCooldown = false;
				cooldownCounter = 0;
				blindnessApplied = false;
				generateNewDelay();
			}
			return;
		}

		// Si hay stalker activo
		if (isStalking && stalkerEntity != null) {
			// A stalker that is no longer alive ends the session without a removal call, but the
			// cooldown still starts.
			if (!stalkerEntity.m_6084_()) {
				clearStalkerState();
				startCooldown();
				return;
			}

			if (targetPlayerUUID != null) {
				// The lookup searches only cachedWorld, so a target in another level is not found
				// and ends the session as if gone.
				Player player = cachedWorld.m_46003_(targetPlayerUUID);
				if (player == null || !player.m_6084_()) {
					stalkerEntity.m_146870_();
					clearStalkerState();
					startCooldown();
					return;
				}

				// Measured from the stalker's position to the player's position. Past 80 the
				// stalker is removed, and since a spot may be chosen well below the player, this
				// distance can exceed 80 even without the player moving.
				double distance = stalkerEntity.m_20270_(player);
				if (distance > 80) {
					stalkerEntity.m_146870_();
					clearStalkerState();
					startCooldown();
					return;
				}

				// The stalker's AI is off, so this per-tick call is the only thing that turns it.
				lookAtPlayer(stalkerEntity, player);

				// The flag keeps this to one effect per stalker even though the player may stay
				// within 50 blocks for many ticks.
				if (!blindnessApplied && distance <= 50) {
					applyBlindness(player);
					blindnessApplied = true;
				}

				// The look test runs after the blindness step, so on the tick the player first
				// comes within 50 blocks, both can happen before the stalker is removed.
				if (isPlayerLookingAtStalker(player, stalkerEntity)) {
					stalkerEntity.m_146870_(); // Despawnear

					// Mostrar mensaje al jugador
					player.m_5661_(Component.m_237113_("§c§lI see you"), true);

					clearStalkerState();
					startCooldown();
					return;
				}

				// For example, a stalker that is never looked at is removed on its 600th counted
				// tick, when lifeTimer reaches 600.
				lifeTimer++;
				if (lifeTimer >= DESPAWN_TICKS) {
					stalkerEntity.m_146870_();
					clearStalkerState();
					startCooldown();
					return;
				}
			}
			return;
		}

		// Si no hay stalker, esperar para spawnear
		tickCounter++;
		// For example, with nextDelay 9000 the attempt runs on the 9000th waiting tick. The new
		// delay is drawn before the attempt, so an attempt that finds no player or no spot simply
		// starts another wait.
		if (tickCounter >= nextDelay) {
			tickCounter = 0;
			generateNewDelay();
			trySpawnStalker();
		}
	}

	private static void applyBlindness(Player player) {
		if (player == null)
			return;
		// Amplifier 0, with the ambient and visible flags both false.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, BLINDNESS_DURATION, 0, false, false));
	}

	// Hace que el stalker mire al jugador
	private static void lookAtPlayer(Entity stalker, Player player) {
		if (stalker == null || player == null)
			return;

		// The vertical offset aims from a point 1.5 above the stalker's feet to the player's eye
		// height.
		double dx = player.m_20185_() - stalker.m_20185_();
		double dz = player.m_20189_() - stalker.m_20189_();
		double dy = player.m_20186_() + player.m_20192_() - stalker.m_20186_() - 1.5; // Ajustar a la altura del
																						// stalker

		double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

		// Uses the game's yaw convention: a player straight along +Z (dx 0, dz 10) gives yaw 0,
		// and one straight along +X gives -90. A positive dy, meaning the player is above, gives a
		// negative pitch.
		float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
		float pitch = (float) Math.toDegrees(Math.atan2(-dy, horizontalDistance));

		stalker.m_146922_(yaw);
		stalker.m_146926_(pitch);
		stalker.m_5616_(yaw); // Cabeza
	}

	private static void generateNewDelay() {
		// The +1 makes the upper bound inclusive: nextInt(12001) returns 0 to 12000, so the delay
		// is 6000 to 18000.
		nextDelay = MIN_DELAY_TICKS + RANDOM.nextInt(MAX_DELAY_TICKS - MIN_DELAY_TICKS + 1);
	}

	/**
	 * Leaves stalkerEntity, the target and tickCounter alone; callers run clearStalkerState first
	 * to drop the stalker.
	 */
	private static void startCooldown() {
		isCooldown = true;
		cooldownCounter = 0;
		isStalking = false;
		blindnessApplied = false;
	}

	/**
	 * Neither removes the entity from the level nor changes the cooldown.
	 */
	private static void clearStalkerState() {
		stalkerEntity = null;
		targetPlayerUUID = null;
		lifeTimer = 0;
		isStalking = false;
		blindnessApplied = false;
	}

	/**
	 * This ignores any cooldown. A stalker already tracked is removed from the level, as the new
	 * one takes its place.
	 */
	public static void forceStartStalker(Player player) {
		// Does nothing until the server tick has cached a level at least once.
		if (player == null || cachedWorld == null)
			return;
		if (stalkerEntity != null)
			stalkerEntity.m_146870_();

		isCooldown = false;
		cooldownCounter = 0;
		targetPlayerUUID = player.m_20148_();

		// The entity is added to the level before the fields point at it, so if adding throws, the
		// catch resets the state with no stalker tracked.
		try {
			Entity stalker = createRandomStalkerEntity(cachedWorld, player);
			if (stalker == null) {
				return;
			}

			cachedWorld.m_7967_(stalker);
			stalkerEntity = stalker;
			targetPlayerUUID = player.m_20148_();
			lifeTimer = 0;
			isStalking = true;
			blindnessApplied = false;
		} catch (Exception e) {
			clearStalkerState();
		}
	}

	/**
	 * Removes every entity of the four stalker kinds in cachedWorld, not only the tracked one,
	 * then enters cooldown directly. The player is only checked for null.
	 */
	public static void forceStopStalker(Player player) {
		if (player == null || cachedWorld == null)
			return;

		removeEntitiesOfType(ViostEntity.class);
		removeEntitiesOfType(OculusEntity.class);
		removeEntitiesOfType(SolipsEntity.class);
		removeEntitiesOfType(LookloidEntity.class);

		clearStalkerState();
		isCooldown = true;
		cooldownCounter = 0;
	}

	/**
	 * The box spans plus and minus 30,000,000 on every axis so that it covers the whole level, and
	 * the filter accepts every entity of the class.
	 */
	private static void removeEntitiesOfType(Class<? extends Entity> entityClass) {
		if (cachedWorld == null)
			return;

		List<? extends Entity> entities = cachedWorld.m_6443_(entityClass,
				new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000), entity -> true);

		for (Entity entity : entities) {
			entity.m_146870_();
		}
	}

	private static void trySpawnStalker() {
		if (cachedWorld == null)
			return;

		// With no player passing the filter, nothing spawns and the already drawn delay simply
		// runs again.
		Player targetPlayer = findRandomPlayer();
		if (targetPlayer == null)
			return;

		try {
			Entity stalker = createRandomStalkerEntity(cachedWorld, targetPlayer);
			if (stalker == null) {
				return;
			}

			cachedWorld.m_7967_(stalker);
			stalkerEntity = stalker;
			targetPlayerUUID = targetPlayer.m_20148_();
			lifeTimer = 0;
			isStalking = true;
			blindnessApplied = false;
		} catch (Exception e) {
			clearStalkerState();
		}
	}

	/**
	 * The position is found first, so no entity is built when no spot exists. Each of the four
	 * kinds then has an equal 1 in 4 chance.
	 */
	private static Entity createRandomStalkerEntity(Level world, Player target) {
		BlockPos spawnPos = findStalkerPosition(target);
		if (spawnPos == null) {
			return null;
		}

		int choice = RANDOM.nextInt(4);
		Entity entity = null;

		switch (choice) {
			case 0 ->
				entity = new ViostEntity(ViosttModEntities.VIOST.get(), world);
			case 1 ->
				entity = new OculusEntity(ViosttModEntities.OCULUS.get(), world);
			case 2 ->
				entity = new SolipsEntity(ViosttModEntities.SOLIPS.get(), world);
			case 3 ->
				entity = new LookloidEntity(ViosttModEntities.LOOKLOID.get(), world);
		}

		if (entity != null) {
			// Centres the entity in the block column, with its feet on the air block just above
			// the ground.
			entity.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
			// With AI off, gravity off and velocity zeroed, the stalker stays where it is placed.
			if (entity instanceof Mob mob) {
				mob.m_6710_(target);
				mob.m_21557_(true); // Sin IA
			}
			entity.m_20242_(true); // Sin gravedad
			entity.m_20334_(0, 0, 0);
			entity.m_20331_(true); // Invulnerable
		}

		return entity;
	}

	private static BlockPos findStalkerPosition(Player player) {
		if (player == null || cachedWorld == null)
			return null;

		BlockPos playerPos = player.m_20183_();

		// Up to 200 tries. Each picks a distance and a whole-degree angle, and both offsets are
		// truncated toward zero. For example, distance 40 at angle 0 gives offsetX 40 and offsetZ
		// 0.
		for (int attempt = 0; attempt < 200; attempt++) {
			int distance = STALKER_RADIUS_MIN + RANDOM.nextInt(STALKER_RADIUS_MAX - STALKER_RADIUS_MIN + 1);
			int angleDegrees = RANDOM.nextInt(360);
			double angle = Math.toRadians(angleDegrees);

			int offsetX = (int) (Math.cos(angle) * distance);
			int offsetZ = (int) (Math.sin(angle) * distance);

			BlockPos checkPos = new BlockPos(playerPos.m_123341_() + offsetX, playerPos.m_123342_() + 5,
					playerPos.m_123343_() + offsetZ);

			// Scans from 5 above the player down to y -64. It accepts a block that passes the
			// state test and has air above it, but only if the block two above that ground can be
			// seen from the player. A column with no such spot moves on to the next attempt.
			for (int y = checkPos.m_123342_(); y >= -64; y--) {
				BlockPos groundPos = new BlockPos(checkPos.m_123341_(), y, checkPos.m_123343_());
				BlockPos abovePos = groundPos.m_7494_();

				if (cachedWorld.m_8055_(groundPos).m_280296_() && cachedWorld.m_8055_(abovePos).m_60795_()) {
					BlockPos aboveAbove = abovePos.m_7494_();

					// Agregar verificación de bloqueos
					if (hasLineOfSight(player, aboveAbove)) {
						return abovePos;
					}
				}
			}
		}

		// Returned after 200 failed tries, and the callers then skip the spawn.
		return null;
	}

	/**
	 * Samples points every 0.5 blocks from the start toward pos plus 1.5 and fails at the first
	 * sampled block that passes the same state test used for ground. The end point itself is never
	 * sampled. For example, a distance of 40 gives samples at d = 0, 0.5, up to 39.5, which is 80
	 * checks.
	 */
	private static boolean hasLineOfSight(Player player, BlockPos pos) {
		if (player == null || pos == null)
			return false;

		// Convertir a Vec3 para hacer ray trace
		BlockPos headBlock = player.m_20183_().m_6630_(1);
		// The start point is 1.6 above the block one above the player's feet, so it sits 2.6 above
		// the feet block.
		Vec3 from = new Vec3(headBlock.m_123341_() + 0.5, headBlock.m_123342_() + 1.6, headBlock.m_123343_() + 0.5);

		Vec3 to = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1.5, pos.m_123343_() + 0.5);

		// Ray trace para ver si hay bloques en medio
		Vec3 direction = to.m_82546_(from).m_82541_();
		double distance = from.m_82554_(to);

		for (double d = 0; d < distance; d += 0.5) {
			Vec3 checkPoint = from.m_82549_(direction.m_82490_(d));
			BlockPos checkPos = new BlockPos((int) Math.floor(checkPoint.f_82479_),
					(int) Math.floor(checkPoint.f_82480_), (int) Math.floor(checkPoint.f_82481_));

			BlockState blockState = cachedWorld.m_8055_(checkPos);
			if (blockState.m_280296_()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Both vectors have unit length, so the dot product is the cosine of the angle between them. A
	 * value above 0.98 means the stalker's box centre is within about 11.5 degrees of the player's
	 * view direction.
	 */
	private static boolean isPlayerLookingAtStalker(Player player, Entity stalker) {
		if (player == null || stalker == null)
			return false;

		// Vector de mirada del jugador
		Vec3 lookVec = player.m_20154_();
		Vec3 eyePos = player.m_146892_();

		// Centro de la entidad
		AABB stalkerBox = stalker.m_20191_();
		Vec3 stalkerCenter = new Vec3((stalkerBox.f_82288_ + stalkerBox.f_82291_) / 2.0,
				(stalkerBox.f_82289_ + stalkerBox.f_82292_) / 2.0,
				(stalkerBox.f_82290_ + stalkerBox.f_82293_) / 2.0);

		// Vector del jugador al stalker
		Vec3 toStalker = stalkerCenter.m_82546_(eyePos).m_82541_();

		// Producto punto para ver si está cerca del centro de la vista
		double dotProduct = lookVec.m_82526_(toStalker);

		// El jugador mira casi directamente al stalker
		return dotProduct > 0.98;
	}

	/**
	 * Picks uniformly among the matching players across the whole cached level, or returns null if
	 * none match.
	 */
	private static Player findRandomPlayer() {
		if (cachedWorld == null)
			return null;

		List<Player> players = cachedWorld.m_6443_(Player.class,
				new AABB(-30000000, -30000000, -30000000, 30000000, 30000000, 30000000),
				player -> !player.m_7500_() && !player.m_5833_() && player.m_6084_());

		if (players.isEmpty())
			return null;

		return players.get(RANDOM.nextInt(players.size()));
	}
}
