// Stand-in for Minecraft's Screen (class_437): size, client, text renderer and widgets; render draws each
// widget's message.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
	protected final class_2561 field_22785; // title
	public int field_22789; // width
	public int field_22790; // height
	protected class_310 field_22787;
	protected class_327 field_22793;
	public final List<class_339> children = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public void method_25423(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		children.clear();
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_339> T method_37063(T widget) {
		children.add(widget);
		return widget;
	}

	/**
	 * This stub only writes each widget's message, centred six pixels below its top, unlike
	 * Minecraft, where each widget draws itself.
	 */
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 widget : children) {
			context.method_27534(field_22793, widget.method_25369(), widget.x + widget.width / 2, widget.y + 6, 0xFFFFFF);
		}
	}

	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}
}
