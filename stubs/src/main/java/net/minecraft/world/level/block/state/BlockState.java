// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
	private final Block block;
	private final Map<Property<?>, Object> values;

	public BlockState(Block block, Map<Property<?>, Object> values) {
		this.block = block;
		this.values = values;
	}

	public Block m_60734_() {
		return block;
	}

	public boolean m_60713_(Block other) {
		return block == other;
	}

	public boolean m_60795_() {
		return block.kind == 'a';
	}

	/** Full opaque cube: occludes, conducts redstone and is sturdy on every face. */
	public boolean m_60815_() {
		return block.kind == 'f' || block.kind == 'b';
	}

	/**
	 * This and the sturdy-face check ignore level, pos and face; the game asks each block's shape
	 * or rule there.
	 */
	public boolean m_60804_(LevelAccessor level, BlockPos pos) {
		return m_60815_();
	}

	public boolean m_60783_(LevelAccessor level, BlockPos pos, Direction face) {
		return m_60815_();
	}

	public boolean m_280296_() {
		return m_60815_() || block.kind == 'n';
	}

	public boolean m_247087_() {
		return "arw".indexOf(block.kind) >= 0;
	}

	public boolean m_60710_(LevelAccessor level, BlockPos pos) {
		return !(block instanceof StandingSignBlock) || level.m_8055_(pos.m_7495_()).m_280296_();
	}

	public FluidState m_60819_() {
		return new FluidState(block.kind != 'w');
	}

	public SoundType m_60827_() {
		return new SoundType(block.kind == 'a' ? "stone" : soundName());
	}

	/**
	 * Only -1, 0 or 1 come out, where the game uses each block's own hardness.
	 */
	public float m_60800_(LevelAccessor level, BlockPos pos) {
		return block.kind == 'b' ? -1 : m_60795_() ? 0 : 1;
	}

	public boolean m_61138_(Property<?> property) {
		return values.containsKey(property);
	}

	@SuppressWarnings("unchecked")
	public <T> T m_61143_(Property<T> property) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
		return (T) values.get(property);
	}

	public <T> BlockState m_61124_(Property<T> property, T value) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
		Map<Property<?>, Object> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return new BlockState(block, changed);
	}

	/**
	 * Guesses the sound from the id text; the game takes it from the block's settings.
	 */
	private String soundName() {
		String text = block.toString();
		return text.endsWith("grass_block") ? "grass" : text.endsWith(":dirt") ? "gravel" : text.contains("glass") ? "glass" : "stone";
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BlockState s && s.block == block && s.values.equals(values);
	}

	@Override
	public int hashCode() {
		return block.hashCode() * 31 + values.hashCode();
	}

	@Override
	public String toString() {
		if (values.isEmpty())
			return block.toString();
		StringBuilder out = new StringBuilder(block.toString()).append('[');
		values.forEach((k, v) -> out.append(out.charAt(out.length() - 1) == '[' ? "" : ",").append(k).append('=').append(v.toString().toLowerCase()));
		return out.append(']').toString();
	}
}
