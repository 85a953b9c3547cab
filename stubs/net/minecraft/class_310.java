// Stand-in for Minecraft's MinecraftClient (class_310): the one client with its player, world, screen,
// interaction manager, text renderer, options and window. Not a game: tests and the example set its fields.
package net.minecraft;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public class_746 field_1724; // player
	public class_1937 field_1687; // world
	public class_437 field_1755; // current screen
	public final class_636 field_1761 = new class_636();
	public final class_327 field_1772 = new class_327();
	public final class_315 field_1690 = new class_315();
	private final class_1041 window = new class_1041();

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_1041 method_22683() {
		return window;
	}

	/**
	 * Null just clears; Minecraft may substitute a screen.
	 */
	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) {
			screen.method_25423(this, window.method_4486(), window.method_4502());
		}
	}
}
