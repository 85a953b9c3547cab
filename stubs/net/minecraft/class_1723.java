// Stand-in for Minecraft's PlayerScreenHandler (class_1723): sync id 0 and 46 slots (crafting, armour,
// 9-35 storage, 36-44 hotbar, 45 offhand).
package net.minecraft;

public class class_1723 extends class_1703 {
	public class_1723() {
		super(0, 46);
	}
}
