package com.rv.autototem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rv.autototem.config.ConfigManager;
import com.rv.autototem.config.ModConfig;
import com.rv.autototem.example.ExampleSession;
import com.rv.autototem.feature.TotemMode;
import com.rv.autototem.gui.ConfigScreen;
import com.rv.autototem.hud.HudCorner;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_357;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_490;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** One test for each job of the mod, driven the way the game drives it. */
class JobsTest extends ModTest {
	@Test
	void startRegistersKeysAndHudAndLogs() {
		assertTrue(startLog.contains("[RV - Auto Totem] Initialized."), startLog);
		assertEquals(List.of("key.rv_autototem.toggle", "key.rv_autototem.settings", "key.rv_autototem.hud"),
				KeyBindingHelper.REGISTERED.stream().map(class_304::method_1431).toList());
		// Six draw calls: the background fill plus five text lines.
		assertEquals(6, ExampleSession.hud().size());
	}

	@Test
	void equipsFirstTotemToOffhandHotbarBeforeStorage() {
		// Hotbar slot 5 is searched before storage slot 20, so the shield lands in slot 5 and the
		// storage totem stays put.
		inventory.field_7547.set(5, TOTEM);
		tickAt(8);
		assertSame(TOTEM, inventory.field_7544.get(0));
		assertSame(SHIELD, inventory.field_7547.get(5));
		assertSame(TOTEM, inventory.field_7547.get(20));
	}

	@Test
	void equipsToSelectedHotbarSlotInMainHandMode() {
		ConfigManager.get().mode = TotemMode.MAIN_HAND;
		// In main-hand mode the totem from slot 20 goes to the selected slot 3 and the sword to
		// slot 20; the offhand is left alone.
		inventory.field_7545 = 3;
		inventory.field_7547.set(3, SWORD);
		tickAt(8);
		assertSame(TOTEM, inventory.field_7547.get(3));
		assertSame(SWORD, inventory.field_7547.get(20));
		assertSame(SHIELD, inventory.field_7544.get(0));
		assertEquals("[RV - Auto Totem] Totem equipped to main hand.", String.valueOf(player.lastMessage));
	}

	@Test
	void guardsBlockTheClick() throws Exception {
		// Each case starts from a fresh session at 8 HP, so that guard alone must stop the swap.
		assertEquips("switched off", false, () -> ConfigManager.get().autoTotemEnabled = false);
		assertEquips("key toggle off", false, () -> ExampleSession.press("key.rv_autototem.toggle"));
		assertEquips("dead", false, () -> player.health = 0);
		assertEquips("inventory open", false, () -> CLIENT.field_1755 = new class_490());
		assertEquips("container open", false, () -> CLIENT.field_1755 = new class_465(class_2561.method_43470("Chest")));
		assertEquips("combat only, not hurt", false, () -> ConfigManager.get().combatOnly = true);
		// The first tick equips. The offhand is then emptied and a second totem added, and the
		// next tick, still inside the action delay, must do nothing.
		assertEquips("action delay", false, () -> {
			ExampleSession.tick();
			inventory.field_7544.set(0, EMPTY);
			inventory.field_7547.set(21, TOTEM);
		});
		assertEquips("already holds a totem", false, () -> inventory.field_7544.set(0, TOTEM));
		assertEquips("no totem", false, () -> inventory.field_7547.set(20, EMPTY));
		// Other tests equip at 8 HP; 8.5 lies above the default threshold.
		assertEquips("above the threshold", false, () -> player.health = 8.5F);
	}

	@Test
	void restoresOldItemAtThresholdPlusTwoEvenWhenSwitchedOff() {
		tickAt(8);
		// The restore still runs when switched off: 9.9 HP keeps the totem, and 10 HP (8 plus two)
		// brings the shield back.
		ConfigManager.get().autoTotemEnabled = false;
		tickAt(9.9F);
		assertSame(TOTEM, inventory.field_7544.get(0));
		tickAt(10);
		assertSame(SHIELD, inventory.field_7544.get(0));
		assertSame(TOTEM, inventory.field_7547.get(20));
	}

	@Test
	void notifiesOnActionBarUnlessOff() throws Exception {
		tickAt(8);
		assertEquals("[RV - Auto Totem] Totem equipped to offhand.", String.valueOf(player.lastMessage));
		assertTrue(player.lastMessageOnActionBar);
		newSession();
		ConfigManager.get().notificationsEnabled = false;
		tickAt(8);
		assertSame(TOTEM, inventory.field_7544.get(0));
		assertNull(player.lastMessage);
	}

	@Test
	void disconnectDropsPendingRestoreAndDelay() {
		tickAt(8);
		ExampleSession.disconnect();
		// Healing after the disconnect leaves the totem, so the restore was dropped.
		tickAt(20);
		assertSame(TOTEM, inventory.field_7544.get(0));
		// A second equip works at once, so the action delay was dropped too.
		inventory.field_7544.set(0, EMPTY);
		inventory.field_7547.set(21, TOTEM);
		tickAt(8);
		assertSame(TOTEM, inventory.field_7544.get(0));
	}

