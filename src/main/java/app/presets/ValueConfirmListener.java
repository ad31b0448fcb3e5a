/*
 * Confirm handler for ValueDialogFragment that turns the typed text into the new value: text that
 * does not parse keeps the previous value, then the result is clamped to the range captured at
 * construction, rounded to one decimal, sent to the host listener, and the dialog is closed.
 */
package app.presets;

import android.view.View;

import app.binding.InputBarBinding;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.Reference;

public final class ValueConfirmListener implements View.OnClickListener {
    public final InputBarBinding binding;
    public final ValueDialogFragment dialog;
    public final double minValue;
    public final double maxValue;

    public ValueConfirmListener(InputBarBinding binding, ValueDialogFragment dialog, double minValue, double maxValue) {
        this.binding = binding;
        this.dialog = dialog;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public final void onClick(View v) {
        InputBarBinding bar = binding;
        bar.inputField.clearFocus();
        String rawText = bar.inputField.getText().toString();
        Intrinsics.checkNotNullParameter(rawText, "<this>");
        Double value;
        try {
            // Only parse text that has the form of a floating point number
            if (StringsKt.toDoubleOrNull(rawText) != null) {
                value = Double.parseDouble(rawText);
            } else {
                value = null;
            }
        } catch (NumberFormatException e) {
            value = null;
        }
        // Unparsable or empty text and NaN leave currentValue as it was; "Infinity" does parse and
        // is then clamped to maxValue.
        dialog.currentValue = value != null && !value.isNaN() ? value.doubleValue() : dialog.currentValue;
        // Clamping runs before the rounding below: with range -12 to 12, "15" ends as 12.0 and
        // "3.14" as 3.1, since 31.4 rounds to 31.
        dialog.currentValue = RangesKt.coerceIn(dialog.currentValue, minValue, maxValue);
        // Round to 1 decimal place
        dialog.currentValue = MathKt.roundToInt(dialog.currentValue * 10d) / 10d;

        Reference ref = dialog.listener;
        if (ref != null) {
            ValueDialogFragment.ValueListener listener = (ValueDialogFragment.ValueListener) ref.get();
            if (listener != null) {
                double value2 = dialog.currentValue;
                ValueDialogFragment.ValueInitModel model = dialog.initModel;
                // The listener gets the rounded value and the model's view id, or null without a
                // model.
                listener.onValueChanged(value2, model != null ? Integer.valueOf(model.viewId) : null);
            }
        }
        dialog.dismissAllowingStateLoss();
    }
}
