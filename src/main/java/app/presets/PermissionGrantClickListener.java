package app.presets;

import F4.L_2;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Allow button: same key as the cancel path but set to true, so readers check one flag. Then it
 * calls T(false, false).
 */
public final class PermissionGrantClickListener implements DialogInterface.OnClickListener {
    public final PermissionDialogFragment fragment;

    public PermissionGrantClickListener(PermissionDialogFragment permissionDialogFragment) {
        this.fragment = permissionDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Bundle result = Q.c_2.a(new O6.h_2<>("permission_dialog_permission_given", Boolean.TRUE));
        L_2.n((m0.j_2)this.fragment, result);
        this.fragment.T(false, false);
    }
}
