/*
 * A MaterialSwitch that keeps its own copy of the checked-change listener, so setCheckedSilently
 * can detach it, change the state and reattach it without a callback.
 */
package com.wellevel.equalizer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class JSwitch extends MaterialSwitch {
    public CompoundButton.OnCheckedChangeListener listener;

    public JSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The framework does not save or restore this switch's checked state; the owning view
        // pushes the state in instead.
        setSaveEnabled(false);
    }

    public final CompoundButton.OnCheckedChangeListener getListener() {
        return listener;
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        this.listener = listener;
    }

    public final void setCheckedSilently(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        // Reattaches the stored field, so a listener set through setListener takes effect from the
        // next silent change on.
        super.setOnCheckedChangeListener(this.listener);
    }

    public final void setListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
