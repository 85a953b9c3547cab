// Stand-in for Minecraft's KeyBinding (class_304): press() queues a press that method_1436 consumes.
package net.minecraft;

public class class_304 {
	private final String translationKey;
	private int timesPressed;

	/**
	 * Ignores code and category, unlike Minecraft.
	 */
	public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
		this.translationKey = translationKey;
	}

	public String method_1431() {
		return translationKey;
	}

	public void press() {
		timesPressed++;
	}

	public boolean method_1436() {
		if (timesPressed == 0) {
			return false;
		}
		timesPressed--;
		return true;
	}
}
