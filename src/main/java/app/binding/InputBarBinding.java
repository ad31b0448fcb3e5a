/*
 * Bundles a ConstraintLayout root with three MaterialButtons, two ImageButtons, an EditText and a
 * TextView. The constructor keeps each reference as given, with no null checks, and getRoot()
 * returns the ConstraintLayout, so the whole bar is what callers attach.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

public final class InputBarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton firstButton;
    public final ImageButton firstIconButton;
    public final MaterialButton secondButton;
    public final ImageButton secondIconButton;
    public final MaterialButton thirdButton;
    public final EditText inputField;
    public final TextView messageView;

    /**
     * Buttons and icon buttons alternate in the parameter list (first, first icon, second, second
     * icon, third), so a caller must follow that order; swapping two same-typed arguments still
     * compiles.
     */
    public InputBarBinding(ConstraintLayout root, MaterialButton firstButton,
            ImageButton firstIconButton, MaterialButton secondButton, ImageButton secondIconButton,
            MaterialButton thirdButton, EditText inputField, TextView messageView) {
        this.root = root;
        this.firstButton = firstButton;
        this.firstIconButton = firstIconButton;
        this.secondButton = secondButton;
        this.secondIconButton = secondIconButton;
        this.thirdButton = thirdButton;
        this.inputField = inputField;
        this.messageView = messageView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
