package com.rv.autototem.config;

import com.rv.autototem.feature.TotemMode;
import com.rv.autototem.hud.HudCorner;

/**
 * <p>All entries are plain public fields so they can be (de)serialized directly.</p>
 */
public class ModConfig {
	/** Master on/off for Auto Totem. Defaults to on. */
	public boolean autoTotemEnabled = true;

	/**
	 * Health threshold in HP (half-hearts): a totem is equipped at or below this health.
	 * 8 = 4 hearts, 20 = 10 hearts.
	 */
	public int healthThreshold = 8;

	/**
	 * Defaults to OFFHAND. Nothing in this class limits values: the config screen keeps the
	 * threshold within 1–20 and the delay within 0–1000 ms, and the manager treats a negative
	 * delay as 0.
	 */
	public TotemMode mode = TotemMode.OFFHAND;

	/** Once health has recovered, move the original item back. On by default. */
	public boolean autoRestorePreviousItem = true;

	/** Only equip while the player has recently been hurt. Off by default. */
	public boolean combatOnly = false;

	/** Allow equipping while the player's own inventory screen is open. Off by default. */
	public boolean enableWhileInventoryOpen = false;

	/** Allow equipping while any other container screen is open. Off by default. */
	public boolean enableWhileContainerOpen = false;

	/** Minimum delay between consecutive equip actions (ms). */
	public int actionDelayMs = 250;

	public boolean hudEnabled = true;
	public HudCorner hudCorner = HudCorner.TOP_LEFT;
	/**
	 * notificationsEnabled decides whether the manager sends a message after each equip.
	 */
	public boolean notificationsEnabled = true;
}
