package com.rv.autototem.feature;

import com.rv.autototem.config.ConfigManager;
import com.rv.autototem.config.ModConfig;
import com.rv.autototem.inventory.InventoryHelper;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_490;
import net.minecraft.class_746;

/** 
 * Auto Totem feature: when health drops to the threshold, swaps a totem from the player's own
 * inventory into the offhand or the selected hotbar slot, and optionally swaps the previous item
 * back once health has recovered.
 */
public final class AutoTotemManager {
	/**
	 * The tick handler and the config screen share this one instance, so they see the same toggle
	 * and restore state.
	 */
	private static final AutoTotemManager INSTANCE = new AutoTotemManager();

	/**
	 * Small health margin added before reverting to the previous item, so an oscillating
	 * health value right at the threshold doesn't cause a rapid equip/un-equip loop.
	 */
	private static final float RESTORE_HYSTERESIS = 2.0F;

	/**
	 * 0 means no action yet, so the first equip is never delayed. It is set back to 0 on every
	 * world change.
	 */
	private long lastActionTimeMs = 0L;

	/** Did we equip a totem and still need to (maybe) move an old item back? */
	private boolean pendingRestore = false;
	/**
	 * These hold the slot the totem came from, numbered as in the player's own screen handler, and
	 * the swap button used, or -1 when nothing is pending. Repeating that click later swaps the
	 * items back.
	 */
	private int restoreSourceSlot = -1;
	private int restoreButton = -1;
	private TotemMode restoreMode = null;

	/**
	 * Compared by reference every tick, so a change to or from null also counts as a world change.
	 */
	private class_1937 lastWorld = null;

	/** Runtime on/off that the keybind toggles, independent of the persisted config setting. */
	private boolean userToggle = true;

	private AutoTotemManager() {
	}

	public static AutoTotemManager getInstance() {
		return INSTANCE;
	}

	public boolean isUserToggleEnabled() {
		return userToggle;
	}

	public void toggleUserToggle() {
		this.userToggle = !this.userToggle;
	}

	/** Called once per client tick. */
	public void onClientTick(class_310 client) {
		class_746 player = client.field_1724;
		class_1937 world = client.field_1687;

		// World change: drop any in-flight restore so a stale item from another dimension/session
		// is never moved back.
		if (world != lastWorld) {
			// This runs before the null check, so leaving to a menu, where the world becomes null,
			// also clears the restore state.
			resetTransientState();
			lastWorld = world;
		}

		// Nothing to do without a player in a world.
		if (player == null || world == null) {
			return;
		}

		ModConfig config = ConfigManager.get();

		if (pendingRestore) {
			// Restore runs before the enabled checks, so a pending swap-back still finishes after
			// the feature is switched off.
			tryRestore(client, player, config);
		}

		if (!config.autoTotemEnabled || !userToggle) {
			return;
		}

		// Only active while the player is actually alive.
		if (!player.method_5805() || player.method_6032() <= 0.0F) {
			return;
		}

		// Inventory / container guard.
		if (!isAllowedByScreenState(client, config)) {
			return;
		}

		// Combat-only guard.
		if (config.combatOnly && player.field_6235 <= 0) {
			return;
		}

		// Anti-spam window.
		long now = System.currentTimeMillis();
		// Example: with a 250 ms delay and the last action at 1000, the next equip is allowed from
		// 1250.
		if (now - lastActionTimeMs < Math.max(0, config.actionDelayMs)) {
			return;
		}

		// Activate at or below the health threshold.
		if (player.method_6032() > config.healthThreshold) {
			return;
		}

		class_1661 inventory = player.method_31548();
		TotemMode mode = config.mode;
		// Skipped when the target already holds a totem, so the restore record from the first swap
		// is not overwritten.
		if (alreadyEquipped(inventory, mode)) {
			return;
		}

		int totemMainIndex = InventoryHelper.findTotemInMain(inventory);
		if (totemMainIndex < 0) {
			return;
		}

		performSwap(client, player, config, mode, totemMainIndex);
		// Only a real swap sets the time, so ticks that return early never start the delay.
		lastActionTimeMs = now;
	}

	/** World cleanup when leaving a session. */
	public void onDisconnect() {
		resetTransientState();
		lastWorld = null;
	}

	/**
	 * <p>Distinguishes "no screen", "the player's own inventory", "some other container" and
	 * any other screen; only the two inventory cases are gated by config.</p>
	 */
	private boolean isAllowedByScreenState(class_310 client, ModConfig config) {
		// Any screen other than the two inventory kinds never blocks. Because the inventory check
		// comes first, it wins for a screen that matches both.
		class_437 screen = client.field_1755;
		if (screen == null) {
			return true;
		}
		if (screen instanceof class_490) {
			return config.enableWhileInventoryOpen;
		}
		if (screen instanceof class_465) {
			return config.enableWhileContainerOpen;
		}
		return true;
	}

