// Stand-in for Minecraft's ClickableWidget (class_339): position, width and message; press() is a player's click.
package net.minecraft;

public abstract class class_339 {
	public final int x;
	public final int y;
	public final int width;
	private class_2561 message;

	protected class_339(int x, int y, int width, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.message = message;
	}

	public class_2561 method_25369() {
		return message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public void press() {
	}
}
