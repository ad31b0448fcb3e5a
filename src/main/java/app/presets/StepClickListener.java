/*
 * On click, lowers the fragment's currentValue by step, keeps it within minValue..maxValue and
 * displays the result.
 */
package app.presets;

import android.view.View;

import kotlin.ranges.RangesKt;

public final class StepClickListener implements View.OnClickListener {
    public final double minValue;
    public final ValueDialogFragment owner;
    public final double maxValue;
    public final double step;

    public StepClickListener(ValueDialogFragment valueDialogFragment, double step, double minValue, double maxValue) {
        super();
        this.owner = valueDialogFragment;
        this.step = step;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public final void onClick(View it) {
        ValueDialogFragment valueDialogFragment = this.owner;
        // With step 0.5 and bounds 0..10, 3.0 becomes 2.5, and 0.2 becomes 0 rather than -0.3;
        // coerceIn throws if minValue exceeds maxValue.
        valueDialogFragment.currentValue = RangesKt.coerceIn(this.owner.currentValue - this.step, this.minValue, this.maxValue);
        this.owner.showValue(this.owner.currentValue);
    }
}
