package app.equalizer.viewmodel;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertController;

import app.settings.AppPrefs;
import com.wellevel.equalizer.R;
import com.wellevel.equalizer.ui.activities.WelcomeActivity;

import java.util.Locale;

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
        d7.j_2.e(stringArray, "getStringArray(...)");
        // languages and languages_values must be parallel arrays. The index is found in the values
        // array but shown from the labels array.
        String[] stringArray2 = welcomeActivity.getResources().getStringArray(R.array.languages_values);
        d7.j_2.e(stringArray2, "getStringArray(...)");
        SharedPreferences prefs = AppPrefs.prefs;
        if (prefs == null) {
            d7.j_2.l("mPref");
            throw null;
        }
        String language = Locale.getDefault().getLanguage();
        d7.j_2.e(language, "getLanguage(...)");
        // This is the same key LanguageSelectListener writes. A null result falls back to "en".
        String string = prefs.getString("435kl345j34l5jk34l", l7.o_2.c0(2, language));
        if (string == null) {
            string = "en";
        }
        int index = P6.j_2.z(string, stringArray2);
        // A saved value missing from languages_values preselects the first entry instead of none.
        if (index < 0) {
            index = 0;
        }
        X4.b_2 builder = new X4.b_2(welcomeActivity);
        AlertController.b_2 params = builder.a;
        params.d = params.a.getText(R.string.language);
        // The listener gets the values array, so it stores the code rather than the displayed
        // name.
        builder.i(stringArray, index, new LanguageSelectListener(stringArray2));
        builder.f(android.R.string.cancel).create().show();
    }
}
