// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

/** The vanilla blocks the mod names, by vanilla id; any other id gets a plain full block, or a bed for an id ending in _bed. */
public class Blocks {
	private static final Map<String, Block> BY_ID = new HashMap<>();
	public static final Block f_50016_ = add(new Block("minecraft:air", 'a'));
	public static final Block f_49990_ = add(new Block("minecraft:water", 'w'));
	public static final Block f_49991_ = add(new Block("minecraft:lava", 'w'));
	public static final Block f_49992_ = add(new Block("minecraft:sand", 'f'));
	public static final Block f_50069_ = add(new Block("minecraft:stone", 'f'));
	public static final Block f_50440_ = add(new Block("minecraft:grass_block", 'f'));
	public static final Block f_50493_ = add(new Block("minecraft:dirt", 'f'));
	public static final Block f_50652_ = add(new Block("minecraft:cobblestone", 'f'));
	public static final Block f_50752_ = add(new Block("minecraft:bedrock", 'b'));
	public static final Block f_50058_ = add(new Block("minecraft:glass", 'n'));
	public static final Block f_50080_ = add(new Block("minecraft:obsidian", 'f'));
	public static final Block f_50081_ = add(new Block("minecraft:torch", 'p'));
	public static final Block f_50082_ = add(new Block("minecraft:wall_torch", 'p'));
	public static final Block f_50083_ = add(new Block("minecraft:fire", 'r'));
	public static final Block f_50084_ = add(new Block("minecraft:soul_fire", 'r'));
	public static final Block f_50087_ = add(new Block("minecraft:chest", 'n'));
	public static final Block f_50029_ = add(new BedBlock("minecraft:black_bed"));
	public static final Block f_50033_ = add(new Block("minecraft:cobweb", 'p'));
	public static final Block f_50072_ = add(new Block("minecraft:brown_mushroom", 'p'));
	public static final Block f_50073_ = add(new Block("minecraft:red_mushroom", 'p'));
	public static final Block f_50126_ = add(new Block("minecraft:ice", 'n'));
	public static final Block f_50133_ = add(new Block("minecraft:pumpkin", 'f'));
	public static final Block f_50134_ = add(new Block("minecraft:netherrack", 'f'));
	/**
	 * Soul sand is a full block in this stub, whereas in the game its collision box stops two
	 * pixels short of the top.
	 */
	public static final Block f_50135_ = add(new Block("minecraft:soul_sand", 'f'));
	public static final Block f_50136_ = add(new Block("minecraft:soul_soil", 'f'));
	public static final Block f_50141_ = add(new Block("minecraft:glowstone", 'f'));
	public static final Block f_50142_ = add(new Block("minecraft:nether_portal", 'p'));
	public static final Block f_50174_ = add(new Block("minecraft:redstone_torch", 'p'));
	public static final Block f_50183_ = add(new Block("minecraft:iron_bars", 'n'));
	public static final Block f_50184_ = add(new Block("minecraft:chain", 'n'));
	public static final Block f_50195_ = add(new Block("minecraft:mycelium", 'f'));
	public static final Block f_50198_ = add(new Block("minecraft:nether_brick_fence", 'n'));
	public static final Block f_50226_ = add(new Block("minecraft:infested_stone", 'f'));
	public static final Block f_50259_ = add(new Block("minecraft:end_stone", 'f'));
	public static final Block f_50312_ = add(new Block("minecraft:wither_skeleton_skull", 'n'));
	public static final Block f_50322_ = add(new Block("minecraft:anvil", 'n'));
	public static final Block f_50351_ = add(new Block("minecraft:black_carpet", 'n'));
	public static final Block f_50450_ = add(new Block("minecraft:magma_block", 'f'));
	public static final Block f_50451_ = add(new Block("minecraft:nether_wart_block", 'f'));
	public static final Block f_50453_ = add(new Block("minecraft:bone_block", 'f'));
	public static final Block f_50455_ = add(new DirectionalBlock("minecraft:observer"));
	/**
	 * End rods are passable in this stub, whereas the game gives them a thin collision box.
	 */
	public static final Block f_50489_ = add(new Block("minecraft:end_rod", 'p'));
	public static final Block f_50491_ = add(new Block("minecraft:chorus_flower", 'n'));
	public static final Block f_50492_ = add(new Block("minecraft:purpur_block", 'f'));
	public static final Block f_50599_ = add(new Block("minecraft:podzol", 'f'));
	public static final Block f_50618_ = add(new Block("minecraft:barrel", 'f'));
	public static final Block f_50682_ = add(new Block("minecraft:soul_lantern", 'n'));
	public static final Block f_50683_ = add(new CampfireBlock("minecraft:campfire"));
	public static final Block f_50684_ = add(new CampfireBlock("minecraft:soul_campfire"));
	public static final Block f_50685_ = add(new Block("minecraft:sweet_berry_bush", 'p'));
	public static final Block f_50690_ = add(new Block("minecraft:warped_nylium", 'f'));
	public static final Block f_50692_ = add(new Block("minecraft:warped_wart_block", 'f'));
	public static final Block f_50701_ = add(new Block("minecraft:shroomlight", 'f'));
	public static final Block f_50706_ = add(new Block("minecraft:gilded_blackstone", 'f'));
	public static final Block f_50723_ = add(new Block("minecraft:crying_obsidian", 'f'));
	public static final Block f_50724_ = add(new Block("minecraft:respawn_anchor", 'f'));
	public static final Block f_50730_ = add(new Block("minecraft:blackstone", 'f'));
	public static final Block f_50735_ = add(new Block("minecraft:polished_blackstone_bricks", 'f'));
	public static final Block f_152490_ = add(new Block("minecraft:amethyst_block", 'f'));
	public static final Block f_152500_ = add(new Block("minecraft:sculk_sensor", 'n'));
	public static final Block f_152544_ = add(new Block("minecraft:moss_block", 'f'));
	public static final Block f_152550_ = add(new Block("minecraft:deepslate", 'f'));
	public static final Block f_152559_ = add(new Block("minecraft:deepslate_tiles", 'f'));
	public static final Block f_152588_ = add(new Block("minecraft:pointed_dripstone", 'p'));
	public static final Block f_152593_ = add(new Block("minecraft:chiseled_deepslate", 'f'));
	public static final Block f_152594_ = add(new Block("minecraft:cracked_deepslate_bricks", 'f'));
	public static final Block f_220855_ = add(new Block("minecraft:sculk", 'f'));
	public static final Block f_220857_ = add(new Block("minecraft:sculk_catalyst", 'f'));
	public static final Block f_50095_ = add(new StandingSignBlock("minecraft:oak_sign"));

	private static Block add(Block block) {
		BY_ID.put(block.id, block);
		return block;
	}

	/**
	 * An unknown id gets a new full block, or a bed for an id ending in _bed, which then stays in
	 * the map; the game's block registry gives air for an id it lacks.
	 */
	public static Block byId(String id) {
		return BY_ID.computeIfAbsent(id.contains(":") ? id : "minecraft:" + id, key -> key.endsWith("_bed") ? new BedBlock(key) : new Block(key, 'f'));
	}
}
