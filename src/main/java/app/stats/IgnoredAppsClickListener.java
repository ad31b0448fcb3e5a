/*
 * Click listener that sends a tap through the IgnoredAppsActivity's OnBackPressedDispatcher, so
 * registered back callbacks get it just as with a system back press.
 */
package app.stats;

import android.view.View;

import com.wellevel.equalizer.ui.activities.stats.IgnoredAppsActivity;

public final class IgnoredAppsClickListener implements View.OnClickListener {
    public final IgnoredAppsActivity activity;

    public IgnoredAppsClickListener(IgnoredAppsActivity ignoredAppsActivity) {
        this.activity = ignoredAppsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = IgnoredAppsActivity.UNSET;
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
