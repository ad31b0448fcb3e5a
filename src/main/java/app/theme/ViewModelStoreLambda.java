/*
 * Supplies the ViewModelStore for ThemeFragment's ThemeViewModel lazy. It takes the fragment held
 * by the owner lambda, asks it for its store, and checks that the store is non-null before
 * returning it. The store is fetched each time invoke runs, not when the lambda is built.
 */
package app.theme;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreLambda extends Lambda implements Function0 {

    public final ThemeFragmentOwnerLambda ownerLambda;

    public ViewModelStoreLambda(ThemeFragmentOwnerLambda ownerLambda) {
        super(0);
        this.ownerLambda = ownerLambda;
    }

    @Override
    public final Object invoke() {
        ThemeFragment ownerProducer = this.ownerLambda.fragment;
        ViewModelStore viewModelStore = ownerProducer.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
