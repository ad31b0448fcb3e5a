/*
 * Holds typed references to the permissions screen's views so screen code needs no id lookups. It
 * only stores and exposes views: no view is inflated or null-checked, and getRoot hands the
 * LinearLayout to whatever attaches the screen.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

/**
 * The permissions screen's view binding: a notification card and a listener-access card, each with
 * its text and switch, and the continue button. The root is the LinearLayout.
 */
public final class PermissionsBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton continueButton;
    public final MaterialCardView listenerCard;
    public final MaterialTextView listenerText;
    public final MaterialSwitch listenerSwitch;
    public final MaterialCardView notificationCard;
    public final MaterialTextView notificationText;
    public final MaterialSwitch notificationSwitch;

    /**
     * Arguments are positional and several share a type (two cards, two texts, two switches), so
     * swapping the listener and notification arguments still compiles and wires each permission's
     * views to the other's fields.
     */
    public PermissionsBinding(LinearLayout root, MaterialButton continueButton,
            MaterialCardView listenerCard, MaterialTextView listenerText, MaterialSwitch listenerSwitch,
            MaterialCardView notificationCard, MaterialTextView notificationText,
            MaterialSwitch notificationSwitch) {
        this.root = root;
        this.continueButton = continueButton;
        this.listenerCard = listenerCard;
        this.listenerText = listenerText;
        this.listenerSwitch = listenerSwitch;
        this.notificationCard = notificationCard;
        this.notificationText = notificationText;
        this.notificationSwitch = notificationSwitch;
    }

    /**
     * Declared to return View, so callers that need the LinearLayout type read the root field
     * instead.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
