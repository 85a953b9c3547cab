/*
 * Defines three key bindings, unbound by default, and acts on them each client tick. One flips the
 * runtime auto-totem toggle, one opens the config screen, and one flips and saves the HUD switch.
 * register must run before handleClientTick, because the binding fields stay null until then.
 */
package com.rv.autototem.keybind;

import com.rv.autototem.config.ConfigManager;
import com.rv.autototem.config.ModConfig;
import com.rv.autototem.feature.AutoTotemManager;
import com.rv.autototem.gui.ConfigScreen;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public final class KeybindManager {
    /**
     * Translation key shared by all three bindings, so they are grouped under one category in the
     * controls list.
     */
    private static final String CATEGORY = "key.categories.rv_autototem";

    /**
     * Null until register runs; handleClientTick dereferences these fields without checking.
     */
    private static class_304 toggleAutoTotemKey;
    private static class_304 openSettingsKey;
    private static class_304 toggleHudKey;

    private KeybindManager() {
    }

    public static void register() {
        // -1 leaves the keys unbound by default
        toggleAutoTotemKey = KeyBindingHelper.registerKeyBinding(new class_304("key.rv_autototem.toggle",
                class_3675.class_307.field_1668, -1, CATEGORY));
        openSettingsKey = KeyBindingHelper.registerKeyBinding(new class_304("key.rv_autototem.settings",
                class_3675.class_307.field_1668, -1, CATEGORY));
        toggleHudKey = KeyBindingHelper.registerKeyBinding(new class_304("key.rv_autototem.hud",
                class_3675.class_307.field_1668, -1, CATEGORY));
    }

    /**
     * Each while loop runs its action once for every time method_1436 returns true, so no queued
     * result is left over for a later tick.
     */
    public static void handleClientTick(class_310 client) {
        while (toggleAutoTotemKey.method_1436()) {
            AutoTotemManager.getInstance().toggleUserToggle();
        }
        while (openSettingsKey.method_1436()) {
            client.method_1507(new ConfigScreen(client.field_1755));
        }
        while (toggleHudKey.method_1436()) {
            // HudRenderer reads hudEnabled from ConfigManager.get() on every frame, so this flip
            // shows or hides the box. Saving keeps the change.
            ModConfig config = ConfigManager.get();
            config.hudEnabled = !config.hudEnabled;
            ConfigManager.save(config);
        }
    }
}
