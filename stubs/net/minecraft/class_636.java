// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): a swap click on the open screen
// handler (a click for another sync id is ignored) exchanges the clicked player slot (9-35 storage and
// 36-44 hotbar in the player's own handler, the last 36 slots in a container) with the offhand (button 40)
// or the hotbar slot numbered by the button (0-8).
package net.minecraft;

import java.util.List;

public class class_636 {
	public void method_2906(int syncId, int slotId, int button, class_1713 action, class_746 player) {
		class_1661 inventory = player.method_31548();
		class_1703 handler = player.field_7512;
		int first = handler == player.field_7498 ? 9 : handler.field_7761.size() - 36;
		// Only swap clicks act here; Minecraft handles every action type.
		if (action != class_1713.field_7791 || syncId != handler.field_7763 || slotId < first || slotId >= first + 36) {
			return;
		}
		int from = (slotId - first + 9) % 36;
		List<class_1799> targetList = button == 40 ? inventory.field_7544 : inventory.field_7547;
		int to = button == 40 ? 0 : button;
		class_1799 clicked = inventory.field_7547.get(from);
		inventory.field_7547.set(from, targetList.get(to));
		targetList.set(to, clicked);
	}
}
