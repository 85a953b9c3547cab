// Stand-in for Minecraft's PlayerScreenHandler (class_1723): only its sync id.
package net.minecraft;

public class class_1723 {
	public final int field_7763 = 0;
}
