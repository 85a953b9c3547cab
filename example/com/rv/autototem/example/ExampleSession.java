package com.rv.autototem.example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_634;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * <p>Does the host's part: loads the mod as Fabric does, from the {@code client} entrypoint in
 * fabric.mod.json, then plays a short session as the game and a player would and prints what the
 * player sees. The tests drive the mod through the same helpers.</p>
 */
public final class ExampleSession {
	/**
	 * The single client the stubs provide; the mod reads its player, world and screen from these
	 * same fields.
	 */
	private static final class_310 CLIENT = class_310.method_1551();

	private ExampleSession() {
	}

	/** Points the config folder at {@code configDir}, then creates and initializes the client entrypoint. */
	public static void start(Path configDir) throws Exception {
		// Set before the entrypoint runs, so any config read or written during start uses
		// configDir.
		FabricLoader.getInstance().setConfigDir(configDir);
		try (Reader reader = new InputStreamReader(
				ExampleSession.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			JsonObject modJson = JsonParser.parseReader(reader).getAsJsonObject();
			// Only the first client entrypoint is created; without an entrypoints.client array
			// this line throws.
			String entrypoint = modJson.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
			((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();
		}
	}

	public static void tick() {
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
	}

	public static void disconnect() {
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), CLIENT);
	}

	public static void press(String key) {
		// A press is only queued and takes effect on the next tick(); an unregistered key throws
		// NoSuchElementException.
		KeyBindingHelper.REGISTERED.stream().filter(k -> k.method_1431().equals(key)).findFirst().orElseThrow().press();
	}

	/** Lines drawn by the HUD callbacks this frame. */
	public static List<String> hud() {
		class_332 context = new class_332();
		HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {
		});
		return context.drawn;
	}

	/** Lines drawn by the open screen this frame. */
	public static List<String> screen() {
		class_332 context = new class_332();
		CLIENT.field_1755.method_25394(context, 0, 0, 0.0F);
		return context.drawn;
	}

	/** The open screen's widget whose message starts with {@code label}. */
	public static class_339 widget(String label) {
		// The first match in children order wins, so a label must not be a prefix of an earlier
		// widget's message; no match throws.
		return CLIENT.field_1755.children.stream()
				.filter(w -> w.method_25369().toString().startsWith(label)).findFirst().orElseThrow();
	}

	public static void main(String[] args) throws Exception {
		Path configDir = Path.of("target", "example-config");
		// Removing the saved file makes every run start from the defaults.
		Files.deleteIfExists(configDir.resolve("rv_autototem.json"));
		start(configDir);

		class_746 player = new class_746();
		class_1661 inventory = player.method_31548();
		inventory.field_7547.set(0, new class_1799(new class_1792("Diamond Sword")));
		inventory.field_7544.set(0, new class_1799(new class_1792("Shield")));
		inventory.field_7547.set(20, new class_1799(class_1802.field_8288));
		inventory.field_7547.set(21, new class_1799(class_1802.field_8288));
		CLIENT.field_1687 = new class_1937();
		CLIENT.field_1724 = player;

		play("Joined a world at 20 HP", 20);
		print("HUD", hud());
		play("Hurt to 8 HP", 8);
		play("Healed to 9 HP", 9);
		play("Healed to 10 HP", 10);

		press("key.rv_autototem.settings");
		// This tick consumes the queued settings press and opens the screen whose widgets follow.
		tick();
		((class_357) widget("Health Threshold")).setValue(0.5);
		((class_357) widget("Action Delay")).setValue(0.0);
		widget("Mode").press();
		print("Settings screen", screen());
		widget("Done").press();
		System.out.println("Done pressed; screen now: " + CLIENT.field_1755);

		play("Hurt to 10 HP", 10);
		print("HUD", hud());
		press("key.rv_autototem.toggle");
		play("Toggle key pressed", 10);
		print("HUD", hud());
		press("key.rv_autototem.toggle");
		press("key.rv_autototem.hud");
		play("Toggle key pressed again, HUD key pressed", 10);
		print("HUD", hud());
		press("key.rv_autototem.hud");
		// Consumes the second HUD press, so the HUD is back on before the disconnect.
		tick();

		disconnect();
		System.out.println();
		System.out.println("== Disconnected: the pending restore is dropped");
		play("Rejoined the same world at 20 HP", 20);
		print("Saved config " + configDir.resolve("rv_autototem.json"),
				Files.readAllLines(configDir.resolve("rv_autototem.json")));
	}

	private static void play(String step, float health) {
		class_746 player = CLIENT.field_1724;
		player.health = health;
		// Cleared first, so the printed action bar shows only what this tick sent.
		player.lastMessage = null;
		tick();
		class_1661 inventory = player.method_31548();
		// The main hand is the main-inventory stack at the selected hotbar index.
		System.out.printf("%n== %s%nmain hand: %s | offhand: %s | action bar: %s%n", step,
				inventory.field_7547.get(inventory.field_7545), inventory.field_7544.get(0),
				player.lastMessage == null ? "-" : player.lastMessage);
	}

	private static void print(String title, List<String> lines) {
		System.out.println("-- " + title + (lines.isEmpty() ? ": nothing drawn" : ":"));
		lines.forEach(line -> System.out.println("   " + line));
	}
}
