// Stand-in for Minecraft's InventoryScreen (class_490): the player's own inventory, a kind of container screen.
package net.minecraft;

public class class_490 extends class_465 {
	public class_490() {
		super(class_2561.method_43470("Inventory"));
	}
}
