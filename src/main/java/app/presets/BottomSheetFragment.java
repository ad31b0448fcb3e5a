package app.presets;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.AdBannerView;
import app.binding.ButtonBarBinding;
import app.support.ActionClickListener2;

import com.wellevel.equalizer.R;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.google.android.material.button.MaterialButton;

import m0.T_2;

/**
 * Sheet with a content frame and an OK button. On creation it borrows the host MainActivity's
 * banner ad, and on dismissal it empties the frame again.
 */
public final class BottomSheetFragment extends com.google.android.material.bottomsheet.c_2 {
    public ButtonBarBinding binding;

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d7.j_2.f(inflater, "inflater");
        return inflater.inflate(2131558446, container, false);
    }

    @Override
    public final void H(View view, Bundle savedInstanceState) {
        d7.j_2.f(view, "view");
        // Tracks the view that is looked up, for the error message
        int missingId = R.id.bottom_sheet_frame;
        FrameLayout frameLayout = (FrameLayout) K3.b_2.f(view, R.id.bottom_sheet_frame);
        if (frameLayout != null) {
            missingId = R.id.ok_button;
            MaterialButton materialButton = (MaterialButton) K3.b_2.f(view, R.id.ok_button);
            if (materialButton != null) {
                binding = new ButtonBarBinding((LinearLayout) view, frameLayout, materialButton);
                m0.t_2 hostActivity = e();
                ViewGroup parentGroup = null;
                // Only a MainActivity host supplies a banner. With any other host the sheet shows
                // no banner, but the OK button is still wired.
                MainActivity activity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (activity != null) {
                    AdBannerView bannerView = activity.adaptiveBannerAd;
                    if (bannerView != null) {
                        // Move the banner from its current parent into this sheet
                        ViewParent parent = bannerView.getParent();
                        if (parent instanceof ViewGroup) {
                            parentGroup = (ViewGroup) parent;
                        }
                        if (parentGroup != null) {
                            // A view can have only one parent, and addView throws
                            // IllegalStateException otherwise. The banner must leave its old
                            // parent before it is added here.
                            parentGroup.removeView(bannerView);
                        }
                        ButtonBarBinding current = binding;
                        if (current != null) {
                            current.contentFrame.addView(bannerView);
                        }
                        bannerView.load();
                    }
                }
                ButtonBarBinding current = binding;
                if (current != null) {
                    current.okButton.setOnClickListener(new ActionClickListener2(3, this));
                }

                e.m_2 dialog = (com.google.android.material.bottomsheet.b_2) V();
                T_2 lifecycleOwner = n();
                BackPressCallback callback = new BackPressCallback(this);
                // Back presses while the dialog is showing go to BackPressCallback, tied to the
                // lifecycle returned by n().
                F5.b_2.b(dialog.F, lifecycleOwner, callback);
                return;
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        d7.j_2.f(dialog, "dialog");
        super.onDismiss(dialog);
        ButtonBarBinding binding = this.binding;
        if (binding != null) {
            FrameLayout frameLayout = binding.contentFrame;
            if (frameLayout != null) {
                // Removes the banner from the frame so it can be attached elsewhere. It is not put
                // back into its previous parent here.
                frameLayout.removeAllViews();
            }
        }

        // Cleared so the dismissed sheet stops holding its views.
        this.binding = null;
    }
}
