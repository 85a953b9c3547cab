// Stand-in for Minecraft's CyclingButtonWidget (class_5676): shows "option: value"; a press moves to the
// next value and calls the callback.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_339 {
	private final List<T> values;
	private final Function<T, class_2561> valueText;
	private final class_2561 option;
	private final class_5679<T> callback;
	private int index;

	private class_5676(int x, int y, int width, class_2561 option, class_5677<T> builder, class_5679<T> callback) {
		super(x, y, width, null);
		this.values = builder.values;
		this.valueText = builder.valueText;
		this.option = option;
		this.callback = callback;
		this.index = values.indexOf(builder.initial);
		showValue();
	}

	public static class_5677<Boolean> method_32613(boolean initial) {
		return new class_5677<Boolean>(on -> class_2561.method_43470(on ? "ON" : "OFF")).method_32624(true, false).method_32619(initial);
	}

	public static <T> class_5677<T> method_32606(Function<T, class_2561> valueText) {
		return new class_5677<>(valueText);
	}

	private void showValue() {
		method_25355(class_2561.method_43470(option + ": ").method_10852(valueText.apply(values.get(index))));
	}

	@Override
	public void press() {
		// This stub always steps forward, unlike Minecraft, which steps back when Shift is held.
		index = (index + 1) % values.size();
		showValue();
		callback.onValueChange(this, values.get(index));
	}

	public interface class_5679<T> {
		void onValueChange(class_5676<T> button, T value);
	}

	public static class class_5677<T> {
		private final Function<T, class_2561> valueText;
		private List<T> values;
		private T initial;

		private class_5677(Function<T, class_2561> valueText) {
			this.valueText = valueText;
		}

		@SafeVarargs
		public final class_5677<T> method_32624(T... values) {
			this.values = List.of(values);
			return this;
		}

		public class_5677<T> method_32619(T initial) {
			this.initial = initial;
			return this;
		}

		/**
		 * The height argument is dropped in this stub, unlike Minecraft, whose built button takes
		 * that height.
		 */
		public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 option, class_5679<T> callback) {
			return new class_5676<>(x, y, width, option, this, callback);
		}
	}
}
