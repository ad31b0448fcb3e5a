/*
 * Closes a bottom sheet and its host activity together when run as a back-press handler: it
 * dismisses the sheet without waiting for saved state, then finishes the activity if the fragment
 * still has one.
 */
package app.presets;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BackPressCallback implements Function1<OnBackPressedCallback, Unit> {
    public final BottomSheetFragment fragment;

    public BackPressCallback(BottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(OnBackPressedCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
        BottomSheetFragment fragment = this.fragment;
        fragment.dismissAllowingStateLoss();
        Activity activity = fragment.getActivity();
        // A detached fragment returns null here, so finish is skipped then.
        if (activity != null) {
            activity.finish();
        }

        return Unit.INSTANCE;
    }
}
