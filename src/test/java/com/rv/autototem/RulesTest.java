package com.rv.autototem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.rv.autototem.config.ConfigManager;
import com.rv.autototem.config.ModConfig;
import com.rv.autototem.example.ExampleSession;
import com.rv.autototem.feature.TotemMode;
import com.rv.autototem.hud.HudCorner;
import com.rv.autototem.inventory.InventoryHelper;

import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_490;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on. */
class RulesTest extends ModTest {
	@Test
	void screenGateAndCombatOnlyLetThroughWhatTheyAllow() throws Exception {
		assertEquips("inventory allowed", true, () -> {
			ConfigManager.get().enableWhileInventoryOpen = true;
			CLIENT.field_1755 = new class_490();
		});
		// The inventory screen is checked as an inventory first, so allowing containers does not
		// let it through.
		assertEquips("inventory checked before container", false, () -> {
			ConfigManager.get().enableWhileContainerOpen = true;
			CLIENT.field_1755 = new class_490();
		});
		assertEquips("container allowed", true, () -> {
			ConfigManager.get().enableWhileContainerOpen = true;
			CLIENT.field_1755 = new class_465(class_2561.method_43470("Chest"));
			// 63 slots: 27 chest slots plus the player's 36.
			player.field_7512 = new class_1703(1, 27 + 36);
		});
		// A screen that is neither an inventory nor a container does not block.
		assertEquips("another screen", true, () -> CLIENT.field_1755 = new class_437(class_2561.method_43470("Menu")) {
		});
		assertEquips("combat only, hurt", true, () -> {
			ConfigManager.get().combatOnly = true;
			// A nonzero field_6235 satisfies the combat-only check.
			player.field_6235 = 10;
		});
	}

	@Test
	void restoreIsDroppedWhenTotemLeftOrAutoRestoreOff() throws Exception {
		tickAt(8);
		// The totem left the offhand, so the pending restore is dropped; the shield stays in
		// storage even after the totem comes back.
		inventory.field_7544.set(0, EMPTY);
		tickAt(20);
		inventory.field_7544.set(0, TOTEM);
		tickAt(20);
		assertSame(TOTEM, inventory.field_7544.get(0));
		assertSame(SHIELD, inventory.field_7547.get(20));

		newSession();
		tickAt(8);
		// With auto restore off at the healing tick the restore is dropped for good; turning it
		// back on does not revive it.
		ConfigManager.get().autoRestorePreviousItem = false;
		tickAt(20);
		ConfigManager.get().autoRestorePreviousItem = true;
		tickAt(20);
		assertSame(TOTEM, inventory.field_7544.get(0));
	}

	@Test
	void mainHandRestoreUsesTheSlotAndModeOfTheEquip() {
		ConfigManager.get().mode = TotemMode.MAIN_HAND;
		tickAt(8);
		// The restore uses slot 0 and the main-hand mode recorded at equip, not the now selected
		// slot 4 or the offhand mode.
		inventory.field_7545 = 4;
		ConfigManager.get().mode = TotemMode.OFFHAND;
		tickAt(20);
		assertSame(SWORD, inventory.field_7547.get(0));
		assertSame(TOTEM, inventory.field_7547.get(20));
		assertSame(SHIELD, inventory.field_7544.get(0));
	}

	@Test
	void worldChangeDropsPendingRestoreAndDelay() {
		tickAt(8);
		// A different world object counts as a world change.
		CLIENT.field_1687 = new class_1937();
		tickAt(20);
		assertSame(TOTEM, inventory.field_7544.get(0));
		CLIENT.field_1687 = new class_1937();
		inventory.field_7544.set(0, EMPTY);
		inventory.field_7547.set(21, TOTEM);
		tickAt(8);
		assertSame(TOTEM, inventory.field_7544.get(0));
	}

	@Test
	void hudHidesAndPlacesItsBoxAtTheChosenCorner() {
		CLIENT.field_1690.field_1842 = true;
		assertEquals(List.of(), ExampleSession.hud());
		CLIENT.field_1690.field_1842 = false;
		CLIENT.field_1724 = null;
		assertEquals(List.of(), ExampleSession.hud());
		CLIENT.field_1724 = player;
		ModConfig config = ConfigManager.get();
		config.mode = TotemMode.MAIN_HAND;
		config.hudCorner = HudCorner.TOP_RIGHT;
		// Right corner with the stub's 427-wide window: 427 - 6 - 98 = 323. Bottom corner: 240 - 6
		// - 54 = 180.
		assertEquals("fill 323,6 to 421,60 #90000000", ExampleSession.hud().get(0));
		config.hudCorner = HudCorner.BOTTOM_LEFT;
		assertEquals("fill 6,180 to 104,234 #90000000", ExampleSession.hud().get(0));
		config.hudCorner = HudCorner.BOTTOM_RIGHT;
		assertEquals(List.of("fill 323,180 to 421,234 #90000000", "text 327,182 #FFFFD700 RV - Auto Totem"),
				ExampleSession.hud().subList(0, 2));
		// MAIN_HAND is shown with a space.
		assertEquals("text 327,222 #FFE0E0E0 Mode: MAIN HAND", ExampleSession.hud().get(5));
	}

	@Test
	void missingOrBrokenConfigFileGivesDefaults() throws Exception {
		String defaults = new Gson().toJson(new ModConfig());
		setConfig(null);
		assertEquals(defaults, new Gson().toJson(ConfigManager.get()));
		// Broken JSON gives the defaults and a log line.
		Files.writeString(configFile(), "{\"healthThreshold\": 12, broken");
		setConfig(null);
		String log = stderrOf(() -> assertEquals(defaults, new Gson().toJson(ConfigManager.get())));
		assertTrue(log.contains("[RV - Auto Totem] Could not read the config"), log);
	}

	@Test
	void mainIndexMapsToScreenHandlerSlot() {
		// Hotbar 0-8 maps to 36-44 and storage 9-35 keeps its number; anything outside 0-35
		// throws.
		assertEquals(List.of(36, 44, 9, 35), List.of(InventoryHelper.toScreenHandlerSlot(0),
				InventoryHelper.toScreenHandlerSlot(8), InventoryHelper.toScreenHandlerSlot(9),
				InventoryHelper.toScreenHandlerSlot(35)));
		assertThrows(IllegalArgumentException.class, () -> InventoryHelper.toScreenHandlerSlot(-1));
		assertThrows(IllegalArgumentException.class, () -> InventoryHelper.toScreenHandlerSlot(36));
	}
}