	@Test
	void hudDrawsFiveLinesTopLeft() {
		inventory.field_7544.set(0, TOTEM);
		player.health = 7.5F;
		assertEquals(List.of("fill 6,6 to 104,60 #90000000",
				"text 10,8 #FFFFD700 RV - Auto Totem",
				"text 10,18 #FFE0E0E0 Status: ON",
				"text 10,28 #FFE0E0E0 Totems: 2",
				"text 10,38 #FFE0E0E0 Health: 8/20",
				"text 10,48 #FFE0E0E0 Mode: OFFHAND"), ExampleSession.hud());
	}

	@Test
	void toggleKeyFlipsRuntimeSwitchWithoutSaving() {
		ExampleSession.press("key.rv_autototem.toggle");
		tickAt(8);
		assertSame(SHIELD, inventory.field_7544.get(0));
		assertTrue(ExampleSession.hud().contains("text 10,18 #FFE0E0E0 Status: OFF"));
		CLIENT.method_1507(new ConfigScreen(null));
		assertTrue(ExampleSession.screen().stream().anyMatch(line -> line.endsWith(" Status: OFF")));
		// The toggle key changes only runtime state: the saved flag stays true and no file is
		// written.
		assertTrue(ConfigManager.get().autoTotemEnabled);
		assertFalse(Files.exists(configFile()));
	}

	@Test
	void settingsKeyOpensScreenOverCurrentOneAndDoneReturns() {
		class_437 chest = new class_465(class_2561.method_43470("Chest"));
		CLIENT.method_1507(chest);
		ExampleSession.press("key.rv_autototem.settings");
		ExampleSession.tick();
		assertInstanceOf(ConfigScreen.class, CLIENT.field_1755);
		ExampleSession.widget("Done").press();
		// Done returns to the screen that was open when the key was pressed.
		assertSame(chest, CLIENT.field_1755);
	}

	@Test
	void hudKeyFlipsAndSavesHudEnabled() throws Exception {
		ExampleSession.press("key.rv_autototem.hud");
		ExampleSession.tick();
		assertFalse(ConfigManager.get().hudEnabled);
		// Pretty printing writes a space after the colon.
		assertTrue(Files.readString(configFile()).contains("\"hudEnabled\": false"));
		assertEquals(List.of(), ExampleSession.hud());
	}

	@Test
	void settingsControlsEachSaveAtOnce() throws Exception {
		ExampleSession.press("key.rv_autototem.settings");
		ExampleSession.tick();
		String[][] controls = {{"Auto Totem", "autoTotemEnabled"}, {"Health Threshold", "healthThreshold"},
				{"Mode", "mode"}, {"Auto Restore Previous Item", "autoRestorePreviousItem"}, {"Combat Only", "combatOnly"},
				{"Active While Inventory Open", "enableWhileInventoryOpen"},
				{"Active While Container Open", "enableWhileContainerOpen"}, {"Action Delay", "actionDelayMs"},
				{"HUD Enabled", "hudEnabled"}, {"HUD Position", "hudCorner"}, {"Notifications", "notificationsEnabled"}};
		// One child per control plus the Done button.
		assertEquals(controls.length + 1, CLIENT.field_1755.children.size());
		for (String[] control : controls) {
			JsonObject before = new Gson().toJsonTree(ConfigManager.get()).getAsJsonObject();
			if (ExampleSession.widget(control[0]) instanceof class_357 slider) {
				// Sliders go to their minimum; for the threshold that is 1 HP.
				slider.setValue(0.0);
			} else {
				// Each button cycles once: Mode to MAIN_HAND, HUD Position to TOP_RIGHT.
				ExampleSession.widget(control[0]).press();
			}
			JsonObject saved = JsonParser.parseString(Files.readString(configFile())).getAsJsonObject();
			// Each control must change its key in the file straight away, not only in memory.
			assertNotEquals(before.get(control[1]), saved.get(control[1]), control[0]);
		}
		ModConfig config = ConfigManager.get();
		assertEquals(1, config.healthThreshold);
		assertEquals(TotemMode.MAIN_HAND, config.mode);
		assertEquals(HudCorner.TOP_RIGHT, config.hudCorner);
		List<String> drawn = ExampleSession.screen();
		assertTrue(drawn.contains("text 147,70 #00FFFFFF Health Threshold: 1 HP"), drawn.toString());
		assertTrue(drawn.contains("text 168,14 #00FFFFFF RV - Auto Totem"), drawn.toString());
		// Auto Totem was switched off above, so the status reads OFF.
		assertTrue(drawn.contains("text 180,206 #00FF5555 Status: OFF"), drawn.toString());
		// Totems: 1 counts only the storage totem, because the offhand still holds the shield.
		assertTrue(drawn.contains("text 138,217 #00E0E0E0 Totems: 1   Health: 20/20"), drawn.toString());
	}

	@Test
	void savedConfigIsReadBackOnNextStart() throws Exception {
		ModConfig config = ConfigManager.get();
		config.healthThreshold = 12;
		config.combatOnly = true;
		config.mode = TotemMode.MAIN_HAND;
		config.hudCorner = HudCorner.BOTTOM_RIGHT;
		ConfigManager.save(config);
		// Null forces the next get() to read the file, as a new start does.
		setConfig(null);
		ModConfig read = ConfigManager.get();
		assertNotSame(config, read);
		assertSame(read, ConfigManager.get());
		// Compared as JSON, so every field must survive the round trip.
		assertEquals(new Gson().toJson(config), new Gson().toJson(read));
	}
}
