/*
 * Holds the mod id and the display name; cannot be instantiated.
 */
package com.rv.autototem.util;

public final class ModConstants {
    public static final String MOD_ID = "rv_autototem";
    public static final String MOD_NAME = "RV - Auto Totem";

    private ModConstants() {
    }
}
