// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import standin.Log;

/**
 * A superflat world: bedrock at y -64, dirt at -63 and -62, grass at -61, air above, with the
 * blocks set since kept in a map over it. Entities are a list.
 */
public class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_("dimension", new ResourceLocation("overworld"));
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	private final MinecraftServer server;
	private final ResourceKey<Level> dimension;
	protected final LevelData levelData = new LevelData();
	private final GameRules gameRules = new GameRules();
	private final DamageSources damageSources = new DamageSources();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();

	protected Level(MinecraftServer server, ResourceKey<Level> dimension) {
		this.server = server;
		this.dimension = dimension;
	}

	@Override
	public boolean m_5776_() {
		return false;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		BlockState set = blocks.get(pos);
		if (set != null)
			return set;
		int y = pos.m_123342_();
		return (y == -64 ? Blocks.f_50752_ : y == -63 || y == -62 ? Blocks.f_50493_ : y == -61 ? Blocks.f_50440_ : Blocks.f_50016_).m_49966_();
	}

	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		int y = pos.m_123342_();
		if (y < m_141937_() || y >= m_151558_() || m_8055_(pos).equals(state))
			return false;
		BlockPos key = pos.m_7949_();
		blocks.put(key, state);
		blockEntities.remove(key);
		if (state.m_60713_(Blocks.f_50087_))
			blockEntities.put(key, new ChestBlockEntity(key));
		else if (state.m_60734_() instanceof StandingSignBlock)
			blockEntities.put(key, new SignBlockEntity(key));
		Log.line("block", key + " " + state);
		if ((flags & 16) == 0) { // without flag 16, each neighbour's shape is updated
			for (Direction side : Direction.values()) {
				BlockPos next = key.m_5484_(side, 1);
				BlockState neighbour = m_8055_(next);
				BlockState updated = neighbour.m_60734_().updateShape(neighbour, side.m_122424_(), state);
				if (updated != neighbour)
					m_7731_(next, updated, flags);
			}
		}
		return true;
	}

	public boolean m_46859_(BlockPos pos) {
		return m_8055_(pos).m_60795_();
	}

	/**
	 * The drop flag is ignored and nothing drops, whereas the game spawns the block's drops when
	 * it is true.
	 */
	public boolean m_46961_(BlockPos pos, boolean drop) {
		BlockState state = m_8055_(pos);
		if (state.m_60795_())
			return false;
		Log.line("block", pos + " " + state + " broken");
		return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}

	public BlockEntity m_7702_(BlockPos pos) {
		return blockEntities.get(pos);
	}

	/**
	 * Does nothing, whereas the game's server level sends the changed block to clients.
	 */
	public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	@Override
	public int m_6924_(Heightmap.Types type, int x, int z) {
		for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
			if (type.counts.test(m_8055_(new BlockPos(x, y, z))))
				return y + 1;
		}
		return m_141937_();
	}

	public int m_141937_() {
		return -64;
	}

	public int m_151558_() {
		return 320;
	}

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities) {
			if (type.isInstance(entity) && entity.m_20191_().m_82381_(area) && filter.test(type.cast(entity)))
				found.add(type.cast(entity));
		}
		return found;
	}

	public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
		return m_6443_(type, area, e -> true);
	}

	public boolean m_7967_(Entity entity) {
		if (entity.m_213877_() || entities.contains(entity))
			return false;
		entities.add(entity);
		Log.line("spawn", entity.describe() + " at " + String.format("%.1f %.1f %.1f", entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
		return true;
	}

	public void addPlayer(Player player) {
		entities.add(player);
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	public List<Entity> getEntities() {
		return List.copyOf(entities);
	}

	public List<ServerPlayer> m_6907_() {
		return entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
	}

	public Player m_46003_(UUID uuid) {
		return m_6907_().stream().filter(p -> p.m_20148_().equals(uuid)).findFirst().orElse(null);
	}

	public Player m_45930_(Entity from, double distance) {
		return m_6907_().stream().filter(p -> !p.m_5833_() && (distance < 0 || from.m_20280_(p) < distance * distance))
				.min(Comparator.comparingDouble(from::m_20280_)).orElse(null);
	}

	public LevelData m_6106_() {
		return levelData;
	}

	public long m_46467_() {
		return levelData.gameTime;
	}

	public long m_46468_() {
		return levelData.dayTime;
	}

	public GameRules m_46469_() {
		return gameRules;
	}

	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	public RandomSource m_213780_() {
		return f_46441_;
	}

	public DamageSources m_269111_() {
		return damageSources;
	}

	public MinecraftServer m_7654_() {
		return server;
	}

	/** Each player in hearing range, except the one given, gets the sound packet. */
	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		for (ServerPlayer player : m_6907_()) {
			if (player != except && player.m_20275_(x, y, z) <= Math.pow(sound.range(volume), 2))
				player.f_8906_.m_9829_(new ClientboundSoundPacket(Holder.m_205709_(sound), source, x, y, z, volume, pitch, f_46441_.m_188505_()));
		}
	}

	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
	}

	/** Steps along the line; a block with a collision shape stops it. */
	public BlockHitResult m_45547_(ClipContext context) {
		// Samples points a tenth of a block apart, skipping both ends, and returns only the hit
		// type, whereas the game traces the ray exactly and reports the hit position and face.
		Vec3 step = context.to.m_82546_(context.from);
		int steps = (int) Math.ceil(step.m_82553_() * 10);
		for (int i = 1; i < steps; i++) {
			Vec3 at = context.from.m_82549_(step.m_82490_((double) i / steps));
			if (m_8055_(BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_)).m_280296_())
				return new BlockHitResult(HitResult.Type.BLOCK);
		}
		return new BlockHitResult(HitResult.Type.MISS);
	}
}
