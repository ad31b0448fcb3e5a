/*
 * Click listener shared by two dialogs and chosen by kind. Kind 0 launches ToggleLikeCoroutine for
 * a SongActionBottomSheet. Any other kind dismisses the owner as a CustomPresetSaveDialog.
 */
package app.stats;

import android.view.View;

import app.presets.CustomPresetSaveDialog;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BottomSheetClickListener implements View.OnClickListener {
    /**
     * Must match the owner's concrete class, since each branch casts owner and a mismatch throws
     * ClassCastException.
     */
    public final int kind;
    public final BottomSheetDialogFragment owner;

    public BottomSheetClickListener(BottomSheetDialogFragment sheet, int kind) {
        this.kind = kind;
        this.owner = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SongActionBottomSheet bottomSheet = (SongActionBottomSheet) this.owner;
                // The view lifecycle scope cancels the coroutine when the sheet's view is
                // destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(bottomSheet.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleLikeCoroutine(bottomSheet, null));
                return;
            }
            default:
                ((CustomPresetSaveDialog) this.owner).dismiss();
                return;
        }
    }
}
