/*
 * Click listener for dialog buttons that closes the dialog whichever button was pressed, ignoring
 * the which argument.
 */
package app.settings;

import android.content.DialogInterface;

// ---------------------------------------------------------------------------
// Dialog helpers – click listener that dismisses the dialog
// ---------------------------------------------------------------------------

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
