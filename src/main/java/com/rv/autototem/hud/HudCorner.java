/*
 * Lists the four screen corners where HudRenderer can place its status box.
 */
package com.rv.autototem.hud;

public enum HudCorner {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
