/*
 * Builds a settings screen with one full-width row per config option, stacked down a centred
 * column. Each widget writes its new value straight into the held config object and saves at once,
 * so there is no separate apply step. The two sliders turn their 0–1 position into a whole-number
 * range and clamp it. Rendering adds a title and a footer that shows the combined on/off state,
 * the totem count and the player's health. Closing the screen goes back to the screen that opened
 * it.
 */
package com.rv.autototem.gui;

import com.rv.autototem.config.ConfigManager;
import com.rv.autototem.config.ModConfig;
import com.rv.autototem.feature.AutoTotemManager;
import com.rv.autototem.feature.TotemMode;
import com.rv.autototem.hud.HudCorner;
import com.rv.autototem.inventory.InventoryHelper;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

/**
 * <p>Settings screen. Every widget edits the in-memory {@link ModConfig} instance and saves it
 * through {@link ConfigManager#save(ModConfig)} right away.</p>
 */
public class ConfigScreen extends class_437 {
	private static final int PANEL_WIDTH = 260;
	/**
	 * Each widget is 20 px tall, so a 24 px step leaves a 4 px gap between rows.
	 */
	private static final int ROW_HEIGHT = 24;

	private final class_437 parent;
	private final ModConfig config;

	public ConfigScreen(class_437 parent) {
		super(class_2561.method_43470("RV - Auto Totem Settings"));
		this.parent = parent;
		// Widgets change fields on this object in place and then pass it to save.
		this.config = ConfigManager.get();
	}

