package app.binding;

import android.app.Application;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The welcome screen's view binding: its root and seven views, held as untyped Objects. Each is
 * cast to its expected type only where it is used, so a wrong argument fails later with
 * ClassCastException, not in the constructor.
 */
public final class ConsentFormProvider implements ViewBinding {
    public final Object root;
    public final Object logo;
    public final Object languageButton;
    public final Object continueButton;
    public final Object footer;
    public final Object body;
    public final Object title;
    public final Object subtitle;

    public ConsentFormProvider(
            Object root,
            Object logo,
            Object languageButton,
            Object continueButton,
            Object footer,
            Object body,
            Object title,
            Object subtitle) {
        this.root = root;
        this.logo = logo;
        this.languageButton = languageButton;
        this.continueButton = continueButton;
        this.footer = footer;
        this.body = body;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * root must be the ConstraintLayout, or this cast throws ClassCastException.
     */
    @Override
    public final View getRoot() {
        return (ConstraintLayout) this.root;
    }
}
