/*
 * Draws a small status box on the in-game HUD each frame, once register has hooked render into the
 * Fabric HUD callback. On each call it reads the current config and the runtime auto-totem toggle,
 * counts totems, and builds five text lines. It then sizes a box to the widest line and places it
 * in the configured corner with a fixed margin.
 */
package com.rv.autototem.hud;

import com.rv.autototem.config.ConfigManager;
import com.rv.autototem.config.ModConfig;
import com.rv.autototem.feature.AutoTotemManager;
import com.rv.autototem.inventory.InventoryHelper;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1661;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public final class HudRenderer {
    private static final int MARGIN = 6;
    private static final int LINE_HEIGHT = 10;
    private static final int TEXT_COLOR = 0xFFE0E0E0;
    private static final int TITLE_COLOR = 0xFFFFD700;
    private static final int BACKGROUND_COLOR = 0x90000000;

    private HudRenderer() {
    }

    /**
     * Call once at startup, because each call adds another listener to the event.
     */
    public static void register() {
        HudRenderCallback.EVENT.register(HudRenderer::render);
    }

    private static void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        ModConfig config = ConfigManager.get();

        // Nothing is drawn when the HUD is off in config, when there is no player, or when that
        // client option flag is set.
        if (!config.hudEnabled || player == null || client.field_1690.field_1842) {
            return;
        }

        class_327 textRenderer = client.field_1772;
        class_1661 inventory = player.method_31548();
        // Shows ON only when both the config switch and the runtime toggle flipped by the keybind
        // are on. If either is off, it shows OFF.
        boolean enabled = config.autoTotemEnabled && AutoTotemManager.getInstance().isUserToggleEnabled();
        int totems = InventoryHelper.countTotems(inventory);
        // Rounded up, so a fractional value such as 0.5 shows as 1 rather than 0.
        int health = (int) Math.ceil(player.method_6032());
        int maxHealth = (int) Math.ceil(player.method_6063());
        // Uses the enum constant's name with underscores turned into spaces, so A_B shows as "A
        // B".
        String mode = config.mode.name().replace('_', ' ');

        String[] lines = {
                "RV - Auto Totem",
                "Status: " + (enabled ? "ON" : "OFF"),
                "Totems: " + totems,
                "Health: " + health + "/" + maxHealth,
                "Mode: " + mode
        };

        int maxWidth = 0;
        for (String line : lines) {
            maxWidth = Math.max(maxWidth, textRenderer.method_1727(line));
        }

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        // Adds 4 units of padding on each side of the widest line. The height gives each line
        // LINE_HEIGHT plus 2 above and 2 below, so with five lines it is 5 * 10 + 4 = 54.
        int boxWidth = maxWidth + 8;
        int boxHeight = (lines.length * LINE_HEIGHT) + 4;

        int x;
        int y;
        // TOP_LEFT has no case of its own and falls to default. For TOP_RIGHT on a 480-wide screen
        // with a 100-wide box, x = 480 - 100 - 6 = 374.
        switch (config.hudCorner) {
            case TOP_RIGHT -> {
                x = screenWidth - boxWidth - MARGIN;
                y = MARGIN;
            }
            case BOTTOM_LEFT -> {
                x = MARGIN;
                y = screenHeight - boxHeight - MARGIN;
            }
            case BOTTOM_RIGHT -> {
                x = screenWidth - boxWidth - MARGIN;
                y = screenHeight - boxHeight - MARGIN;
            }
            default -> {
                x = MARGIN;
                y = MARGIN;
            }
        }

        // The background is filled before the text so the lines are drawn on top of it.
        context.method_25294(x, y, x + boxWidth, y + boxHeight, BACKGROUND_COLOR);

        int textX = x + 4;
        int textY = y + 2;
        for (int i = 0; i < lines.length; i++) {
            int color = i == 0 ? TITLE_COLOR : TEXT_COLOR;
            context.method_25303(textRenderer, lines[i], textX, textY + (i * LINE_HEIGHT), color);
        }
    }
}