	@Override
	protected void method_25426() {
		// Centres the 260 px column; on a 400 px wide screen, left is 200 - 130 = 70.
		int left = this.field_22789 / 2 - PANEL_WIDTH / 2;
		int y = 40;

		this.method_37063(class_5676.method_32613(config.autoTotemEnabled)
				.method_32617(left, y, PANEL_WIDTH, 20, class_2561.method_43470("Auto Totem"), (button, value) -> {
					config.autoTotemEnabled = value;
					ConfigManager.save(config);
				}));
		y += ROW_HEIGHT;

		// The slider's start position is threshold / 20, so the default of 8 HP starts at 0.4.
		this.method_37063(new class_357(left, y, PANEL_WIDTH, 20, healthLabel(config.healthThreshold),
				config.healthThreshold / 20.0) {
			@Override
			protected void method_25346() {
				// The label is built from the stored field rather than the raw slider position, so
				// it shows the rounded, clamped HP value.
				this.method_25355(healthLabel(config.healthThreshold));
			}

			@Override
			protected void method_25344() {
				// Maps the position back to HP: 0.4 gives round(8.0) = 8, while 0.02 gives
				// round(0.4) = 0, which the clamp raises to 1, so the stored range is 1–20.
				config.healthThreshold = class_3532.method_15340((int) Math.round(this.field_22753 * 20.0), 1, 20);
				ConfigManager.save(config);
			}
		});
		y += ROW_HEIGHT;

		// Cycles between only the two modes, with offhand listed first.
		this.method_37063(class_5676.method_32606((TotemMode m) -> class_2561.method_43470(m == TotemMode.OFFHAND ? "Offhand" : "Main Hand"))
				.method_32624(TotemMode.OFFHAND, TotemMode.MAIN_HAND)
				.method_32619(config.mode)
				.method_32617(left, y, PANEL_WIDTH, 20, class_2561.method_43470("Mode"), (button, value) -> {
					config.mode = value;
					ConfigManager.save(config);
				}));
		y += ROW_HEIGHT;

		this.method_37063(class_5676.method_32613(config.autoRestorePreviousItem)
				.method_32617(left, y, PANEL_WIDTH, 20, class_2561.method_43470("Auto Restore Previous Item"), (button, value) -> {
					config.autoRestorePreviousItem = value;
					ConfigManager.save(config);
				}));
		y += ROW_HEIGHT;

		this.method_37063(class_5676.method_32613(config.combatOnly)
				.method_32617(left, y, PANEL_WIDTH, 20, class_2561.method_43470("Combat Only"), (button, value) -> {
					config.combatOnly = value;
					ConfigManager.save(config);
				}));
		y += ROW_HEIGHT;

		this.method_37063(class_5676.method_32613(config.enableWhileInventoryOpen)
				.method_32617(left, y, PANEL_WIDTH, 20, class_2561.method_43470("Active While Inventory Open"), (button, value) -> {
					config.enableWhileInventoryOpen = value;
					ConfigManager.save(config);
				}));
		y += ROW_HEIGHT;

		this.method_37063(class_5676.method_32613(config.enableWhileContainerOpen)
				.method_32617(left, y, PANEL_WIDTH, 20, class_2561.method_43470("Active While Container Open"), (button, value) -> {
					config.enableWhileContainerOpen = value;
					ConfigManager.save(config);
				}));
		y += ROW_HEIGHT;

		// The delay slider covers 0–1000 ms, so the default of 250 ms starts at position 0.25.
		this.method_37063(new class_357(left, y, PANEL_WIDTH, 20, delayLabel(config.actionDelayMs),
				config.actionDelayMs / 1000.0) {
			@Override
			protected void method_25346() {
				this.method_25355(delayLabel(config.actionDelayMs));
			}

			@Override
			protected void method_25344() {
				// A position of 0.2504 rounds to 250 ms; the clamp keeps results within 0–1000.
				config.actionDelayMs = class_3532.method_15340((int) Math.round(this.field_22753 * 1000.0), 0, 1000);
				ConfigManager.save(config);
			}
		});
		y += ROW_HEIGHT;

		this.method_37063(class_5676.method_32613(config.hudEnabled)
				.method_32617(left, y, PANEL_WIDTH, 20, class_2561.method_43470("HUD Enabled"), (button, value) -> {
					config.hudEnabled = value;
					ConfigManager.save(config);
				}));
		y += ROW_HEIGHT;

		this.method_37063(class_5676.method_32606((HudCorner c) -> class_2561.method_43470(formatCorner(c)))
				.method_32624(HudCorner.values())
				.method_32619(config.hudCorner)
				.method_32617(left, y, PANEL_WIDTH, 20, class_2561.method_43470("HUD Position"), (button, value) -> {
					config.hudCorner = value;
					ConfigManager.save(config);
				}));
		y += ROW_HEIGHT;

		this.method_37063(class_5676.method_32613(config.notificationsEnabled)
				.method_32617(left, y, PANEL_WIDTH, 20, class_2561.method_43470("Notifications"), (button, value) -> {
					config.notificationsEnabled = value;
					ConfigManager.save(config);
				}));
		// An extra 10 px separates the Done button from the option rows.
		y += ROW_HEIGHT + 10;

		this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> this.method_25419())
				.method_46434(left, y, PANEL_WIDTH, 20)
				.method_46431());
	}

	private static class_2561 healthLabel(int threshold) {
		return class_2561.method_43470("Health Threshold: " + threshold + " HP");
	}

	private static class_2561 delayLabel(int delayMs) {
		return class_2561.method_43470("Action Delay: " + delayMs + " ms");
	}

	private static String formatCorner(HudCorner corner) {
		// The switch covers all four corners with no default branch, so a new corner constant
		// would need a case here too.
		return switch (corner) {
			case TOP_LEFT -> "Top Left";
			case TOP_RIGHT -> "Top Right";
			case BOTTOM_LEFT -> "Bottom Left";
			case BOTTOM_RIGHT -> "Bottom Right";
		};
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		this.method_25420(context, mouseX, mouseY, delta);
		super.method_25394(context, mouseX, mouseY, delta);

		context.method_27534(this.field_22793,
				class_2561.method_43470("RV - Auto Totem").method_27695(class_124.field_1065, class_124.field_1067),
				this.field_22789 / 2, 14, 0xFFFFFF);

		// Shows ON only when both the saved setting and the keybind's runtime toggle are on, which
		// is the same pair of checks the tick handler uses.
		boolean enabled = config.autoTotemEnabled && AutoTotemManager.getInstance().isUserToggleEnabled();
		String statusLine = "Status: " + (enabled ? "ON" : "OFF");

		int totems = 0;
		String healthLine = "Health: -";
		// Without a client or player, the footer keeps 0 totems and "Health: -".
		if (this.field_22787 != null && this.field_22787.field_1724 != null) {
			totems = InventoryHelper.countTotems(this.field_22787.field_1724.method_31548());
			// Rounds up, so 7.5 HP is shown as 8.
			int health = (int) Math.ceil(this.field_22787.field_1724.method_6032());
			int maxHealth = (int) Math.ceil(this.field_22787.field_1724.method_6063());
			healthLine = "Health: " + health + "/" + maxHealth;
		}

		// The two info lines sit 34 and 23 px above the bottom edge, 11 px apart.
		int infoY = this.field_22790 - 34;
		context.method_27534(this.field_22793,
				class_2561.method_43470(statusLine), this.field_22789 / 2, infoY, enabled ? 0x55FF55 : 0xFF5555);
		context.method_27534(this.field_22793,
				class_2561.method_43470("Totems: " + totems + "   " + healthLine),
				this.field_22789 / 2, infoY + 11, 0xE0E0E0);
	}

	@Override
	public void method_25419() {
		// Returns to the screen that opened this one instead of closing to the game.
		this.field_22787.method_1507(this.parent);
	}
}
