package app.theme;

import androidx.lifecycle.ViewModelStore;

import util.collections.j_2;
import util.collections.k;

import functions.a_2;

/**
 * Returns the view-model store of the fragment held by the owner lambda, read on each call rather
 * than captured.
 */
public final class ViewModelStoreLambda extends k implements a_2 {

    public final ThemeFragmentOwnerLambda ownerLambda;

    public ViewModelStoreLambda(ThemeFragmentOwnerLambda ownerLambda) {
        super(0);
        this.ownerLambda = ownerLambda;
    }

    @Override
    public final Object c() {
        ThemeFragment ownerProducer = this.ownerLambda.fragment;
        ViewModelStore viewModelStore = ownerProducer.q();
        j_2.e(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
