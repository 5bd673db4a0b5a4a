// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Forge's part of a start, and no more: finds the mod by the mod id in META-INF/mods.toml,
 * constructs its @Mod class, registers its @Mod.EventBusSubscriber classes on their buses, fills
 * the registries and posts the setup events; then makes a flat overworld with one player, "Dev",
 * and the client beside it. One game per JVM, as the mod's registries are static.
 */
public class Game {
	private static Game instance;
	public final String modId;
	public final MinecraftServer server;
	public final Minecraft client;
	public ServerPlayer player;

	public static synchronized Game start() {
		if (instance == null)
			instance = new Game();
		return instance;
	}

	private Game() {
		try {
			URL toml = Game.class.getClassLoader().getResource("META-INF/mods.toml");
			// Only the first [[mods]] modId is read; Forge loads every mod the file lists.
			Matcher modIdMatch = Pattern.compile("\\[\\[mods]][^\\[]*?modId\\s*=\\s*\"([^\"]+)\"").matcher(read(toml));
			if (!modIdMatch.find())
				throw new IllegalStateException("No [[mods]] modId in " + toml);
			modId = modIdMatch.group(1);
			for (Class<?> vanilla : List.of(SoundEvents.class, Items.class, EntityType.class, Blocks.class))
				MethodHandles.lookup().ensureInitialized(vanilla);
			IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
			List<Class<?>> classes = modClasses(toml);
			for (Class<?> cls : classes) {
				Mod mod = cls.getAnnotation(Mod.class);
				if (mod != null && mod.value().equals(modId))
					cls.getDeclaredConstructor().newInstance();
			}
			for (Class<?> cls : classes) {
				Mod.EventBusSubscriber subscriber = cls.getAnnotation(Mod.EventBusSubscriber.class);
				// The sides in value() are not checked, so client-only subscribers register too;
				// Forge registers a class only on the sides it lists.
				if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId)))
					(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
			}
			for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
				modBus.post(new RegisterEvent(registry));
				List<String> ids = registry.getKeys().stream().filter(k -> k.m_135827_().equals(modId)).map(Object::toString).toList();
				if (!ids.isEmpty())
					Log.line("registry", ids.size() + " " + registryName(registry) + ": " + String.join(", ", ids));
			}
			FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
			modBus.post(setup);
			setup.runWork();
			modBus.post(new EntityAttributeCreationEvent());
			// Only the vanilla tabs get this event; Forge posts it for every tab, modded ones too.
			for (var tab : CreativeModeTabs.VANILLA) {
				BuildCreativeModeTabContentsEvent contents = new BuildCreativeModeTabContentsEvent(tab);
				modBus.post(contents);
				if (!contents.added.isEmpty())
					Log.line("tab", tab.m_135782_() + " + " + contents.added.stream().map(Item::toString).collect(Collectors.joining(", ")));
			}
			client = new Minecraft();
			EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
			modBus.post(renderers);
			client.setRenderers(renderers.providers);
			server = new MinecraftServer();
			MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
			registerSceneCommands();
			// The UUID hashes "Dev" alone, while vanilla's offline UUID hashes "OfflinePlayer:"
			// and the name, so the two differ.
			player = new ServerPlayer(server, server.m_129783_(), UUID.nameUUIDFromBytes("Dev".getBytes()), "Dev");
			player.m_7678_(0.5, -60, 0.5, 0, 0);
			server.m_6846_().operators.add(player.m_20148_()); // the host of a single-player world with cheats on
			server.m_6846_().add(player);
		} catch (ReflectiveOperationException | IOException e) {
			throw new IllegalStateException("The mod could not be loaded", e);
		}
	}

	private static String registryName(ForgeRegistry<?> registry) {
		return registry == ForgeRegistries.ENTITY_TYPES ? "entity types" : registry == ForgeRegistries.ITEMS ? "items"
				: registry == ForgeRegistries.SOUND_EVENTS ? "sound events" : registry == ForgeRegistries.FEATURES ? "features" : "creative tabs";
	}

	private static String read(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Every class in the folder or jar that holds the mods.toml. */
	private static List<Class<?>> modClasses(URL toml) throws IOException, ReflectiveOperationException {
		List<String> names = new ArrayList<>();
		if (toml.getProtocol().equals("jar")) {
			Enumeration<JarEntry> entries = ((JarURLConnection) toml.openConnection()).getJarFile().entries();
			while (entries.hasMoreElements())
				names.add(entries.nextElement().getName());
		} else {
			Path root = Path.of(URI.create(toml.toString())).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				files.forEach(f -> names.add(root.relativize(f).toString().replace('\\', '/')));
			}
		}
		List<Class<?>> classes = new ArrayList<>();
		for (String name : names) {
			if (name.endsWith(".class"))
				classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Game.class.getClassLoader()));
		}
		return classes;
	}

	/** Runs game ticks: the server's (unless paused), then the client's tick and frame. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			if (!client.m_91104_())
				server.tick();
			client.tick(player);
		}
	}

	public ServerLevel level() {
		return server.m_129783_();
	}

	/** One console line: a command as the player, a stand-in line (#...), or chat. */
	public void line(String input) {
		String line = input.strip();
		if (line.startsWith("#"))
			standIn(input.substring(input.indexOf('#') + 1).stripLeading());
		else if (!line.isEmpty() && !inWorld())
			Log.line("console", player.describe() + " is not in the world: #rejoin after a kick, #respawn after death");
		else if (line.startsWith("/"))
			command(line.substring(1));
		else if (!line.isEmpty() && !MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, Component.m_237113_(line))))
			server.m_6846_().m_240416_(Component.m_237113_("<" + player.describe() + "> " + line), false);
		server.runTasks();
		level().flushParticles();
	}

	private boolean inWorld() {
		return player.m_6084_() && player.f_8906_.m_6198_();
	}

	private void command(String command) {
		try {
			server.commands.execute(command, new CommandSourceStack(player));
		} catch (CommandSyntaxException e) {
			player.m_213846_(Component.m_237113_(e.getMessage()).m_130940_(ChatFormatting.RED));
		} catch (RuntimeException e) {
			player.m_213846_(Component.m_237113_("An unexpected error occurred trying to execute that command").m_130940_(ChatFormatting.RED));
			e.printStackTrace();
		}
	}

	private void standIn(String raw) {
		String[] words = raw.strip().split("\\s+");
		try {
			switch (words[0]) {
				case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
				case "use" -> {
					Entity target = level().getEntities().stream().filter(e -> String.valueOf(e.m_19879_()).equals(words[1])).findFirst().orElse(null);
					if (target == null)
						Log.line("console", "no entity #" + words[1]);
					else {
						PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target);
						MinecraftForge.EVENT_BUS.post(event);
						// When the event is not cancelled, nothing further runs here; Forge and
						// vanilla would go on to the entity's own interaction.
						Log.line("interact", target.describe() + ": " + (event.isCanceled() ? event.getCancellationResult() : "nothing happens"));
					}
				}
				case "useon" -> {
					ItemStack held = player.m_21205_();
					BlockPos pos = new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
					// The item's useOn runs directly, always on the up face, with no
					// RightClickBlock event and no use of the block first, as the game would do.
					Log.line("interact", held.m_41619_() ? "nothing in hand" : held.m_41720_() + " on " + pos + ": "
							+ held.m_41720_().m_6225_(new UseOnContext(player, held, pos, Direction.UP)));
				}
				case "sleep" -> {
					BlockPos pos = new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
					PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(player, pos);
					// Only the bed and the event decide here; vanilla also refuses by day, when
					// the player is too far, or with monsters near.
					if (!(level().m_8055_(pos).m_60734_() instanceof BedBlock))
						Log.line("sleep", "no bed at " + pos);
					else if (MinecraftForge.EVENT_BUS.post(event) || event.getResultStatus() != null)
						Log.line("sleep", "refused: " + event.getResultStatus());
					else
						Log.line("sleep", player.describe() + " sleeps in the bed at " + pos);
				}
				case "respawn" -> respawn();
				case "rejoin" -> {
					if (player.f_8906_.m_6198_() || !player.m_6084_())
						Log.line("console", player.m_6084_() ? "already in the world" : "dead: #respawn");
					else {
						player.f_8906_.reconnect();
						server.m_6846_().add(player);
					}
				}
				case "complete" -> {
					String text = raw.substring("complete".length()).stripLeading();
					Log.line("complete", String.join(", ", server.commands.getCompletions(text.startsWith("/") ? text.substring(1) : text, new CommandSourceStack(player))));
				}
				case "pause" -> {
					client.setPaused(!client.m_91104_());
					Log.line("console", client.m_91104_() ? "paused" : "resumed");
				}
				case "info" -> info();
				case "op" -> {
					Set<UUID> operators = server.m_6846_().operators;
					boolean op = operators.add(player.m_20148_()) || !operators.remove(player.m_20148_());
					Log.line("console", player.describe() + (op ? " is an operator" : " is no longer an operator"));
				}
				default -> Log.line("console", "unknown stand-in line: #tick N, #use ID, #useon X Y Z, #sleep X Y Z, #respawn, #rejoin, #complete TEXT, #pause, #info, #op");
			}
		} catch (CommandSyntaxException | RuntimeException e) {
			Log.line("console", "could not do that: " + e.getMessage());
		}
	}

	/** After death: a new player object, the Clone event, and the player back at its respawn point. */
	public void respawn() {
		if (player.m_6084_()) {
			Log.line("console", "alive, nothing to respawn");
			return;
		}
		ServerPlayer old = player;
		player = new ServerPlayer(server, level(), old.m_20148_(), old.describe());
		// The stored spawn is used with no check that its bed or anchor is still there, which
		// vanilla makes; with none set, (0, -60, 0) is used, not the world spawn.
		BlockPos spawn = old.m_8961_() != null ? old.m_8961_() : new BlockPos(0, -60, 0);
		player.m_6034_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
		player.m_9158_(old.m_8963_(), old.m_8961_(), 0, true, false);
		// No PlayerRespawnEvent follows, unlike Forge's respawn.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
		server.m_6846_().m_11314_().remove(old);
		server.m_6846_().add(player);
	}

	private void info() {
		Log.line("info", String.format("%s at %.1f %.1f %.1f yaw %.1f pitch %.1f, health %.1f, effects %s, hand %s, day time %d, game time %d, window at %d,%d, data %s",
				player.describe(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_(), player.m_21223_(),
				player.m_21220_(), player.m_21205_(), level().m_46468_(), level().m_46467_(), client.m_91268_().m_85447_(), client.m_91268_().m_85448_(), player.getPersistentData()));
		for (Entity entity : level().getEntities()) {
			if (entity != player)
				Log.line("info", String.format("%s at %.1f %.1f %.1f, %.1f blocks away%s", entity.describe(), entity.m_20185_(), entity.m_20186_(),
						entity.m_20189_(), entity.m_20270_(player), entity instanceof LivingEntity living && !living.m_21220_().isEmpty() ? ", effects " + living.m_21220_() : ""));
		}
	}

	// The few vanilla commands the console needs to set a scene.

	private static RequiredArgumentBuilder<CommandSourceStack, String> arg(String name) {
		return Commands.m_82129_(name, StringArgumentType.string());
	}

	/** An id such as minecraft:glass: a word that may hold ':' and '/'. */
	private static RequiredArgumentBuilder<CommandSourceStack, String> id(String name) {
		return Commands.m_82129_(name, reader -> {
			int start = reader.getCursor();
			while (reader.canRead() && reader.peek() != ' ')
				reader.skip();
			return reader.getString().substring(start, reader.getCursor());
		});
	}

	private static double number(CommandContext<CommandSourceStack> c, String name) throws CommandSyntaxException {
		String text = StringArgumentType.getString(c, name);
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			throw new CommandSyntaxException("Invalid number '" + text + "'", null, 0);
		}
	}

	private static BlockPos pos(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
		return BlockPos.m_274561_(number(c, "x"), number(c, "y"), number(c, "z"));
	}

	private static ArgumentBuilder<CommandSourceStack, ?> xyz(Command<CommandSourceStack> run, ArgumentBuilder<CommandSourceStack, ?> then) {
		// Coordinates are plain numbers; vanilla's ~ and ^ forms fail here with Invalid number.
		RequiredArgumentBuilder<CommandSourceStack, String> z = arg("z").executes(run);
		if (then != null)
			z.then(then);
		return arg("x").then(arg("y").then(z));
	}

	private void feedback(String text) {
		player.m_213846_(Component.m_237113_(text));
	}

	private void registerSceneCommands() {
		Consumer<LiteralArgumentBuilder<CommandSourceStack>> add = server.commands::register;
		// Only numbers are taken; vanilla's /time also takes day, night, noon, midnight and units
		// such as 1d.
		add.accept(Commands.m_82127_("time")
				.then(Commands.m_82127_("set").then(arg("value").executes(c -> time(number(c, "value"), false))))
				.then(Commands.m_82127_("add").then(arg("value").executes(c -> time(number(c, "value"), true)))));
		add.accept(Commands.m_82127_("tp").then(xyz(c -> tp(c, false), arg("yaw").then(arg("pitch").executes(c -> tp(c, true))))));
		add.accept(Commands.m_82127_("setblock").then(xyz(null, id("block").executes(c -> {
			BlockPos pos = pos(c);
			level().m_7731_(pos, Blocks.byId(StringArgumentType.getString(c, "block")).m_49966_(), 3);
			feedback("Changed the block at " + pos.m_123344_());
			return 1;
		}))));
		add.accept(Commands.m_82127_("summon").then(id("entity").then(xyz(c -> {
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(StringArgumentType.getString(c, "entity")));
			if (type == null)
				throw new CommandSyntaxException("Unknown entity", null, 0);
			// Vanilla's /summon calls finalizeSpawn on a mob; this does not.
			Entity entity = type.m_20615_(level());
			entity.m_6034_(number(c, "x"), number(c, "y"), number(c, "z"));
			level().m_7967_(entity);
			feedback("Summoned new " + entity.describe());
			return 1;
		}, null))));
		Command<CommandSourceStack> give = c -> {
			Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(StringArgumentType.getString(c, "item")));
			if (item == null)
				throw new CommandSyntaxException("Unknown item", null, 0);
			int count = hasCount(c) ? (int) number(c, "count") : 1;
			player.m_150109_().m_36054_(new ItemStack(item, count));
			feedback("Gave " + count + " [" + item + "] to " + player.describe());
			return 1;
		};
		// There is no targets argument, so the item always goes to the player, where vanilla's
		// /give takes targets before the item.
		add.accept(Commands.m_82127_("give").then(id("item").executes(give).then(arg("count").executes(give))));
		add.accept(Commands.m_82127_("kill").executes(c -> {
			player.m_6469_(player.m_269291_().m_287172_(), Float.MAX_VALUE);
			return 1;
		}));
		add.accept(Commands.m_82127_("spawnpoint").then(xyz(c -> {
			player.m_9158_(level().m_46472_(), pos(c), 0, true, false);
			feedback("Set spawn point to " + pos(c).m_123344_() + " for " + player.describe());
			return 1;
		}, null)));
		Command<CommandSourceStack> place = c -> placeFeature(StringArgumentType.getString(c, "feature"), hasPos(c) ? pos(c) : player.m_20183_());
		add.accept(Commands.m_82127_("place").then(Commands.m_82127_("feature").then(id("feature").executes(place).then(xyz(place, null)))));
	}

	private static boolean hasCount(CommandContext<CommandSourceStack> c) {
		try {
			c.getArgument("count", String.class);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	private static boolean hasPos(CommandContext<CommandSourceStack> c) {
		try {
			c.getArgument("z", String.class);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	private int time(double value, boolean add) {
		long dayTime = (long) value + (add ? level().m_46468_() : 0);
		level().m_8615_(dayTime);
		feedback("Set the time to " + dayTime);
		return 1;
	}

	private int tp(CommandContext<CommandSourceStack> c, boolean rotation) throws CommandSyntaxException {
		player.f_8906_.m_9780_(number(c, "x"), number(c, "y"), number(c, "z"), rotation ? (float) number(c, "yaw") : player.m_146908_(),
				rotation ? (float) number(c, "pitch") : player.m_146909_(), Set.of());
		return 1;
	}

	/** /place feature: the configured feature file names the feature type, which is placed at pos. */
	@SuppressWarnings("unchecked")
	private int placeFeature(String id, BlockPos pos) throws CommandSyntaxException {
		ResourceLocation location = new ResourceLocation(id);
		JsonObject configured = readData(new ResourceLocation(location.m_135827_(), "worldgen/configured_feature/" + location.m_135815_() + ".json"));
		if (configured == null)
			throw new CommandSyntaxException("There is no configured feature with type \"" + id + "\"", null, 0);
		// The file's config is not read, and the feature always gets the none configuration;
		// vanilla decodes the configured feature's own config.
		Feature<NoneFeatureConfiguration> feature = (Feature<NoneFeatureConfiguration>) ForgeRegistries.FEATURES.getValue(new ResourceLocation(configured.get("type").getAsString()));
		if (feature == null || !feature.m_142674_(new FeaturePlaceContext<>(level(), level().f_46441_, pos, NoneFeatureConfiguration.f_67816_)))
			throw new CommandSyntaxException("Failed to place feature", null, 0);
		feedback("Placed feature " + id + " at " + pos.m_123344_());
		return 1;
	}

	private static JsonObject readData(ResourceLocation location) {
		// Data comes only from the classpath under data/, not from the world's datapacks as in
		// vanilla.
		URL url = Game.class.getClassLoader().getResource("data/" + location.m_135827_() + "/" + location.m_135815_());
		if (url == null)
			return null;
		try (InputStream in = url.openStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
