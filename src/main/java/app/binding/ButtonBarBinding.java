/*
 * Holds a LinearLayout root with a FrameLayout and a MaterialButton, all given by the caller and
 * stored without checks; getRoot() hands back the LinearLayout, so the whole bar is what callers
 * attach.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout contentFrame;
    public final MaterialButton actionButton;

    public ButtonBarBinding(LinearLayout root, FrameLayout contentFrame,
            MaterialButton actionButton) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.actionButton = actionButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
