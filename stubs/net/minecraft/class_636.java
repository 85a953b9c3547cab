// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): a swap click on the player's own
// screen handler exchanges the clicked slot (9-35 storage, 36-44 hotbar) with the offhand (button 40)
// or the hotbar slot numbered by the button (0-8).
package net.minecraft;

import java.util.List;

public class class_636 {
	public void method_2906(int syncId, int slotId, int button, class_1713 action, class_746 player) {
		class_1661 inventory = player.method_31548();
		if (action != class_1713.field_7791 || syncId != player.field_7498.field_7763 || slotId < 9 || slotId > 44) {
			return;
		}
		int from = slotId >= 36 ? slotId - 36 : slotId;
		List<class_1799> targetList = button == 40 ? inventory.field_7544 : inventory.field_7547;
		int to = button == 40 ? 0 : button;
		class_1799 clicked = inventory.field_7547.get(from);
		inventory.field_7547.set(from, targetList.get(to));
		targetList.set(to, clicked);
	}
}
