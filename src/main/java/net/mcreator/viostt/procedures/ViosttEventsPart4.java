/*
 * Runs one numbered event against a single player in a server world. execute switches on the id,
 * and each case either edits a block at a fixed offset from the player's position, changes the
 * player's motion, health or stats, or hands off to a private helper. The only state the methods
 * share is the static RANDOM, used for offsets, slot choice and knockback. Calls are independent
 * of each other, and each one makes at most a handful of block or entity changes. Most block
 * writes first check the target position, and the three area scans stop at their first matching
 * block.
 */
package net.mcreator.viostt.procedures;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;

public class ViosttEventsPart4 {
	/**
	 * One generator shared by every random offset in this class, so values differ from call to
	 * call rather than being reseeded per event.
	 */
	private static final Random RANDOM = new Random();

	// Runs the event with the given number; any number above 47 falls through to the default event
	public static void execute(int id, Player player, ServerLevel world) {
		// Negative ids also land in the default branch, not just ids above 47.
		switch (id) {
			case 0: {
				// Like most placements here, this writes only when m_46859_ accepts the target
				// position, so a block that is already there is left alone.
				BlockPos waterPos = player.m_20183_().m_6630_(3);
				if (world.m_46859_(waterPos)) {
					world.m_7731_(waterPos, Blocks.f_49990_.m_49966_(), 3);
				}
				break;
			}
			case 1: {
				spawnObsidianCross(player, world);
				break;
			}
			case 2: {
				dropAndCollectExperience(player, world);
				break;
			}
			case 3: {
				BlockPos underPos = player.m_20183_().m_7495_();
				// The block tested here is also the one case 31 refuses to break, so these events
				// leave it intact.
				if (!world.m_8055_(underPos).m_60713_(Blocks.f_50752_)) {
					world.m_7731_(underPos, Blocks.f_50080_.m_49966_(), 3);
				}
				break;
			}
			case 4: {
				BlockPos firePos = player.m_20183_().m_7495_();
				if (world.m_8055_(firePos).m_60713_(Blocks.f_50493_) || world.m_8055_(firePos).m_60713_(Blocks.f_50069_)) {
					world.m_7731_(firePos, Blocks.f_50684_.m_49966_(), 3);
				}
				break;
			}
			case 5: {
				spawnSmallMonolith(player, world);
				break;
			}
			case 6: {
				replaceNearbyTorchesWithRedstone(player, world);
				break;
			}
			case 7: {
				// Each motion change in this switch is followed by setting f_19864_ on the player;
				// keep that pairing when adding a motion event.
				player.m_20334_(0d, 1.2d, 0d);
				player.f_19864_ = true;
				break;
			}
			case 8: {
				// The look vector is reversed and scaled by 1.5, then 0.4 is added upward; for
				// example, looking straight along +X gives a motion of (-1.5, 0.4, 0).
				player.m_20256_(player.m_20154_().m_82490_(-1.5d).m_82520_(0d, 0.4d, 0d));
				player.f_19864_ = true;
				break;
			}
			case 9: {
				wrapPlayerInCobwebs(player, world);
				break;
			}
			case 10: {
				BlockPos ceilingAnvil = player.m_20183_().m_6630_(4);
				if (world.m_46859_(ceilingAnvil)) {
					world.m_7731_(ceilingAnvil, Blocks.f_50322_.m_49966_(), 3);
				}
				break;
			}
			case 11: {
				// The duration of 60 is in ticks, which is three seconds at the normal 20 ticks
				// per second; amplifier 3 is effect level four, and the three false flags are
				// passed unchanged.
				player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 3, false, false, false));
				break;
			}
			case 12: {
				stripPlayerArmorPiece(player);
				break;
			}
			case 13: {
				BlockPos scarePos = player.m_20183_().m_122013_(2);
				if (world.m_46859_(scarePos)) {
					world.m_7731_(scarePos, Blocks.f_50133_.m_49966_(), 3);
				}
				break;
			}
			case 14: {
				turnWaterUnderFeetToIce(player, world);
				break;
			}
			case 15: {
				BlockPos redTorch = player.m_20183_();
				if (world.m_46859_(redTorch)) {
					world.m_7731_(redTorch, Blocks.f_50174_.m_49966_(), 3);
				}
				break;
			}
			case 16: {
				BlockPos skullBlock = player.m_20183_().m_6630_(3);
				if (world.m_46859_(skullBlock)) {
					world.m_7731_(skullBlock, Blocks.f_50312_.m_49966_(), 3);
				}
				break;
			}
			case 17: {
				plantSweetBerryBushUnderFeet(player, world);
				break;
			}
			case 18: {
				BlockPos portalFrame = player.m_20183_();
				if (world.m_46859_(portalFrame)) {
					world.m_7731_(portalFrame, Blocks.f_50142_.m_49966_(), 3);
				}
				break;
			}
			case 19: {
				BlockPos sculkBlock = player.m_20183_().m_7495_();
				if (world.m_8055_(sculkBlock).m_60713_(Blocks.f_50069_) || world.m_8055_(sculkBlock).m_60713_(Blocks.f_50493_)) {
					world.m_7731_(sculkBlock, Blocks.f_220855_.m_49966_(), 3);
				}
				break;
			}
			case 20: {
				BlockPos soulSandFloor = player.m_20183_().m_7495_();
				if (world.m_8055_(soulSandFloor).m_60713_(Blocks.f_50493_)) {
					world.m_7731_(soulSandFloor, Blocks.f_50135_.m_49966_(), 3);
				}
				break;
			}
			case 21: {
				extinguishNearbyCampfires(player, world);
				break;
			}
			case 22: {
				BlockPos deepslatePos = player.m_20183_();
				if (world.m_46859_(deepslatePos)) {
					world.m_7731_(deepslatePos, Blocks.f_152594_.m_49966_(), 3);
				}
				break;
			}
			case 23: {
				BlockPos ironBarsAround = player.m_20183_();
				if (world.m_46859_(ironBarsAround)) {
					world.m_7731_(ironBarsAround, Blocks.f_50183_.m_49966_(), 3);
				}
				break;
			}
			case 24: {
				player.m_36324_().m_38717_(0f);
				break;
			}
			case 25: {
				player.m_20334_(0d, 0d, 0d);
				player.f_19864_ = true;
				break;
			}
			case 26: {
				dropRottenFleshFromAbove(player, world);
				break;
			}
			case 27: {
				dropBonesFromAbove(player, world);
				break;
			}
			case 28: {
				BlockPos lanternPos = player.m_20183_();
				if (world.m_46859_(lanternPos)) {
					world.m_7731_(lanternPos, Blocks.f_50682_.m_49966_(), 3);
				}
				break;
			}
			case 29: {
				BlockPos magFloor = player.m_20183_().m_7495_();
				if (world.m_8055_(magFloor).m_60713_(Blocks.f_50069_) || world.m_8055_(magFloor).m_60713_(Blocks.f_50493_)) {
					world.m_7731_(magFloor, Blocks.f_50450_.m_49966_(), 3);
				}
				break;
			}
			case 30: {
				BlockPos glowStoneUp = player.m_20183_().m_6630_(3);
				if (world.m_46859_(glowStoneUp)) {
					world.m_7731_(glowStoneUp, Blocks.f_50141_.m_49966_(), 3);
				}
				break;
			}
			case 31: {
				// The x and z offsets are each nextInt(3) - 1, so -1, 0 or 1, two blocks up; this
				// picks one of nine spots above the player's head.
				BlockPos targetAir = player.m_20183_().m_7918_(RANDOM.nextInt(3) - 1, 2, RANDOM.nextInt(3) - 1);
				// Air and the protected block are skipped, so the break runs only on some other
				// solid block.
				if (!world.m_8055_(targetAir).m_60795_() && !world.m_8055_(targetAir).m_60713_(Blocks.f_50752_)) {
					world.m_46961_(targetAir, false);
				}
				break;
			}
			case 32: {
				player.m_6469_(world.m_269111_().m_269264_(), 2f);
				break;
			}
			case 33: {
				player.m_5634_(3f);
				break;
			}
			case 34: {
				// Subtracts 100 and clamps at zero: a value of 300 becomes 200, and 50 becomes 0
				// rather than -50.
				player.m_20301_(Math.max(0, player.m_20146_() - 100));
				break;
			}
			case 35: {
				BlockPos webUp = player.m_20183_().m_6630_(2);
				if (world.m_46859_(webUp)) {
					world.m_7731_(webUp, Blocks.f_50033_.m_49966_(), 3);
				}
				break;
			}
			case 36: {
				BlockPos chainBlock = player.m_20183_().m_6630_(2);
				if (world.m_46859_(chainBlock)) {
					world.m_7731_(chainBlock, Blocks.f_50184_.m_49966_(), 3);
				}
				break;
			}
			case 37: {
				BlockPos targetWall = player.m_20183_().m_122029_();
				if (world.m_46859_(targetWall)) {
					world.m_7731_(targetWall, Blocks.f_50226_.m_49966_(), 3);
				}
				break;
			}
			case 38: {
				breakNearbyChestOrBarrel(player, world);
				break;
			}
			case 39: {
				BlockPos targetBed = player.m_20183_();
				if (world.m_46859_(targetBed)) {
					world.m_7731_(targetBed, Blocks.f_50029_.m_49966_(), 3);
				}
				break;
			}
			case 40: {
				BlockPos mushBlock = player.m_20183_();
				if (world.m_46859_(mushBlock)) {
					world.m_7731_(mushBlock, Blocks.f_50073_.m_49966_(), 3);
				}
				break;
			}
			case 41: {
				BlockPos brownMush = player.m_20183_();
				if (world.m_46859_(brownMush)) {
					world.m_7731_(brownMush, Blocks.f_50072_.m_49966_(), 3);
				}
				break;
			}
			case 42: {
				BlockPos targetLava = player.m_20183_().m_7495_();
				// Cases 42 and 43 work as a chain: 42 swaps f_49990_ under the feet for f_49991_,
				// and 43 swaps f_49991_ for f_50080_.
				if (world.m_8055_(targetLava).m_60713_(Blocks.f_49990_)) {
					world.m_7731_(targetLava, Blocks.f_49991_.m_49966_(), 3);
				}
				break;
			}
			case 43: {
				BlockPos targetObs = player.m_20183_().m_7495_();
				if (world.m_8055_(targetObs).m_60713_(Blocks.f_49991_)) {
					world.m_7731_(targetObs, Blocks.f_50080_.m_49966_(), 3);
				}
				break;
			}
			case 44: {
				// Each horizontal component is (nextDouble() - 0.5) * 2.5, in the range -1.25 to
				// just under 1.25, with a fixed small lift of 0.1.
				player.m_5997_((RANDOM.nextDouble() - 0.5d) * 2.5d, 0.1d, (RANDOM.nextDouble() - 0.5d) * 2.5d);
				player.f_19864_ = true;
				break;
			}
			case 45: {
				BlockPos targetSoul = player.m_20183_().m_7495_();
				if (world.m_8055_(targetSoul).m_60713_(Blocks.f_49992_)) {
					world.m_7731_(targetSoul, Blocks.f_50136_.m_49966_(), 3);
				}
				break;
			}
			case 46: {
				BlockPos targetFence = player.m_20183_();
				if (world.m_46859_(targetFence)) {
					world.m_7731_(targetFence, Blocks.f_50198_.m_49966_(), 3);
				}
				break;
			}
			case 47: {
				// Adds -0.8 to the current vertical motion instead of replacing it, so any
				// horizontal speed the player has is kept.
				player.m_20256_(player.m_20184_().m_82520_(0d, -0.8d, 0d));
				player.f_19864_ = true;
				break;
			}
			default: {
				BlockPos finalSpike = player.m_20183_().m_7494_();
				if (world.m_46859_(finalSpike)) {
					world.m_7731_(finalSpike, Blocks.f_152588_.m_49966_(), 3);
				}
				break;
			}
		}
	}

	private static void spawnObsidianCross(Player player, ServerLevel world) {
		// The offsets are nextInt(41) - 20 on x and z and nextInt(7) - 3 on y, so the centre lands
		// from -20 to 20 blocks away horizontally and -3 to 3 vertically.
		BlockPos center = player.m_20183_().m_7918_(RANDOM.nextInt(41) - 20, RANDOM.nextInt(7) - 3, RANDOM.nextInt(41) - 20);
		// These six writes run without any emptiness check, so they replace whatever blocks occupy
		// the shape. The shape is the centre, two blocks above it, one below it, and one on each
		// side of the block directly above.
		world.m_7731_(center, Blocks.f_50723_.m_49966_(), 3);
		world.m_7731_(center.m_7494_(), Blocks.f_50080_.m_49966_(), 3);
		world.m_7731_(center.m_6630_(2), Blocks.f_50080_.m_49966_(), 3);
		world.m_7731_(center.m_7495_(), Blocks.f_50080_.m_49966_(), 3);
		world.m_7731_(center.m_6630_(1).m_122029_(), Blocks.f_50080_.m_49966_(), 3);
		world.m_7731_(center.m_6630_(1).m_122024_(), Blocks.f_50080_.m_49966_(), 3);
	}

	// Takes all of the player's experience and drops it as orbs at the player's position
	private static void dropAndCollectExperience(Player player, ServerLevel world) {
		int totalXp = player.f_36079_;
		// A zero or negative value skips both steps, so no orbs spawn. Otherwise the same amount
		// is taken from the player and spawned as orbs at the player's exact position.
		if (totalXp > 0) {
			player.m_6756_(-totalXp);
			ExperienceOrb.m_147082_(world, player.m_20182_(), totalXp);
		}
	}

	private static void spawnSmallMonolith(Player player, ServerLevel world) {
		// The column starts at the player's own y, offset -5 to 5 on x and z.
		BlockPos pos = player.m_20183_().m_7918_(RANDOM.nextInt(11) - 5, 0, RANDOM.nextInt(11) - 5);
		for (int y = 0; y < 3; y++) {
			BlockPos p = pos.m_6630_(y);
			// Each of the three layers is checked on its own, so a column can come out with gaps
			// or be shorter than three blocks.
			if (world.m_46859_(p)) {
				world.m_7731_(p, Blocks.f_50735_.m_49966_(), 3);
			}
		}
	}

	private static void replaceNearbyTorchesWithRedstone(Player player, ServerLevel world) {
		BlockPos center = player.m_20183_();
		// The scan covers 9 x 7 x 9 = 567 positions, with x outermost, then y, then z. The return
		// on the first match means only one torch is replaced, namely the one with the lowest x,
		// then the lowest y, then the lowest z.
		for (int x = -4; x <= 4; x++) {
			for (int y = -3; y <= 3; y++) {
				for (int z = -4; z <= 4; z++) {
					BlockPos p = center.m_7918_(x, y, z);
					BlockState state = world.m_8055_(p);
					if (state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50082_)) {
						world.m_7731_(p, Blocks.f_50174_.m_49966_(), 3);
						return;
					}
				}
			}
		}
	}

	private static void wrapPlayerInCobwebs(Player player, ServerLevel world) {
		BlockPos pos = player.m_20183_();
		if (world.m_46859_(pos)) {
			world.m_7731_(pos, Blocks.f_50033_.m_49966_(), 3);
		}
		// The space at the feet and the one above are checked separately, so either one may get
		// the block while the other stays as it is.
		BlockPos posAbove = pos.m_7494_();
		if (world.m_46859_(posAbove)) {
			world.m_7731_(posAbove, Blocks.f_50033_.m_49966_(), 3);
		}
	}

	// Removes one random armor piece and drops it in front of the player
	private static void stripPlayerArmorPiece(Player player) {
		// nextInt(4) picks one of the four entries in f_35975_. If that slot is empty the event
		// does nothing, even when other armour is worn.
		int armorSlot = RANDOM.nextInt(4);
		ItemStack armor = player.m_150109_().f_35975_.get(armorSlot);
		if (!armor.m_41619_()) {
			// The slot is cleared before m_36176_ runs, so the stack is never both worn and
			// dropped at the same time.
			player.m_150109_().f_35975_.set(armorSlot, ItemStack.f_41583_);
			player.m_36176_(armor, false);
		}
	}

	private static void turnWaterUnderFeetToIce(Player player, ServerLevel world) {
		BlockPos pos = player.m_20183_().m_7495_();
		if (world.m_8055_(pos).m_60713_(Blocks.f_49990_)) {
			world.m_7731_(pos, Blocks.f_50126_.m_49966_(), 3);
		}
	}

	private static void plantSweetBerryBushUnderFeet(Player player, ServerLevel world) {
		BlockPos pos = player.m_20183_();
		if (world.m_46859_(pos)) {
			world.m_7731_(pos, Blocks.f_50685_.m_49966_(), 3);
		}
	}

	private static void extinguishNearbyCampfires(Player player, ServerLevel world) {
		BlockPos center = player.m_20183_();
		// Scans 7 x 5 x 7 = 245 positions in x, y, z order and changes only the first campfire
		// found.
		for (int x = -3; x <= 3; x++) {
			for (int y = -2; y <= 2; y++) {
				for (int z = -3; z <= 3; z++) {
					BlockPos p = center.m_7918_(x, y, z);
					BlockState state = world.m_8055_(p);
					if (state.m_60713_(Blocks.f_50683_) || state.m_60713_(Blocks.f_50684_)) {
						// The new state is derived from the existing one with only the f_51227_
						// property set to false, so its other properties, such as facing, are
						// kept.
						world.m_7731_(p, state.m_61124_(CampfireBlock.f_51227_, false), 3);
						return;
					}
				}
			}
		}
	}

	private static void dropRottenFleshFromAbove(Player player, ServerLevel world) {
		BlockPos p = player.m_20183_().m_6630_(3);
		// Spawns at the horizontal centre of the block three above the player, at that block's
		// lower face, as a stack of one.
		world.m_7967_(new ItemEntity(world, p.m_123341_() + 0.5d, p.m_123342_(), p.m_123343_() + 0.5d, new ItemStack(Items.f_42583_, 1)));
	}

	private static void dropBonesFromAbove(Player player, ServerLevel world) {
		BlockPos p = player.m_20183_().m_6630_(3);
		// Same drop point as the method above, but the stack holds two items.
		world.m_7967_(new ItemEntity(world, p.m_123341_() + 0.5d, p.m_123342_(), p.m_123343_() + 0.5d, new ItemStack(Items.f_42500_, 2)));
	}

	private static void breakNearbyChestOrBarrel(Player player, ServerLevel world) {
		BlockPos center = player.m_20183_();
		// Uses the same 245-position scan order as the campfire search, and the first chest or
		// barrel found is broken with the second argument false.
		for (int x = -3; x <= 3; x++) {
			for (int y = -2; y <= 2; y++) {
				for (int z = -3; z <= 3; z++) {
					BlockPos p = center.m_7918_(x, y, z);
					BlockState state = world.m_8055_(p);
					if (state.m_60713_(Blocks.f_50087_) || state.m_60713_(Blocks.f_50618_)) {
						world.m_46961_(p, false);
						return;
					}
				}
			}
		}
	}
}
