/*
 * Starts ad setup on the main activity once a consent information update succeeds, so ads are
 * configured only after consent status has been refreshed.
 */
package app.equalizer.viewmodel;

import com.wellevel.equalizer.ui.activities.MainActivity;
import com.google.android.ump.ConsentInformation;

public final class MainActivityCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        MainActivity mainActivity = this.activity;
        int initMarker = MainActivity.INIT_MARKER;
        mainActivity.setupAds();
    }
}
