package com.rv.autototem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rv.autototem.config.ConfigManager;
import com.rv.autototem.config.ModConfig;
import com.rv.autototem.example.ExampleSession;
import com.rv.autototem.feature.AutoTotemManager;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_746;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** Starts the mod once as the game does, in a temporary config folder; each test gets a new world and player. */
abstract class ModTest {
	static final class_310 CLIENT = class_310.method_1551();
	static final class_1799 SWORD = new class_1799(new class_1792("Sword"));
	static final class_1799 SHIELD = new class_1799(new class_1792("Shield"));
	/**
	 * Shared instances, so assertSame proves that this very stack moved.
	 */
	static final class_1799 TOTEM = new class_1799(class_1802.field_8288);
	static final class_1799 EMPTY = class_1799.field_8037;
	static Path configDir;
	static String startLog;

	class_746 player;
	class_1661 inventory;

	@BeforeAll
	static void startOnce() throws Exception {
		// Both test classes share these statics, so start runs once for all of them; JobsTest
		// expects exactly three registered keys.
		if (configDir == null) {
			configDir = Files.createTempDirectory("rv_autototem");
			startLog = stderrOf(() -> ExampleSession.start(configDir));
		}
	}

	/** Main hand: sword in hotbar slot 0; offhand: shield; one totem in storage slot 20; defaults. */
	@BeforeEach
	void newSession() throws Exception {
		setConfig(new ModConfig());
		Files.deleteIfExists(configFile());
		// The runtime toggle lives in the manager singleton and outlives a test, so it is switched
		// back on here.
		if (!AutoTotemManager.getInstance().isUserToggleEnabled()) {
			AutoTotemManager.getInstance().toggleUserToggle();
		}
		player = new class_746();
		inventory = player.method_31548();
		inventory.field_7547.set(0, SWORD);
		inventory.field_7544.set(0, SHIELD);
		inventory.field_7547.set(20, TOTEM);
		CLIENT.field_1724 = player;
		CLIENT.field_1687 = new class_1937();
		CLIENT.field_1755 = null;
		// Reset because a test sets it to true, which leaves the HUD empty.
		CLIENT.field_1690.field_1842 = false;
	}

	/** Sets the config ConfigManager holds; null makes the next get() read the file, as a new start does. */
	static void setConfig(ModConfig config) throws ReflectiveOperationException {
		// Must match ConfigManager's private field name.
		Field field = ConfigManager.class.getDeclaredField("config");
		field.setAccessible(true);
		field.set(null, config);
	}

	static Path configFile() {
		return configDir.resolve("rv_autototem.json");
	}

	interface Action {
		void run() throws Exception;
	}

	static String stderrOf(Action action) throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The original stream is restored in finally, even if the action throws.
		System.setErr(new PrintStream(out, true));
		try {
			action.run();
		} finally {
			System.setErr(err);
		}
		return out.toString();
	}

	void tickAt(float health) {
		player.health = health;
		ExampleSession.tick();
	}

	/** After a new session, {@code setup} and a tick at 8 HP: asserts whether the totem was swapped in. */
	void assertEquips(String why, boolean equips, Action setup) throws Exception {
		newSession();
		player.health = 8;
		setup.run();
		// Main inventory plus offhand. Stub stacks compare by reference, so any moved stack counts
		// as a change.
		List<class_1799> before = new ArrayList<>(inventory.field_7547);
		before.add(inventory.field_7544.get(0));
		ExampleSession.tick();
		List<class_1799> after = new ArrayList<>(inventory.field_7547);
		after.add(inventory.field_7544.get(0));
		assertEquals(equips, !before.equals(after), why);
	}
}
