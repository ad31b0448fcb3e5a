/*
 * Drives a three-step feedback prompt from a step counter held in a Ref.IntRef. Step 0 rewrites
 * the prompt's headline, subline and hint and moves the counter to 2. Step 1 records a negative
 * answer and opens an email chooser. Step 2 records a positive answer and opens the store listing
 * in a custom tab. The activity's binding must already be set, or the uninitialized-property error
 * is thrown.
 */
package app.equalizer.viewmodel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.binding.MainBinding;
import app.settings.EqualizerUtils;
import com.wellevel.equalizer.ui.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FeedbackClickListener implements View.OnClickListener {
    public final Ref.IntRef state;
    public final MainActivity activity;

    public FeedbackClickListener(Ref.IntRef stepState, MainActivity mainActivity) {
        this.state = stepState;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int initMarker = MainActivity.INIT_MARKER;
        Ref.IntRef stepState = this.state;
        int step = stepState.element;
        MainActivity mainActivity = this.activity;
        // Step 0 only swaps the texts and returns; because it sets the counter to 2, a later click
        // takes the step-2 branch unless something else changes the counter.
        if (step == 0) {
            MainBinding mainBinding = mainActivity.binding;
            if (mainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mainBinding.headline.setText(mainActivity.getString(2131951849));
            MainBinding mainBinding3 = mainActivity.binding;
            if (mainBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mainBinding3.subline.setText(mainActivity.getString(2131952103));
            MainBinding mainBinding4 = mainActivity.binding;
            if (mainBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mainBinding4.hint.setText(mainActivity.getString(2131952082));
            stepState.element = 2;
            return;
        }
        if (step == 1) {
            mainActivity.getViewModel().onRateMeShown(false);
            // SENDTO with a mailto URI limits the chooser to apps that handle email.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:support@mail.example"));
            intent.putExtra("android.intent.extra.EMAIL", "support@mail.example");
            intent.putExtra("android.intent.extra.SUBJECT", "Feedback: Equalizer");
            mainActivity.startActivity(Intent.createChooser(intent, "E-Mail"));
        }
        // Reads the counter again rather than step; step 1 leaves it at 1, so this branch runs
        // only when the click started at step 2.
        if (stepState.element == 2) {
            mainActivity.getViewModel().onRateMeShown(true);
            EqualizerUtils.openCustomTab(mainActivity, "https://play.google.com/store/apps/details?id=com.wellevel.equalizer");
        }
    }
}
