/*
 * Turns a tap on an OptionDialogFragment item into an onOptionSelected call carrying that item's
 * label and value plus the config's viewId.
 */
package app.presets;

import android.content.DialogInterface;

import app.equalizer.LabelValueIntData;

import java.lang.ref.Reference;
import java.util.List;

public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final DialogConfig config;
    public final OptionDialogFragment fragment;

    public OptionClickListener(DialogConfig dialog, OptionDialogFragment fragment) {
        this.config = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The fragment's listener is weak and is cleared on detach, so a null reference or a
        // collected listener makes the tap do nothing.
        Reference reference = this.fragment.listener;
        if (reference != null) {
            OptionDialogFragment.OptionSelectedListener optionSelectedListener = (OptionDialogFragment.OptionSelectedListener) reference.get();
            if (optionSelectedListener != null) {
                DialogConfig config = this.config;
                List<LabelValueIntData> options = config.labelValueDataList;
                // i is the tapped position; it indexes labelValueDataList directly because the
                // items were built from that list in the same order.
                optionSelectedListener.onOptionSelected(options.get(i).label, options.get(i).value, config.viewId);
            }
        }
    }
}
