// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * A block is its id and a shape kind. Kinds: 'f' full block, 'b' full and unbreakable,
 * 'n' solid but not a full opaque cube (glass, beds, chests), 'p' passable (torches, signs),
 * 'r' passable and replaceable (fire), 'w' fluid, 'a' air.
 */
public class Block {
	final String id;
	public final char kind;
	private final BlockState defaultState;

	public Block(String id, char kind, Property<?>... properties) {
		this.id = id;
		this.kind = kind;
		Map<Property<?>, Object> values = new LinkedHashMap<>();
		for (Property<?> property : properties)
			values.put(property, property.defaultValue);
		defaultState = new BlockState(this, values);
	}

	public BlockState m_49966_() {
		return defaultState;
	}

	/** The state this block takes when the neighbour on that side becomes the given state: unchanged, but for beds. */
	public BlockState updateShape(BlockState state, Direction side, BlockState neighbour) {
		return state;
	}

	public String m_7705_() {
		return "block." + id.replace(':', '.');
	}

	@Override
	public String toString() {
		return id;
	}
}
