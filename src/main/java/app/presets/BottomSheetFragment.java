/*
 * Shows a bottom sheet with a content frame and one action button, and lends the host
 * MainActivity's adaptive banner ad into that frame while the sheet is open. onViewCreated binds
 * the views, moves the banner in, requests a fresh ad, wires the button and registers a back-press
 * handler that closes the sheet and finishes the activity. onDismiss empties the frame and drops
 * the binding, so the banner leaves this sheet's view tree.
 */
package app.presets;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import app.binding.ButtonBarBinding;
import app.support.ActionClickListener2;

import com.wellevel.equalizer.R;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.google.android.material.button.MaterialButton;

import androidx.lifecycle.LifecycleOwner;
import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Set in onViewCreated and reset to null in onDismiss, so each read in this class checks for
     * null first.
     */
    public ButtonBarBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(2131558446, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Tracks the view that is looked up, for the error message
        int missingId = R.id.bottom_sheet_frame;
        // A failed lookup falls through to the throw at the end with missingId still naming that
        // child.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.bottom_sheet_frame);
        if (frameLayout != null) {
            missingId = R.id.ok_button;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.ok_button);
            if (materialButton != null) {
                // The inflated root must be a LinearLayout or this cast throws ClassCastException.
                binding = new ButtonBarBinding((LinearLayout) view, frameLayout, materialButton);
                FragmentActivity hostActivity = getActivity();
                ViewGroup parentGroup = null;
                // Only a MainActivity host lends its banner; with any other host the ad steps are
                // skipped.
                MainActivity activity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (activity != null) {
                    AdView bannerView = activity.adaptiveBannerAd;
                    if (bannerView != null) {
                        // Move the banner from its current parent into this sheet
                        ViewParent parent = bannerView.getParent();
                        if (parent instanceof ViewGroup) {
                            parentGroup = (ViewGroup) parent;
                        }
                        if (parentGroup != null) {
                            // A view may have one parent only, and addView throws
                            // IllegalStateException for a child that still has one, so the banner
                            // is detached first; a banner with no parent skips this step.
                            parentGroup.removeView(bannerView);
                        }
                        ButtonBarBinding current = binding;
                        if (current != null) {
                            current.contentFrame.addView(bannerView);
                        }
                        // A fresh AdRequest is loaded each time the banner is moved into a sheet.
                        bannerView.loadAd(new AdRequest.Builder().build());
                    }
                }
                ButtonBarBinding current = binding;
                if (current != null) {
                    current.actionButton.setOnClickListener(new ActionClickListener2(3, this));
                }

                // requireDialog throws IllegalStateException when the fragment has no dialog;
                // BottomSheetDialogFragment creates a BottomSheetDialog, so the cast holds unless
                // onCreateDialog is overridden.
                ComponentDialog dialog = (BottomSheetDialog) requireDialog();
                LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
                BackPressCallback callback = new BackPressCallback(this);
                // Registered as enabled and bound to the view lifecycle, so the handler is removed
                // when the sheet's view is destroyed.
                OnBackPressedDispatcherKt.addCallback(dialog.getOnBackPressedDispatcher(), lifecycleOwner, true, callback);
                return;
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        ButtonBarBinding binding = this.binding;
        if (binding != null) {
            FrameLayout frameLayout = binding.contentFrame;
            if (frameLayout != null) {
                // Clearing the frame detaches the borrowed banner, leaving it without a parent so
                // the next sheet can add it again.
                frameLayout.removeAllViews();
            }
        }

        this.binding = null;
    }
}
