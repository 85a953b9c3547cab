package com.rv.autototem;

import com.rv.autototem.config.ConfigManager;
import com.rv.autototem.feature.AutoTotemManager;
import com.rv.autototem.hud.HudRenderer;
import com.rv.autototem.keybind.KeybindManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Client entrypoint. Kept intentionally thin: it only wires together the modules
 * (config, hud, keybind, feature) and never contains the actual game logic.</p>
 */
public class RVAutoTotemClient implements ClientModInitializer {
	/**
	 * Each message adds its own "[RV - Auto Totem]" prefix, because the logger name does not
	 * appear in the text.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger("rv_autototem");

	@Override
	public void onInitializeClient() {
		// Load the config early so the first HUD/keybind tick has an instance to read from.
		ConfigManager.get();

		KeybindManager.register();
		HudRenderer.register();

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// An unexpected error only skips this tick's action; the next tick starts fresh.
			try {
				// Keybinds are handled before the feature, so any state they change is seen by the
				// feature in the same tick.
				KeybindManager.handleClientTick(client);
				AutoTotemManager.getInstance().onClientTick(client);
			} catch (Exception e) {
				// Only Exception is caught, so Errors still propagate. A failure in keybind
				// handling also skips the feature for that tick.
				LOGGER.error("[RV - Auto Totem] Unexpected error during client tick; safely skipping this tick's action.", e);
			}
		});

		// Reset per-session state when leaving a world so no pending restore
		// leaks into the next server.
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
				AutoTotemManager.getInstance().onDisconnect());

		LOGGER.info("[RV - Auto Totem] Initialized.");
	}
}
