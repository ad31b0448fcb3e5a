/*
 * Handles two click actions chosen by kind. Kind 0 reads a step counter held in a Ref.IntRef: step
 * 0 opens the troubleshooting page in a custom tab, while steps 1 and 2 hide the troubleshoot
 * panel and record a negative answer. Any other kind passes its holder's item to the callbacks'
 * onChanged. Payloads are cast per case, so a wrong type throws ClassCastException.
 */
package app.equalizer.viewmodel;

import android.view.View;

import app.binding.MainBinding;
import app.settings.EqualizerUtils;
import com.wellevel.equalizer.ui.activities.MainActivity;
import adapter.ItemCallbacks;
import holders.ItemHolderAlt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TroubleshootClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object second;

    public TroubleshootClickListener(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.payload = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Object obj = this.payload;
                Object obj2 = this.second;
                int initMarker = MainActivity.INIT_MARKER;
                Ref.IntRef stepState = (Ref.IntRef) obj;
                int step = stepState.element;
                MainActivity mainActivity = (MainActivity) obj2;
                // Steps other than 0, 1 and 2 fall through with no effect.
                if (step != 0) {
                    if (step == 1) {
                        MainBinding mainBinding = mainActivity.binding;
                        if (mainBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // 8 is View.GONE, so the hidden panel takes no layout space.
                        mainBinding.troubleshootPanel.setVisibility(8);
                        mainActivity.getViewModel().onRateMeShown(false);
                    }
                    // The counter is read again, but the step-1 branch does not change it, so at
                    // most one of the two branches runs per click.
                    if (stepState.element == 2) {
                        MainBinding mainBinding2 = mainActivity.binding;
                        if (mainBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        mainBinding2.troubleshootPanel.setVisibility(8);
                        mainActivity.getViewModel().onRateMeShown(false);
                    }
                } else {
                    EqualizerUtils.openCustomTab(mainActivity, "https://docs.example/troubleshoot/");
                }
                break;
            default:
                Object obj3 = this.payload;
                ItemHolderAlt itemHolderAlt = (ItemHolderAlt) this.second;
                // A null callbacks object makes the click do nothing.
                if (((ItemCallbacks) obj3) == null) {
                    break;
                } else {
                    ((ItemCallbacks) obj3).onChanged(itemHolderAlt.item);
                    break;
                }
        }
    }
}
