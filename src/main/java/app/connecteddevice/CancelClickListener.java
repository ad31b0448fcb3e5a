package app.connecteddevice;

import android.content.DialogInterface;

/**
 * Negative button of the delete confirmation: closes the dialog and deletes nothing.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
