package com.rv.autototem.inventory;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Helper for locating Totems of Undying in the player's inventory.
 *
 * <p>Main inventory indices:
 * <ul>
 *   <li>{@code 0..8} - hotbar</li>
 *   <li>{@code 9..35} - main storage</li>
 * </ul>
 * The offhand is a separate list and is checked separately via {@link #isTotem(class_1799)}.
 */
public final class InventoryHelper {
    /** Number of main inventory slots, hotbar + main storage. */
    public static final int MAIN_SIZE = 36;

    /** Number of hotbar slots at the start of the main inventory. */
    public static final int HOTBAR_SIZE = 9;

    /**
     * Offhand slot index in the player's inventory screen handler.
     */
    public static final int OFFHAND_SCREEN_SLOT = 45;

    /**
     * Button index used with a swap click to exchange a slot with the offhand.
     */
    public static final int OFFHAND_SWAP_BUTTON = 40;

    private InventoryHelper() {
    }

    /**
     * Returns whether the given stack is a Totem of Undying.
     */
    public static boolean isTotem(class_1799 stack) {
        // Null and empty stacks never count as a totem.
        return stack != null && !stack.method_7960() && stack.method_7909() == class_1802.field_8288;
    }

    /**
     * Finds the first Totem of Undying in the player's main inventory (hotbar plus main
     * storage), in slot order starting at slot 0. Returns the raw inventory index (0..35)
     * or {@code -1} when none is found. The offhand slot is not considered here, callers
     * should check it separately with {@link #isTotem(class_1799)}.
     */
    public static int findTotemInMain(class_1661 playerInventory) {
        // Returns the lowest matching index, so hotbar slots are found before main storage.
        for (int i = 0; i < MAIN_SIZE; i++) {
            if (isTotem(playerInventory.field_7547.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts the Totems of Undying in the main inventory plus the offhand slot.
     */
    public static int countTotems(class_1661 playerInventory) {
        int count = 0;
        for (int i = 0; i < MAIN_SIZE; i++) {
            if (isTotem(playerInventory.field_7547.get(i))) {
                count++;
            }
        }
        // Reads index 0 of field_7544 as the single offhand slot. Each matching slot adds one,
        // whatever its stack size.
        if (isTotem(playerInventory.field_7544.get(0))) {
            count++;
        }
        return count;
    }

    /**
     * Converts a raw inventory index (0..35) into the inventory screen handler slot index.
     *
     * <pre>
     *   raw 0..8   -&gt; handler 36..44 (hotbar)
     *   raw 9..35  -&gt; handler 9..35  (main storage)
     * </pre>
     *
     * @param mainIndex raw index in the player's main inventory, must be in [0, 36)
     */
    public static int toScreenHandlerSlot(int mainIndex) {
        // Rejects indexes outside 0..35 instead of returning a handler slot that does not match.
        if (mainIndex < 0 || mainIndex >= MAIN_SIZE) {
            throw new IllegalArgumentException("mainIndex out of range: " + mainIndex);
        }
        // Hotbar slots shift by 36, so raw 3 becomes 39. Main storage keeps its index, so raw 20
        // stays 20.
        return mainIndex < HOTBAR_SIZE ? mainIndex + MAIN_SIZE : mainIndex;
    }
}
