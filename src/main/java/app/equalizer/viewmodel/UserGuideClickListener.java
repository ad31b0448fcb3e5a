/*
 * Opens the getting-started section of the user guide in a custom tab, with the main activity as
 * the launching context. The clicked view is not read, so one instance can serve any number of
 * views.
 */
package app.equalizer.viewmodel;

import android.view.View;

import app.equalizer.LabelValueIntData;
import app.settings.EqualizerUtils;
import com.wellevel.equalizer.ui.activities.MainActivity;

import java.util.List;

public final class UserGuideClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UserGuideClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int initMarker = MainActivity.INIT_MARKER;
        List<LabelValueIntData> list = EqualizerUtils.bandLabels;
        EqualizerUtils.openCustomTab(mainActivity, "https://docs.example/user-guide/#getting-started");
    }
}
