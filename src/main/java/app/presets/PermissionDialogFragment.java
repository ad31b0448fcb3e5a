package app.presets;

import android.app.AlertDialog;
import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two-button prompt. Allow reports true and Cancel reports false, both under the same result key.
 */
public final class PermissionDialogFragment extends m0.j_2 {
    @Override
    public final Dialog U() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.M());
        AlertDialog alertDialog = builder.setTitle(this.l(R.string.permission_title)).setMessage(this.l(R.string.permission_request_text)).setNegativeButton(this.l(R.string.cancel), new PermissionDenyClickListener(this)).setPositiveButton(this.l(R.string.allow_permissions), new PermissionGrantClickListener(this)).create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
        return alertDialog;
    }
}
