// Stand-in for Minecraft's Formatting (class_124): only the constants the mod uses.
package net.minecraft;

public enum class_124 {
	field_1065, // gold
	field_1068, // gray
	field_1067 // bold
}