	private boolean alreadyEquipped(class_1661 inventory, TotemMode mode) {
		if (mode == TotemMode.OFFHAND) {
			return InventoryHelper.isTotem(inventory.field_7544.get(0));
		}
		return InventoryHelper.isTotem(inventory.field_7547.get(inventory.field_7545));
	}

	private void performSwap(class_310 client, class_746 player, ModConfig config,
							 TotemMode mode, int totemMainIndex) {
		int sourceScreenSlot = InventoryHelper.toScreenHandlerSlot(totemMainIndex);
		// Button is 40 for the offhand, otherwise the selected hotbar index.
		int button = mode == TotemMode.OFFHAND ? InventoryHelper.OFFHAND_SWAP_BUTTON : player.method_31548().field_7545;
		int syncId = player.field_7512.field_7763;

		// A swap click on the open screen handler: exchange the totem's slot with the chosen target
		// (offhand via button 40, or the currently selected hotbar slot).
		client.field_1761.method_2906(syncId, toOpenHandlerSlot(player, sourceScreenSlot), button, class_1713.field_7791, player);

		// This replaces any earlier restore record, so only the latest swap is remembered.
		if (config.autoRestorePreviousItem) {
			pendingRestore = true;
			restoreSourceSlot = sourceScreenSlot;
			restoreButton = button;
			restoreMode = mode;
		} else {
			pendingRestore = false;
		}

		if (config.notificationsEnabled) {
			String modeName = mode == TotemMode.OFFHAND ? "offhand" : "main hand";
			player.method_7353(
					class_2561.method_43470("[RV - Auto Totem] ").method_27692(class_124.field_1065)
							.method_10852(class_2561.method_43470("Totem equipped to " + modeName + ".").method_27692(class_124.field_1068)),
					true);
		}
	}

	private void tryRestore(class_310 client, class_746 player, ModConfig config) {
		if (!config.autoRestorePreviousItem || restoreMode == null) {
			pendingRestore = false;
			return;
		}

		// If the swapped-in slot no longer holds a totem (popped or moved), there is nothing to swap back.
		class_1661 inventory = player.method_31548();
		// Uses the mode recorded at equip time, so changing the config mode in the meantime does
		// not redirect the swap-back.
		class_1799 target = restoreMode == TotemMode.OFFHAND
				? inventory.field_7544.get(0)
				: mainSlotForButton(inventory, restoreButton);
		if (!InventoryHelper.isTotem(target)) {
			pendingRestore = false;
			return;
		}

		// Only move the original item back once health is comfortably above the threshold, or at full
		// health when the margin would go past it.
		float restoreHealth = Math.min(config.healthThreshold + RESTORE_HYSTERESIS, player.method_6063());
		if (player.method_6032() < restoreHealth || player.method_6032() <= config.healthThreshold) {
			return;
		}

		if (restoreSourceSlot < 0 || restoreButton < 0) {
			pendingRestore = false;
			return;
		}

		int syncId = player.field_7512.field_7763;
		// Same click as the equip. Whatever now sits in the source slot moves back to the target.
		client.field_1761.method_2906(syncId, toOpenHandlerSlot(player, restoreSourceSlot), restoreButton, class_1713.field_7791, player);
		pendingRestore = false;
		restoreSourceSlot = -1;
		restoreButton = -1;
		restoreMode = null;
	}

	/**
	 * Maps a slot of the player's own inventory handler to the handler now open. A container lists
	 * the player's storage and hotbar as its last 36 slots, so slot 9, where the storage starts in
	 * the player's handler, becomes size - 36.
	 */
	private int toOpenHandlerSlot(class_746 player, int playerHandlerSlot) {
		class_1703 handler = player.field_7512;
		return handler == player.field_7498
				? playerHandlerSlot
				: playerHandlerSlot - InventoryHelper.HOTBAR_SIZE + handler.field_7761.size() - InventoryHelper.MAIN_SIZE;
	}

	private class_1799 mainSlotForButton(class_1661 inventory, int button) {
		// Any button outside 0–8, including 40, falls back to the currently selected slot.
		int index = (button >= 0 && button < InventoryHelper.HOTBAR_SIZE) ? button : inventory.field_7545;
		return inventory.field_7547.get(index);
	}

	private void resetTransientState() {
		pendingRestore = false;
		restoreSourceSlot = -1;
		restoreButton = -1;
		restoreMode = null;
		lastActionTimeMs = 0;
	}
}
