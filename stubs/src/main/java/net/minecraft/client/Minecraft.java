// Stand-in (stubs/): a plain replacement for the host's class, not the real one.
package net.minecraft.client;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.lwjgl.glfw.GLFW;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Log;

/**
 * The client beside the server: a GLFW window, the local player's copy of its effects, a client
 * tick and a frame. A frame draws every entity with its registered renderer and the GUI overlay;
 * what is drawn is recorded, and a resource of the mod that a draw names but that does not exist
 * gets a warning, as the host gives. Vanilla (minecraft:) resources belong to the host.
 */
public class Minecraft {
	private static Minecraft instance;
	public LocalPlayer f_91074_;
	private final Window window = new Window();
	private boolean paused;
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
	private final Set<String> warned = new HashSet<>();
	private final Map<String, JsonObject> soundsJson = new HashMap<>();
	public final List<String> frame = new ArrayList<>();

	public Minecraft() {
		instance = this;
	}

	public static Minecraft m_91087_() {
		return instance;
	}

	public boolean m_91104_() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public Window m_91268_() {
		return window;
	}

	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void setRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers) {
		EntityRendererProvider.Context context = new EntityRendererProvider.Context();
		providers.forEach((type, provider) -> renderers.put(type, provider.m_174009_(context)));
	}

	public EntityRenderer<?> getRenderer(EntityType<?> type) {
		return renderers.get(type);
	}

	/** A client tick unless paused (effects from the server, ClientTickEvent, queued work), then a frame. */
	public void tick(ServerPlayer player) {
		boolean connected = player != null && player.f_8906_.m_6198_();
		if (!paused) {
			if (!connected)
				f_91074_ = null;
			else if (f_91074_ == null || !f_91074_.m_20148_().equals(player.m_20148_()))
				f_91074_ = new LocalPlayer(player.m_9236_(), player.m_20148_(), player.describe());
			if (f_91074_ != null)
				f_91074_.copyEffects(player);
			MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
			MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
			for (Runnable task; (task = tasks.poll()) != null;)
				task.run();
		}
		frame.clear();
		if (connected) {
			for (Entity entity : player.m_9236_().getEntities())
				render(entity);
		}
		MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(window, new GuiGraphics()));
		GLFW.glfwPollEvents();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void render(Entity entity) {
		if (entity instanceof Player)
			return;
		EntityRenderer renderer = renderers.get(entity.m_6095_());
		ResourceLocation typeId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		if (renderer != null)
			renderer.render(entity, 0);
		else if (!typeId.m_135827_().equals("minecraft"))
			warnOnce("No renderer registered for " + typeId);
	}

	public void draw(ResourceLocation texture, String what) {
		require(texture);
		frame.add(what + " " + texture);
	}

	/** Whether the resource exists; a missing resource of the mod is warned about once. */
	public boolean require(ResourceLocation location) {
		if (location.m_135827_().equals("minecraft") || find(location) != null)
			return true;
		warnOnce("Missing resource " + location);
		return false;
	}

	public static URL find(ResourceLocation location) {
		return Minecraft.class.getClassLoader().getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
	}

	public static JsonObject readJson(ResourceLocation location) {
		URL url = find(location);
		if (url == null)
			return null;
		try (InputStream in = url.openStream()) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (Exception e) {
			throw new IllegalStateException("Could not read " + location, e);
		}
	}

	private void warnOnce(String warning) {
		if (warned.add(warning))
			Log.line("render", "WARN " + warning);
	}

	/** The client plays a sound only if the sounds.json of its namespace names it, and each file named there exists. */
	public void receive(Packet<?> packet) {
		if (!(packet instanceof ClientboundSoundPacket sound))
			return;
		ResourceLocation id = sound.sound().get().m_11660_();
		if (id.m_135827_().equals("minecraft"))
			return;
		JsonObject events = soundsJson.computeIfAbsent(id.m_135827_(), this::loadSounds);
		if (!events.has(id.m_135815_()))
			warnOnce("Missing sound for event: " + id);
	}

	private JsonObject loadSounds(String namespace) {
		JsonObject events = readJson(new ResourceLocation(namespace, "sounds.json"));
		if (events == null)
			return new JsonObject();
		for (Map.Entry<String, JsonElement> event : events.entrySet()) {
			for (JsonElement sound : event.getValue().getAsJsonObject().getAsJsonArray("sounds")) {
				ResourceLocation name = new ResourceLocation(sound.isJsonObject() ? sound.getAsJsonObject().get("name").getAsString() : sound.getAsString());
				if (find(new ResourceLocation(name.m_135827_(), "sounds/" + name.m_135815_() + ".ogg")) == null)
					warnOnce("File " + name + ".ogg does not exist, cannot add it to event " + namespace + ":" + event.getKey());
			}
		}
		return events;
	}
}
