/*
 * Runs a stalker event for the overworld. The server-tick handler spawns one flagged Solips near
 * each player on every 15th in-game day. The living-tick handler moves each flagged Solips through
 * two states kept in its persistent data. While not chasing, it stands still, faces the nearest
 * player within 64 blocks and counts the ticks that player keeps looking at it. After 80 ticks it
 * switches to a timed chase: it attacks, breaks blocks ahead of it and removes itself when the
 * timer runs out. A hit from a flagged Solips on a server player is cancelled, removes the Solips
 * and disconnects the player shortly after.
 */
package net.mcreator.viostt.procedures;

import net.mcreator.viostt.entity.SolipsEntity;
import net.mcreator.viostt.init.ViosttModEntities;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "viostt")
public class ParallaxEventProcedure {

	/**
	 * Counted down only on ticks where a player within 64 blocks is found, so time with no player
	 * near pauses the chase rather than ending it.
	 */
	private static final int CHASE_DURATION_TICKS = 1960; // 98 секунды

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			// Only the overworld's clock and players are used; if that level is not loaded,
			// nothing happens this tick.
			ServerLevel world = event.getServer().m_129880_(Level.f_46428_);
			if (world == null) return;

			long gameTime = world.m_46468_();
			// A day is 24000 ticks. For example, game time 360000 gives day 15, which qualifies,
			// and day 16 clears the latch; day 0 never spawns.
			long worldDay = gameTime / 24000L;

