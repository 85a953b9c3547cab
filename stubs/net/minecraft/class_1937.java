// Stand-in for Minecraft's World (class_1937): the mod only compares worlds by reference.
package net.minecraft;

public class class_1937 {
}
