package com.rv.autototem.feature;

/**
 * Where the Auto Totem feature holds the totem once it has been found in the
 * player's own inventory.
 */
public enum TotemMode {
	/**
	 * The config screen cycles OFFHAND first, not in this declaration order.
	 */
	MAIN_HAND,
	OFFHAND
}
