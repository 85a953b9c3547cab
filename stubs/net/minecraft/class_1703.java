// Stand-in for Minecraft's ScreenHandler (class_1703): its sync id and its slots, of which only the number is used.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1703 {
	public final int field_7763;
	public final List<Object> field_7761;

	public class_1703(int syncId, int slotCount) {
		field_7763 = syncId;
		field_7761 = new ArrayList<>(Collections.nCopies(slotCount, null));
	}
}
