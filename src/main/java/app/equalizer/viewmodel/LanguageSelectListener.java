package app.equalizer.viewmodel;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.settings.AppPrefs;
import com.wellevel.equalizer.ui.activities.WelcomeActivity;

// Enregistre la langue choisie et l'applique à l'application.
public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    public final String[] items;

    public LanguageSelectListener(String[] strArr) {
        this.items = strArr;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultIndex = WelcomeActivity.DEFAULT_INDEX;
        // i indexes the values array passed in, which must line up entry by entry with the labels
        // shown in the dialog.
        String str = this.items[i];
        d7.j_2.c(str);
        SharedPreferences prefs = AppPrefs.prefs;
        if (prefs == null) {
            d7.j_2.l("mPref");
            throw null;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // Written under the key the picker reads, then applied at once. apply() saves to disk
        // asynchronously.
        editor.putString("435kl345j34l5jk34l", str);
        editor.apply();
        j.g_2.s(Q.i_2.c(str));
        dialogInterface.dismiss();
    }
}
