/*
 * Asks the user to allow permissions with a two-button AlertDialog. It requests nothing itself;
 * instead it reports the answer as a fragment result through PermissionGrantClickListener for
 * allow and PermissionDenyClickListener for cancel.
 */
package app.presets;

import android.app.AlertDialog;
import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import com.wellevel.equalizer.R;

public final class PermissionDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
        // Cancelling with back or an outside tap triggers neither button listener, so no result is
        // posted then.
        AlertDialog alertDialog = builder.setTitle(this.getString(R.string.permission_title)).setMessage(this.getString(R.string.permission_request_text)).setNegativeButton(this.getString(R.string.cancel), new PermissionDenyClickListener(this)).setPositiveButton(this.getString(R.string.allow_permissions), new PermissionGrantClickListener(this)).create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
        return alertDialog;
    }
}
