package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import java.util.HashMap;

/**
 * The stats list screen's view binding. The constructor stores into Object fields; adContainer
 * must be the CoordinatorLayout root for getRoot().
 */
public final class AdRequestProvider implements ViewBinding {
    public final Object adContainer;
    public final Object adListener;
    public final Object adRequest;
    public final Object adConfig;

    public AdRequestProvider(
            Object adContainer,
            Object adListener,
            Object adRequest,
            Object adConfig) {
        this.adContainer = adContainer;
        this.adListener = adListener;
        this.adRequest = adRequest;
        this.adConfig = adConfig;
    }

    @Override
    public final View getRoot() {
        return (CoordinatorLayout) this.adContainer;
    }
}
