package app.presets;

import F4.L_2;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Cancel button: hands L_2.n a bundle with permission_dialog_permission_given set to false, then
 * calls T(false, false).
 */
public final class PermissionDenyClickListener implements DialogInterface.OnClickListener {
    public final PermissionDialogFragment fragment;

    public PermissionDenyClickListener(PermissionDialogFragment permissionDialogFragment) {
        this.fragment = permissionDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Bundle result = Q.c_2.a(new O6.h_2<>("permission_dialog_permission_given", Boolean.FALSE));
        L_2.n((m0.j_2)this.fragment, result);
        this.fragment.T(false, false);
    }
}
