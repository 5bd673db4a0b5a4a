// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Loads data/<namespace>/structures/<path>.nbt (gzipped NBT) as the host does. A name with no
 * file gives an empty template, which places nothing.
 */
public class StructureTemplateManager {
	private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

	public StructureTemplate m_230359_(ResourceLocation id) {
		return templates.computeIfAbsent(id, this::load);
	}

	@SuppressWarnings("unchecked")
	private StructureTemplate load(ResourceLocation id) {
		StructureTemplate template = new StructureTemplate();
		String file = "data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
		// Looks only on the class path, where the game reads through the server's resources.
		try (InputStream raw = getClass().getClassLoader().getResourceAsStream(file)) {
			if (raw == null)
				return template;
			DataInputStream in = new DataInputStream(new GZIPInputStream(raw));
			in.readByte();
			in.readUTF();
			Map<String, Object> root = (Map<String, Object>) read(in, 10);
			List<BlockState> palette = new ArrayList<>();
			for (Object entry : (List<Object>) root.get("palette"))
				palette.add(Blocks.byId((String) ((Map<String, Object>) entry).get("Name")).m_49966_());
			for (Object entry : (List<Object>) root.get("blocks")) {
				Map<String, Object> block = (Map<String, Object>) entry;
				List<Object> pos = (List<Object>) block.get("pos");
				// Keeps only position and state; the game also keeps each block's nbt and the
				// template's entities.
				template.blocks.put(new BlockPos((int) pos.get(0), (int) pos.get(1), (int) pos.get(2)), palette.get((int) block.get("state")));
			}
			return template;
		} catch (IOException e) {
			throw new IllegalStateException("Could not read structure " + id, e);
		}
	}

	/** One NBT payload of the given tag type, as Java values: numbers, strings, lists and maps. */
	private static Object read(DataInputStream in, int type) throws IOException {
		switch (type) {
			case 1: return in.readByte();
			case 2: return in.readShort();
			case 3: return in.readInt();
			case 4: return in.readLong();
			case 5: return in.readFloat();
			case 6: return in.readDouble();
			case 8: return in.readUTF();
			case 7: case 11: case 12: {
				int length = in.readInt();
				List<Object> values = new ArrayList<>();
				for (int i = 0; i < length; i++)
					values.add(read(in, type == 7 ? 1 : type == 11 ? 3 : 4));
				return values;
			}
			case 9: {
				int elementType = in.readByte(), length = in.readInt();
				List<Object> values = new ArrayList<>();
				for (int i = 0; i < length; i++)
					values.add(read(in, elementType));
				return values;
			}
			case 10: {
				Map<String, Object> values = new LinkedHashMap<>();
				for (int childType; (childType = in.readByte()) != 0;) {
					String name = in.readUTF();
					values.put(name, read(in, childType));
				}
				return values;
			}
			default: throw new IOException("Bad NBT tag type " + type);
		}
	}
}
