/*
 * Builds a single-choice language dialog from two parallel string arrays, display names and
 * language codes, and preselects the saved code. The chosen row is handled by
 * LanguageSelectListener, which gets the code array so it can map the clicked index back to a
 * code.
 */
package app.equalizer.viewmodel;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.settings.AppPrefs;
import com.wellevel.equalizer.R;
import com.wellevel.equalizer.ui.activities.WelcomeActivity;

import java.util.Locale;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Ouvre la boîte de dialogue de choix de la langue, la langue enregistrée étant présélectionnée.
public final class LanguagePickerClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public LanguagePickerClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = WelcomeActivity.DEFAULT_INDEX;
        WelcomeActivity welcomeActivity = this.activity;
        String[] stringArray = welcomeActivity.getResources().getStringArray(R.array.languages);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        String[] stringArray2 = welcomeActivity.getResources().getStringArray(R.array.languages_values);
        Intrinsics.checkNotNullExpressionValue(stringArray2, "getStringArray(...)");
        // AppPrefs.prefs must already be set, for example by PreferenceInitActivity; while it is
        // still null, an uninitialized-property exception is thrown.
        SharedPreferences prefs = AppPrefs.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        String language = Locale.getDefault().getLanguage();
        Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
        // With no saved value, the default is the first two letters of the device language, for
        // example "fr" for a French locale.
        String string = prefs.getString("435kl345j34l5jk34l", StringsKt.take(language, 2));
        if (string == null) {
            string = "en";
        }
        // A code that is not in the values array, such as an unlisted device language, gives -1
        // and falls back to the first row.
        int index = ArraysKt.indexOf(stringArray2, string);
        if (index < 0) {
            index = 0;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(welcomeActivity);
        builder.setTitle(R.string.language);
        builder.setSingleChoiceItems(stringArray, index, new LanguageSelectListener(stringArray2));
        builder.setNegativeButton(android.R.string.cancel, null).create().show();
    }
}
