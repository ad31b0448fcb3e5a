package app.theme;

import functions.a_2;

import util.collections.k;

/**
 * Supplies this fragment as the owner from which ViewModelStoreLambda takes its store.
 */
public final class ThemeFragmentOwnerLambda extends k implements a_2 {

    public final ThemeFragment fragment;

    public ThemeFragmentOwnerLambda(ThemeFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        return this.fragment;
    }
}
