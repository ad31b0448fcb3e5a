package app.equalizer.viewmodel;

import android.content.Context;

import com.wellevel.equalizer.AppDatabase;
import com.wellevel.equalizer.ui.activities.TransparentServiceLauncherActivity;

// Fournit la base de données de l'application.
public final class ServiceLauncherDatabaseProvider implements c7.a_2 {
    public final TransparentServiceLauncherActivity activity;

    public ServiceLauncherDatabaseProvider(TransparentServiceLauncherActivity transparentServiceLauncherActivity) {
        this.activity = transparentServiceLauncherActivity;
    }

    /**
     * Each call asks the companion for the database; whether the result is shared is decided
     * there.
     */
    @Override
    public final Object c() {
        int i = TransparentServiceLauncherActivity.zeroValue;
        AppDatabase.Companion companion = AppDatabase.companion;
        // Passes the application context, not the activity itself, to getDatabase.
        Context applicationContext = this.activity.getApplicationContext();
        d7.j_2.e(applicationContext, "getApplicationContext(...)");
        return companion.getDatabase(applicationContext);
    }
}
