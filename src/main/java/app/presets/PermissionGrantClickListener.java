/*
 * Positive button of PermissionDialogFragment: posts a fragment result with
 * "permission_dialog_permission_given" set to true under "permission_dialog_request_key", then
 * closes the dialog.
 */
package app.presets;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import kotlin.Pair;

import android.content.DialogInterface;
import android.os.Bundle;

public final class PermissionGrantClickListener implements DialogInterface.OnClickListener {
    public final PermissionDialogFragment fragment;

    public PermissionGrantClickListener(PermissionDialogFragment permissionDialogFragment) {
        this.fragment = permissionDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Bundle result = BundleKt.bundleOf(new Pair<>("permission_dialog_permission_given", Boolean.TRUE));
        // Only a result listener registered with this same request key receives the Bundle; it is
        // set before the dismiss.
        FragmentKt.setFragmentResult(this.fragment, "permission_dialog_request_key", result);
        this.fragment.dismiss();
    }
}
