// Stand-in for Minecraft's SliderWidget (class_357): a value from 0 to 1; setValue() is a player's drag.
package net.minecraft;

public abstract class class_357 extends class_339 {
	protected double field_22753;

	/**
	 * The height argument is dropped here, so the widget has no height.
	 */
	public class_357(int x, int y, int width, int height, class_2561 message, double value) {
		super(x, y, width, message);
		this.field_22753 = value;
	}

	protected abstract void method_25346();

	protected abstract void method_25344();

	public void setValue(double value) {
		double old = field_22753;
		field_22753 = Math.min(Math.max(value, 0.0), 1.0);
		if (old != field_22753) {
			method_25344();
		}
		method_25346();
	}
}
