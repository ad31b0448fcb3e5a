/*
 * Maps the clicked dialog row to a language code and saves it under the same preference key the
 * picker reads. It then applies the code as the app locale and closes the dialog.
 */
package app.equalizer.viewmodel;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import app.settings.AppPrefs;
import kotlin.jvm.internal.Intrinsics;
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
        // The index comes straight from the dialog, so items must line up row for row with the
        // labels it shows.
        String str = this.items[i];
        Intrinsics.checkNotNull(str);
        SharedPreferences prefs = AppPrefs.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("435kl345j34l5jk34l", str);
        // apply() writes asynchronously, so the locale change below does not wait for the disk
        // write.
        editor.apply();
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(str));
        dialogInterface.dismiss();
    }
}
