/*
 * Checks what the client draws and does for the mod's entities and events, through the harness's
 * GAME.client and the frame and log lines it records. Each test starts from reset, then summons or
 * types commands, ticks, and reads drawn lines, GUI lines, the window position or a model bone's
 * rotation.
 */
package net.mcreator.viostt;

import static net.mcreator.viostt.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.platform.Window;

import net.mcreator.viostt.entity.ViostEntity;
import net.mcreator.viostt.init.ViosttModEntities;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.registries.ForgeRegistries;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class ClientTest {
	@BeforeEach
	void setUp() {
		reset();
	}

	@Test
	void everyEntityTypeOfTheModIsDrawnWithResourcesThatExist() {
		// Takes every registered entity id in the viostt namespace, so each type the mod registers
		// is covered.
		List<ResourceLocation> types = ForgeRegistries.ENTITY_TYPES.getKeys().stream().filter(id -> id.m_135827_().equals("viostt")).toList();
		int from = mark();
		for (ResourceLocation type : types)
			type("/summon " + type + " 0.5 -60 -60.5");
		// All types are summoned at one spot and drawn after a single tick; any WARN line printed
		// meanwhile fails the test.
		ticks(1);
		assertEquals(List.of(), printed(from, "WARN"));
		for (ResourceLocation type : types)
			assertTrue(GAME.client.frame.stream().anyMatch(drawn -> drawn.startsWith(type + " #")), type + " drawn");
	}

	@Test
	void aRiombHitDrawsTheScreamerOverTheWholeScreenFor30ClientTicks() {
		type("/viost riomb");
		// Yaw 180 turns the player north, toward the Riomb standing 15 blocks behind its southward
		// facing.
		type("/tp 0.5 -60 0.5 180 0");
		int from = mark();
		// Waits up to 300 ticks for the screamer packet, then 40 ticks, more than the 30 draws
		// expected; every draw must sit at 0,0 with size 427x240.
		assertTrue(tickUntil(300, () -> !printed(from, "ScreamerPacket").isEmpty()));
		ticks(40);
		List<String> drawn = printed(from, "[gui] viostt:textures/screens/theyare.png");
		assertEquals(30, drawn.size());
		assertTrue(drawn.stream().allMatch(line -> line.endsWith("at 0,0 size 427x240")));
	}

	@Test
	void theEndEventMovesTheWindowWhileItsMarkedEffectLastsAndThenStops() {
		Window window = GAME.client.m_91268_();
		type("/viost endevent start");
		// More than one distinct position over 10 ticks means the window is moving.
		assertTrue(positions(window, 10).size() > 1);
		// Waits up to 400 ticks for the event's kick, rejoins, and checks that the window still
		// moves while effect f_19590_ lasts.
		assertTrue(tickUntil(400, () -> !player().f_8906_.m_6198_()));
		type("#rejoin");
		assertTrue(positions(window, 10).size() > 1);
		assertTrue(tickUntil(100, () -> !player().m_21023_(MobEffects.f_19590_)));
		ticks(1);
		// One tick after the effect ends, all ten samples share one position.
		assertEquals(1, positions(window, 10).size());
	}

	/**
	 * Collects the window's m_85447_ and m_85448_ after each tick into a set, so its size is the
	 * number of distinct positions.
	 */
	private static Set<String> positions(Window window, int ticks) {
		Set<String> seen = new HashSet<>();
		for (int i = 0; i < ticks; i++) {
			ticks(1);
			seen.add(window.m_85447_() + "," + window.m_85448_());
		}
		return seen;
	}

	@Test
	@SuppressWarnings("unchecked")
	void aViostsHeadTurnsWithItsPitchExceptWhileTheGameIsPaused() {
		type("/summon viostt:viost 0.5 -60 -20.5");
		// Pitch 90 degrees should appear on the head bone as PI / 2 radians.
		all(ViostEntity.class).get(0).m_146926_(90);
		GeoEntityRenderer<ViostEntity> renderer = (GeoEntityRenderer<ViostEntity>) GAME.client.getRenderer(ViosttModEntities.VIOST.get());
		ticks(1);
		CoreGeoBone head = renderer.getGeoModel().getAnimationProcessor().getBone("bone8");
		assertEquals(Math.PI / 2, head.getRotX(), 0.001);
		// #pause toggles, so it is typed twice: the bone is read while paused, then play resumes
		// before the check so later tests do not run paused.
		type("#pause");
		ticks(1);
		head = renderer.getGeoModel().getAnimationProcessor().getBone("bone8");
		type("#pause");
		assertEquals(0, head.getRotX());
	}
}
