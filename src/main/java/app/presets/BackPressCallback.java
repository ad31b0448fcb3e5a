package app.presets;

import android.app.Activity;

/**
 * A back press calls Z() on the sheet and then finishes the whole host activity, not just the
 * sheet.
 */
public final class BackPressCallback implements c7.l_2 {
    public final BottomSheetFragment fragment;

    public BackPressCallback(BottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object b(Object callback) {
        d7.j_2.f((e.p_2) callback, "$this$addCallback");
        BottomSheetFragment fragment = this.fragment;
        fragment.Z();
        Activity activity = fragment.e();
        if (activity != null) {
            activity.finish();
        }

        return O6.u_2.a;
    }
}
