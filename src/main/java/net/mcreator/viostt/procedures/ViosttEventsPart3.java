/*
 * Runs one numbered event against a player and a server level. Most ids broadcast a fixed text
 * line with § formatting codes to each player the level's server lists. A few ids act on the
 * player or on blocks near the player. execute is the only entry point: its switch hands text
 * cases to broadcastSystemMessage and block or item cases to the private helpers, which use the
 * level's random source and block states. No state is kept between calls, but ids 13 and 14 write
 * opposite values to the same field.
 */
package net.mcreator.viostt.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ViosttEventsPart3 
{
	/**
	 * id selects the case, and any value without a case, including negatives and anything above
	 * 48, falls to the default line. player supplies the name and position some cases use, and
	 * world supplies the random source and block access.
	 */
	public static void execute(int id, Player player, ServerLevel world) 
	{
		switch(id)
		{
			case 0: 
				broadcastSystemMessage(world, "\u00A7c[Server thread/ERROR] \u00A7fnet.minecraft.ReportedException: Ticking block entity");
				break;
			case 1: 
				broadcastSystemMessage(world, "\u00A74[FATAL ERROR] \u00A7cDedicated server query loop exception: java.net.SocketException: Connection reset");
				break;
			case 2: 
				broadcastSystemMessage(world, "\u00A78[\u00A74!\u00A78] \u00A7cCritical exception in thread 'Netty Epoll Server IO #1': io.netty.handler.codec.DecoderException");
				break;
				
			case 3: 
				broadcastSystemMessage(world, "\u00A7c[Server] \u00A7fWorld gen failed for chunk [-24, 12]. Forcing garbage collection...");
				break;
			case 4: 
				broadcastSystemMessage(world, "\u00A74\u00A7l[CRITICAL] \u00A7cThe server has run out of memory! Free allocated: 0 MB / 32768 MB.");
				break;
			case 5: 
				broadcastSystemMessage(world, "\u00A7c[Server thread/WARN] \u00A7eCan't keep up! Is the server overloaded? Running 4812ms behind, or 96 tick(s)");
				break;
			case 6: 
				broadcastSystemMessage(world, "\u00A7c[Netty Server IO #4/ERROR] \u00A74Connection pipeline forcefully closed by remote host.");
				break;
			case 7: 
				broadcastSystemMessage(world, "\u00A74[WATCHDOG] \u00A7cA fatal error has occurred, this connection is terminated. Region file locked.");
				break;
				
			case 8: 
				// The text from m_7755_().getString() is spliced in at call time, so every
				// recipient sees the name of the player passed to execute.
				broadcastSystemMessage(world, "\u00A7c[AntiCheat] \u00A7fPlayer \u00A7e" + player.m_7755_().getString() + " \u00A7ffailed packet check: \u00A74illegal_position (Type X)");
				break;
			case 9: 
				broadcastSystemMessage(world, "\u00A74\u00A7k0123456789ABCDEF\u00A7r \u00A74[FATAL] Watchdog forced shutdown sequence \u00A78(Blocked by Viost)");
				break;
			case 10: 
				// Duration 100 and amplifier 128 are passed, and the three false arguments fill
				// MobEffectInstance's ambient, visible and show-icon slots, so the effect shows
				// neither particles nor an icon.
				player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 100, 128, false, false, false));
                break;
                
			case 11: 
				// Adds a random sideways push and a fixed 0.2 vertical part to the current motion.
				// Each horizontal term is (r - 0.5) * 1.5, so r = 0.9 gives 0.6 and r = 0.1 gives
				// -0.6, centred on zero.
				player.m_20256_(player.m_20184_().m_82520_((world.f_46441_.m_188500_() - 0.5D) * 1.5D, 0.2D, (world.f_46441_.m_188500_() - 0.5D) * 1.5D));
				player.f_19864_ = true;
                break;
			case 12: 
				BlockPos headPos = player.m_20183_().m_6630_(3);
				// A block is placed only when m_46859_ passes for that position. Flag 3 is passed
				// to m_7731_ here, as in every placement in this class.
				if (world.m_46859_(headPos)) {
					world.m_7731_(headPos, Blocks.f_50183_.m_49966_(), 3);
				}
                break;
			case 13: 
				// Cases 13 and 14 write opposite values to the same ability field, and each calls
				// m_6885_ only after the write, so that call always sees the new value.
				player.m_150110_().f_35934_ = true;
				player.m_6885_();
                break;
			case 14: 
				player.m_150110_().f_35934_ = false;
                player.m_6885_();
                break;
			case 15: 
				dropRandomEquipment(player, world);
                break;
			
			case 16: 
				broadcastSystemMessage(world, "\u00A78[System] \u00A77Camera angle constraints re-mapped for " + player.m_7755_().getString());
				break;
			case 17: 
				broadcastSystemMessage(world, "\u00A78[System] \u00A7k1234567890\u00A7r \u00A77Invisible tracker bound to entity UUID.");
				break;
			case 18: 
				player.m_20301_(0);
				break;
			case 19: 
				player.m_5634_(1.0F);
				break;
		    
			case 20: 
		        broadcastSystemMessage(world, "\u00A7eViost says: \u00A7o'You look tired. Stop playing.'");
		        break;
			case 21: 
		        broadcastSystemMessage(world, "\u00A7eSolips says: \u00A7o'The walls are not real, open the console.'");
		        break;
		        
			case 22: 
		        broadcastSystemMessage(world, "\u00A78[System] Re-mapping client inputs to virtual buffer... [OK]");
		        break;
			case 23: 
		        broadcastSystemMessage(world, "\u00A7c[EventBus] Warning: Unregistered rogue listener detected in package 'viostt'.");
		        break;
			case 24: 
		        broadcastSystemMessage(world, "\u00A7cjava.lang.NoSuchMethodError: 'void net.viostt.Stalker.stalk()'");
		        break;
		    
			case 25: 
		        broadcastSystemMessage(world, "\u00A74[Auth] Player profile hash verification failed for " + player.m_7755_().getString());
		        break;
			case 26: 
		        broadcastSystemMessage(world, "\u00A78[Anti-Cheat] Speedhack check bypassed by external kernel hook.");
		        break;
			case 27: 
		        broadcastSystemMessage(world, "\u00A7e[Server] World tick rate forced to 0.5x by operator.");
		        break;
			case 28: 
		        broadcastSystemMessage(world, "\u00A7e[Server] World tick rate restored to normal (20.0 TPS).");
		        break;
		        
			case 29: 
		        broadcastSystemMessage(world, "\u00A74\u00A7l[ROOT ACCESS] \u00A7cViost successfully acquired root control over local session.");
		        break;
			case 30: 
		        groundToNetherrack(player, world);
		        break;
			case 31: 
		        placeRandomCobweb(player, world);
		        break;
			case 32: 
		        BlockPos targetP = player.m_20183_().m_7495_();
		        // The block at the m_7495_ position is replaced only when it matches f_50493_,
		        // which groundToNetherrack also accepts; any other block is left untouched.
		        if (world.m_8055_(targetP).m_60713_(Blocks.f_50493_)) {
		            world.m_7731_(targetP, Blocks.f_50195_.m_49966_(), 3);
		        }
		        break;
		        
			case 33: 
		        // The m_123344_ result for the player's position is concatenated into the text, so
		        // the message carries a value taken from where the player stands.
		        broadcastSystemMessage(world, "\u00A7c[ChunkError] Block entity at " + player.m_20183_().m_123344_() + " threw an unhandled exception.");
		        break;
			case 34: 
		        broadcastSystemMessage(world, "\u00A7c[Netty] Chunk data packet compressed with invalid algorithm (Corrupted zlib).");
		        break;
			case 35: 
		        broadcastSystemMessage(world, "\u00A7c[Registry] Solips deleted entity registry entry #404 (Viost_Stalker).");
		        break;
			case 36: 
		        broadcastSystemMessage(world, "\u00A78[AudioEngine] Viost spawned a silent shadow listener near you.");
		        break;
		        
			case 37: 
		        breakGlassUnderFeet(player, world);
		        break;
			case 38: 
		        broadcastSystemMessage(world, "\u00A72[LightingEngine] Re-calculated 16 chunks in 0ms.");
		        break;
			case 39: 
		        broadcastSystemMessage(world, "\u00A74[Security Monitor] Unauthorized packet flood detected from localhost.");
		        break;
			case 40: 
		        broadcastSystemMessage(world, "\u00A7c[KeepAlive] Failed to send keep-alive packet to client. Ping timed out.");
		        break;
		        
			case 41: 
		        broadcastSystemMessage(world, "\u00A7e[LagDetector] Player " + player.m_7755_().getString() + " is experiencing high latency (Packet loss: 99%).");
		        break;
			case 42: 
		        broadcastSystemMessage(world, "\u00A78[Config] Viost loaded config file: 'stalker_parameters.cfg'");
		        break;
			case 43: 
		        broadcastSystemMessage(world, "\u00A78[Difficulty] Solips modified local dimension difficulty settings.");
		        break;
			case 44: 
		        broadcastSystemMessage(world, "\u00A74[Critical Error] World container is locked by another process (javaw.exe).");
		        break;
		        
			case 45: 
		        broadcastSystemMessage(world, "\u00A7e[DataFixerUpper] Skipped 12 corrupted NBT tags in player data.");
		        break;
			case 46: 
		        broadcastSystemMessage(world, "\u00A74[Threadpool] Internal server thread pool terminated abruptly.");
		        break;
			case 47: 
		        broadcastSystemMessage(world, "\u00A7c[InventoryWarning] Player inventory contains forbidden item IDs.");
		        break;
			case 48: 
		        broadcastSystemMessage(world, "\u00A74\u00A7l[Viost Admin] Root operator disconnected all backup connections.");
		        break;
			
			default:
				// Reached by every id without its own case, so out-of-range ids still produce
				// exactly one broadcast.
				broadcastSystemMessage(world, "\u00A78[System] End of event stream part 3. [Code 0]");
				break;
		}
	}

	/**
	 * Builds one Component from the literal text and sends that same instance to each ServerPlayer
	 * in the list reached through m_7654_, m_6846_ and m_11314_; an empty list sends nothing. The
	 * text is not altered, so the § codes in it stay for the receiver to render.
	 */
	private static void broadcastSystemMessage(ServerLevel world, String text)
	{
		Component msg = Component.m_237113_(text);
		for(ServerPlayer p : world.m_7654_().m_6846_().m_11314_())
		{
			p.m_213846_(msg);
		}
	}

	private static void dropRandomEquipment(Player player, ServerLevel world)
	{
		// The armor index drawn later comes from this same level random source, so both draws
		// advance one shared sequence.
		int slot = world.f_46441_.m_188503_(4); 
		ItemStack stack;
		
		// slot 0 picks a random armor piece, anything else the main hand item
		if (slot == 0) stack = player.m_150109_().f_35975_.get(world.f_46441_.m_188503_(4));
		else stack = player.m_21205_();
		
		// An empty stack ends the method with nothing dropped. Otherwise the result of m_41620_(1)
		// goes to m_36176_ with false.
		if(!stack.m_41619_())
		{
			ItemStack dropped = stack.m_41620_(1);
            player.m_36176_(dropped, false);
		}
    }

	private static void groundToNetherrack(Player player, ServerLevel world) 
	{
		// Reads the state at the m_7495_ position and replaces it only when it matches f_50069_ or
		// f_50493_; every other block type is left alone.
		BlockPos pos = player.m_20183_().m_7495_();
        BlockState state = world.m_8055_(pos);
        
        if (state.m_60713_(Blocks.f_50069_) || state.m_60713_(Blocks.f_50493_)) 
        {
            world.m_7731_(pos, Blocks.f_50134_.m_49966_(), 3);
        }
	}

	private static void placeRandomCobweb(Player player, ServerLevel world) 
	{
		// Uses the player's own position rather than a neighbouring one, and places only when
		// m_46859_ passes there, so a failed check leaves the level unchanged.
		BlockPos pos = player.m_20183_();
        if (world.m_46859_(pos)) 
        {
            world.m_7731_(pos, Blocks.f_50033_.m_49966_(), 3);
        }
	}

	private static void breakGlassUnderFeet(Player player, ServerLevel world) 
	{
		// Matches by text, so any block whose m_7705_ string contains "glass" qualifies, as does
		// the separately listed f_50058_. m_46961_ is then called with false on that position; any
		// other block is left alone.
		BlockPos pos = player.m_20183_().m_7495_();
        BlockState state = world.m_8055_(pos);
        
        if (state.m_60734_().m_7705_().contains("glass") || state.m_60713_(Blocks.f_50058_)) 
        {
            world.m_46961_(pos, false);
        }
	}
}
