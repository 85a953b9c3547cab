// Stand-in for Minecraft's ClientPlayerEntity (class_746): health, hurt time, inventory and the last message.
package net.minecraft;

public class class_746 {
	public float health = 20.0F;
	public float maxHealth = 20.0F;
	public int field_6235; // hurt time
	public final class_1723 field_7498 = new class_1723();
	public class_1703 field_7512 = field_7498; // the open screen handler
	private final class_1661 inventory = new class_1661();
	public class_2561 lastMessage;
	public boolean lastMessageOnActionBar;

	/**
	 * Minecraft's isAlive also requires the entity not to be removed.
	 */
	public boolean method_5805() {
		return health > 0.0F;
	}

	public float method_6032() {
		return health;
	}

	public float method_6063() {
		return maxHealth;
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public void method_7353(class_2561 message, boolean actionBar) {
		lastMessage = message;
		lastMessageOnActionBar = actionBar;
	}
}
