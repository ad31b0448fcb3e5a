/*
 * Reset handler for ValueDialogFragment that restores the init model's default value, clamps it to
 * the range captured at construction, reports it to the host and closes the dialog.
 */
package app.presets;

import android.view.View;

import java.lang.ref.Reference;
import kotlin.ranges.RangesKt;

public final class ResetClickListener implements View.OnClickListener {
    public final ValueDialogFragment dialog;
    public final double minValue;
    public final double maxValue;

    public ResetClickListener(ValueDialogFragment dialog, double minValue, double maxValue) {
        this.dialog = dialog;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public final void onClick(View v) {
        ValueDialogFragment dialog = this.dialog;
        ValueDialogFragment.ValueInitModel model = dialog.initModel;
        // Without an init model the current value is kept and only clamped; with range -12 to 12,
        // a default of 20 becomes 12.
        dialog.currentValue = model != null ? model.defaultValue : dialog.currentValue;
        dialog.currentValue = RangesKt.coerceIn(dialog.currentValue, minValue, maxValue);
        Reference ref = dialog.listener;
        if (ref != null) {
            ValueDialogFragment.ValueListener listener = (ValueDialogFragment.ValueListener) ref.get();
            if (listener != null) {
                double value = dialog.currentValue;
                ValueDialogFragment.ValueInitModel model2 = dialog.initModel;
                // The view id goes out as null when there is no model.
                listener.onValueChanged(value, model2 != null ? Integer.valueOf(model2.viewId) : null);
            }
        }
        dialog.dismissAllowingStateLoss();
    }
}