			// Спавн каждые 15 дней
			if (worldDay > 0 && worldDay % 15 == 0) {
				// The latch limits spawning to the first tick of a qualifying day instead of every
				// tick of it.
				if (!spawnedThisCycle) {
					spawnedThisCycle = true;
					for (ServerPlayer player : world.m_6907_()) {
						double angle = Math.random() * Math.PI * 2;
						// A random point on a ring 15 to 30 blocks from the player.
						double distance = 15 + Math.random() * 15;

						int x = Mth.m_14107_(player.m_20185_() + Math.cos(angle) * distance);
						int z = Mth.m_14107_(player.m_20189_() + Math.sin(angle) * distance);
						// Surface height for that column with leaves not counted, so the mob lands
						// under a canopy rather than on top of it.
						int y = world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);

						Entity entity = ViosttModEntities.SOLIPS.get().m_20615_(world);
						if (entity != null) {
							entity.m_7678_(x + 0.5, y, z + 0.5, world.f_46441_.m_188501_() * 360f, 0);
							// The parallax_spawned flag is what both other handlers check, so
							// Solips spawned any other way are ignored.
							entity.getPersistentData().m_128379_("parallax_spawned", true);
							entity.getPersistentData().m_128379_("parallax_chasing", false);
							entity.getPersistentData().m_128405_("parallax_stare_ticks", 0);
							world.m_7967_(entity);
						}
					}
				}
			} else {
				spawnedThisCycle = false;
			}
		}
	}

	/**
	 * Static latch shared by every level; it is cleared only when a tick falls on a non-qualifying
	 * day.
	 */
	private static boolean spawnedThisCycle = false;

	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		Entity entity = event.getEntity();
		Level world = entity.m_9236_();
		if (world.m_5776_()) return;

		if (!(entity instanceof SolipsEntity mob) || !entity.getPersistentData().m_128471_("parallax_spawned")) return;

		// --- Логика превращения воды в обсидиан ---
		if (entity.f_19797_ % 10 == 0) {
			BlockPos entityPos = entity.m_20183_();
			int radius = 3;
			// Проверяем блоки в радиусе и чуть ниже
			for (int x = -radius; x <= radius; x++) {
				for (int z = -radius; z <= radius; z++) {
					for (int y = 0; y >= -8; y--) { // Не дает проваливаться
						BlockPos checkPos = entityPos.m_7918_(x, y, z);
						BlockState state = world.m_8055_(checkPos);
						if (state.m_60734_() == Blocks.f_49990_) { // Вода
							world.m_7731_(checkPos, Blocks.f_50080_.m_49966_(), 3); // Заменяем на обсидиан
						}
					}
				}
			}
		}
		// --- Конец логики превращения воды ---

		// --- Логика "взгляда" и преследования игроков ---
		Player target = world.m_45930_(entity, 64.0D);
		// With no player within 64 blocks the tick ends here, leaving the stare count and chase
		// timer unchanged.
		if (target == null) return;

		boolean chasing = entity.getPersistentData().m_128471_("parallax_chasing");

		if (!chasing) {
			mob.m_21573_().m_26573_();
			mob.m_21563_().m_24960_(target, 100f, 100f);

			// Поворот головы и тела
			double dx = target.m_20185_() - entity.m_20185_();
			double dz = target.m_20189_() - entity.m_20189_();
			// atan2 measures the angle from +X; subtracting 90 gives the game's yaw, where 0 faces
			// +Z. For example, dx 0 and dz 1 give 90 - 90 = 0.
			float yaw = (float)(Mth.m_14136_(dz, dx) * (180F / (float) Math.PI)) - 90f;
			entity.m_146922_(yaw);
			mob.f_20883_ = yaw;
			mob.f_20885_ = yaw;
			mob.f_20884_ = yaw;

			// Проверка, смотрит ли игрок на сущность
			if (isLookingAt(target, entity)) {
				// The stare count must be consecutive: the else branch resets it on any tick the
				// player looks away.
				int stareTicks = entity.getPersistentData().m_128451_("parallax_stare_ticks") + 1;
				entity.getPersistentData().m_128405_("parallax_stare_ticks", stareTicks);

				// Начать погоню, если смотрим 4 секунды (80 тиков)
				if (stareTicks >= 80) {
					// Once chasing is set the stare branch never runs again; the chase ends only
					// with removal.
					entity.getPersistentData().m_128379_("parallax_chasing", true);
					// Устанавливаем длительность погони
					entity.getPersistentData().m_128405_("parallax_timer", CHASE_DURATION_TICKS);
					// Воспроизводим звук
					world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
							SoundEvent.m_262856_(new ResourceLocation("viostt:parallaxchase"), 64f), SoundSource.HOSTILE, 3, 1);
				}
			} else {
				entity.getPersistentData().m_128405_("parallax_stare_ticks", 0);
			}

		} else {
			// --- Логика активной погони ---
			int timer = entity.getPersistentData().m_128451_("parallax_timer");
			// A timer of 0, or a missing key read as 0, ends the chase.
			if (timer > 0) {
				entity.getPersistentData().m_128405_("parallax_timer", timer - 1);

				// Быстро и агрессивно преследует цель
				mob.m_21573_().m_5624_(target, 1.5);

				// --- Логика атаки ---
				// Проверяем, находится ли цель в радиусе атаки, и таймер на перезарядку
				int attackCooldown = entity.getPersistentData().m_128451_("parallax_attack_cooldown");
				// The cooldown is read before it is decremented. After a hit stores 20, the next
				// attack comes 21 ticks later: 20 ticks count it down to 0, and the tick that
				// reads 0 attacks.
				if (attackCooldown > 0) {
					entity.getPersistentData().m_128405_("parallax_attack_cooldown", attackCooldown - 1);
				}
				// Квадрат дистанции атаки = квадрат ширины сущности + ширина игрока + 1
				double attackRangeSqr = (mob.m_20205_() * mob.m_20205_()) + target.m_20205_() + 1.0;
				if (attackCooldown <= 0 && entity.m_20280_(target) <= attackRangeSqr) {
					// A player hit here goes through onPlayerAttacked below, which cancels the
					// damage and removes this entity.
					mob.m_7327_(target);
					// Устанавливаем перезарядку атаки в 1 секунду (20 тиков), чтобы не бить каждый тик
					entity.getPersistentData().m_128405_("parallax_attack_cooldown", 20);
				}
				// --- Конец логики атаки

				// --- УНИЧТОЖЕНИЕ БЛОКОВ ВПЕРЕД ---
				// Проверяем блоки каждые 4 тика (0.2 секунды)
				if (entity.f_19797_ % 4 == 0) {
					// (-sin, cos) of the yaw is the unit forward vector, so yaw 0 shifts the box
					// 1.2 blocks toward +Z.
					float rotation = entity.m_146908_() * ((float)Math.PI / 180F);
					double checkDist = 1.2; // Расстояние проверки впереди
					double checkX = -Math.sin(rotation) * checkDist;
					double checkZ = Math.cos(rotation) * checkDist;

					AABB attackArea = entity.m_20191_().m_82386_(checkX, 0, checkZ);
					int x1 = Mth.m_14107_(attackArea.f_82288_);
					int x2 = Mth.m_14165_(attackArea.f_82291_);
					// The lower bound is the entity's feet, so the block it stands on is excluded;
					// floor and ceil make every block the shifted box touches count.
					int y1 = Mth.m_14107_(entity.m_20186_());
					int y2 = Mth.m_14165_(attackArea.f_82292_);
					int z1 = Mth.m_14107_(attackArea.f_82290_);
					int z2 = Mth.m_14165_(attackArea.f_82293_);

					for (int x = x1; x < x2; ++x) {
						for (int y = y1; y < y2; ++y) {
							for (int z = z1; z < z2; ++z) {
								BlockPos blockPos = new BlockPos(x, y, z);
								BlockState blockState = world.m_8055_(blockPos);
								// Ломаем любые блоки, кроме воздуха и неразрушимых
								if (!blockState.m_60795_() && blockState.m_60800_(world, blockPos) >= 0) {
									world.m_46961_(blockPos, false); // false - не дропать предметы
								}
							}
						}
					}
				}
				// --- КОНЕЦ УНИЧТОЖЕНИЯ БЛОКОВ ---

			} else {
				// Время вышло, исчезаем
				entity.m_146870_();
			}
		}
	}

	/**
	 * The dot product of the two unit vectors is the cosine of the angle between the observer's
	 * view and the direction to the target's eye height; 0.82 is roughly a 35-degree cone.
	 */
	private static boolean isLookingAt(Entity observer, Entity target) {
		Vec3 look = observer.m_20252_(1.0F).m_82541_();
		Vec3 toTarget = new Vec3(
				target.m_20185_() - observer.m_20185_(),
				target.m_20188_() - observer.m_20188_(),
				target.m_20189_() - observer.m_20189_()
		).m_82541_();
		double dot = look.m_82526_(toTarget);
		boolean canSeeTarget = false;
		// If both are living entities, the built-in line-of-sight test is used. Otherwise an
		// eye-to-eye ray that stops on colliding blocks and ignores fluids is cast, and MISS means
		// nothing is in the way.
		if (observer instanceof LivingEntity livingObserver && target instanceof LivingEntity livingTarget) {
			canSeeTarget = livingObserver.m_142582_(livingTarget);
		} else {
			Level world = observer.m_9236_();
			BlockHitResult result = world.m_45547_(
					new ClipContext(
							observer.m_20299_(1.0F),
							target.m_20299_(1.0F),
							ClipContext.Block.COLLIDER,
							ClipContext.Fluid.NONE,
							observer
					)
			);
			canSeeTarget = result.m_6662_() == HitResult.Type.MISS;
		}
		// Цель должна быть почти в центре взгляда и в прямой видимости
		return dot > 0.82 && canSeeTarget;
	}

	@SubscribeEvent
	public static void onPlayerAttacked(LivingAttackEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) return;

		Entity attacker = event.getSource().m_7639_();
		// Uses the entity responsible for the damage source, so only hits from flagged Solips
		// proceed.
		if (!(attacker instanceof SolipsEntity) || !attacker.getPersistentData().m_128471_("parallax_spawned")) return;

		event.setCanceled(true);

		attacker.m_146870_();

		// Эффекты для игрока
		player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 255, false, false));
		// Both effects last 100 ticks (5 seconds) at amplifier 255, with the ambient and particle
		// flags off.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 255, false, false));

		// Сообщение
		Component message = Component.m_237113_("My power, my passion, you are nothing")
				.m_130944_(new ChatFormatting[]{ChatFormatting.DARK_RED, ChatFormatting.BOLD});

		// Таймингы: 5 тиков фейд-ин, 40 тиков показ, 10 тиков фейд-аут
		player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(5, 40, 10));
		player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(message));

		if (player.m_20194_() != null) {
			// The 1.5-second wait runs on a new thread so the server tick is not held up, and the
			// disconnect is queued back onto the server thread. An interrupt ends the sleep early,
			// and the kick follows at once.
			player.m_20194_().execute(() -> {
				new Thread(() -> {
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						// игнор
					}

					player.m_20194_().execute(() -> {
						Component kickMessage = Component.m_237113_("My power, my passion, you are nothing")
								.m_130944_(new ChatFormatting[]{ChatFormatting.DARK_RED, ChatFormatting.BOLD});
						player.f_8906_.m_9942_(kickMessage);
					});
				}).start();
			});
		}
	}
}
