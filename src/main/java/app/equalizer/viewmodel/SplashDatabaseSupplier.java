/*
 * Zero-argument function whose behaviour depends on kind. With 0 it moves a SplashActivity on to
 * the next screen and returns Unit; with any other value it returns the app database built from a
 * ConnectedDeviceViewModel's application.
 */
package app.equalizer.viewmodel;

import android.util.Log;
import kotlin.jvm.functions.Function0;

import app.connecteddevice.ConnectedDeviceViewModel;
import com.wellevel.equalizer.AppDatabase;
import com.wellevel.equalizer.ui.activities.SplashActivity;
import kotlin.Unit;

// Cas 0 : passe à l'écran suivant après l'interstitiel ; sinon fournit la base de données.
public final class SplashDatabaseSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public SplashDatabaseSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = SplashActivity.DEFAULT_VALUE;
                Log.d("SplashActivity", "Interstitial dismissed/unavailable, navigating");
                SplashActivity splashActivity = (SplashActivity) this.target;
                // Navigation is skipped when the activity is finishing or destroyed, so a late
                // callback after the user has left does not open a new screen.
                if (!splashActivity.isFinishing() && !splashActivity.isDestroyed()) {
                    splashActivity.navigateToNextScreen();
                }
                return Unit.INSTANCE;
            default:
                // In this branch target must be a ConnectedDeviceViewModel, and the result is the
                // database rather than Unit.
                ConnectedDeviceViewModel connectedDeviceViewModel = (ConnectedDeviceViewModel) this.target;
                AppDatabase.Companion companion = AppDatabase.companion;
                return companion.getDatabase(connectedDeviceViewModel.application);
        }
    }
}
