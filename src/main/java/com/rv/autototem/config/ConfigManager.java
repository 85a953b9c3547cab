package com.rv.autototem.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.rv.autototem.RVAutoTotemClient;
import com.rv.autototem.util.ModConstants;

import net.fabricmc.loader.api.FabricLoader;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * <p>Holds the one shared {@link ModConfig} and keeps it as JSON in the Fabric config folder.</p>
 */
public final class ConfigManager {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	/** Read from the file on the first {@link #get()}. */
	private static ModConfig config;

	private ConfigManager() {
	}

	public static ModConfig get() {
		if (config == null) {
			config = load();
		}
		return config;
	}

	/** Writes the config file; a failure is logged so it never breaks the game's tick. */
	public static void save(ModConfig config) {
		Path file = file();
		try {
			// The config folder may not exist yet on a first save.
			Files.createDirectories(file.getParent());
			Files.writeString(file, GSON.toJson(config));
		} catch (IOException e) {
			RVAutoTotemClient.LOGGER.error("[RV - Auto Totem] Could not save the config to {}.", file, e);
		}
	}

	/** No file gives the defaults; so does a file that cannot be read or parsed, after a log line. */
	private static ModConfig load() {
		Path file = file();
		if (Files.exists(file)) {
			try (Reader reader = Files.newBufferedReader(file)) {
				ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
				// Gson gives null for an empty file, which falls through to the defaults without a
				// log line.
				if (loaded != null) {
					return loaded;
				}
			} catch (IOException | JsonParseException e) {
				RVAutoTotemClient.LOGGER.error("[RV - Auto Totem] Could not read the config from {}; using the defaults.", file, e);
			}
		}
		return new ModConfig();
	}

	private static Path file() {
		// The tests expect this to resolve to rv_autototem.json.
		return FabricLoader.getInstance().getConfigDir().resolve(ModConstants.MOD_ID + ".json");
	}
}
