/*
 * Shows a Chip's close icon while it is checked and hides it when unchecked; buttons that are not
 * Chips are ignored.
 */
package app.presets;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public ChipCheckedListener() {
        super();
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        Chip chip = null;
        // The instanceof check lets the listener sit on any CompoundButton without a failing cast.
        if (compoundButton instanceof Chip) {
            chip = (Chip) compoundButton;
        }
        if (chip != null) {
            if (checked) {
                chip.setCloseIconVisible(true);
            } else {
                chip.setCloseIconVisible(false);
            }
        }
    }
}
