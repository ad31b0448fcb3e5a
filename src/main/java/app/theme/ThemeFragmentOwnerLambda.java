/*
 * A no-argument function that returns the fragment it was built with. ThemeFragment's constructor
 * wraps it in ViewModelStoreLambda to supply the store for its ThemeViewModel.
 */
package app.theme;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeFragmentOwnerLambda extends Lambda implements Function0 {

    public final ThemeFragment fragment;

    public ThemeFragmentOwnerLambda(ThemeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
