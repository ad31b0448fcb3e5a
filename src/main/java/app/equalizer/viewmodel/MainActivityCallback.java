package app.equalizer.viewmodel;

import com.wellevel.equalizer.ui.activities.MainActivity;

/**
 * Calls MainActivity.setupAds whenever a() is invoked, and keeps a reference to that activity.
 */
public final class MainActivityCallback implements x5.a_2.a_3 {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a() {
        MainActivity mainActivity = this.activity;
        int initMarker = MainActivity.INIT_MARKER;
        mainActivity.setupAds();
    }
}
