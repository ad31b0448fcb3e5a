package navigation;

import android.util.Log;

import app.splash.CompletionListener;
import com.wellevel.equalizer.ui.activities.SplashActivity;

/**
 * Moves the splash screen on to the next screen once the app-open ad is done with. kind 1 expects a
 * SplashActivity target.
 */
public final class NavigateCallback implements CompletionListener {
    public final int kind;
    public final Object target;

    public NavigateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A late call, after the activity is finishing or destroyed, opens no new screen.
     */
    public void navigate() {
        Log.d("SplashActivity", "App-open ad dismissed/unavailable, navigating");
        SplashActivity splashActivity = (SplashActivity) this.target;
        if (!splashActivity.isFinishing() && !splashActivity.isDestroyed()) {
            splashActivity.navigateToNextScreen();
        }
    }

    @Override
    public void onComplete() {
        navigate();
    }
}
