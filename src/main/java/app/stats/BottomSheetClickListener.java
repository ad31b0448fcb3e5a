package app.stats;

import android.view.View;

import app.presets.CustomPresetSaveDialog;

/**
 * Kind decides how owner is cast: 0 needs a SongActionBottomSheet and any other value needs a
 * CustomPresetSaveDialog. A mismatch throws ClassCastException.
 */
public final class BottomSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final com.google.android.material.bottomsheet.c_2 owner;

    public BottomSheetClickListener(com.google.android.material.bottomsheet.c_2 sheet, int kind) {
        this.kind = kind;
        this.owner = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SongActionBottomSheet bottomSheet = (SongActionBottomSheet) this.owner;
                // The coroutine runs in the sheet's n() scope.
                A0.h_2.j(F4.L_2.f(bottomSheet.n()), null, null, new ToggleLikeCoroutine(bottomSheet, null), 3);
                return;
            }
            default:
                ((CustomPresetSaveDialog) this.owner).Y();
                return;
        }
    }
}
