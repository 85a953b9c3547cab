// Stand-in for Minecraft's ButtonWidget (class_4185): a press runs its action.
package net.minecraft;

public class class_4185 extends class_339 {
	private final class_4241 action;

	private class_4185(int x, int y, int width, class_2561 message, class_4241 action) {
		super(x, y, width, message);
		this.action = action;
	}

	public static class_7840 method_46430(class_2561 message, class_4241 action) {
		return new class_7840(message, action);
	}

	@Override
	public void press() {
		action.method_25306(this);
	}

	public interface class_4241 {
		void method_25306(class_4185 button);
	}

	public static class class_7840 {
		private final class_2561 message;
		private final class_4241 action;
		private int x;
		private int y;
		private int width;

		private class_7840(class_2561 message, class_4241 action) {
			this.message = message;
			this.action = action;
		}

		/**
		 * The height argument is ignored in this stub, unlike Minecraft, whose builder sets the
		 * button height from it.
		 */
		public class_7840 method_46434(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			return this;
		}

		public class_4185 method_46431() {
			return new class_4185(x, y, width, message, action);
		}
	}
}
