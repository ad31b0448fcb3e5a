package app.equalizer.viewmodel;

import android.content.Context;

import com.wellevel.equalizer.AppDatabase;
import com.wellevel.equalizer.ui.activities.ShortcutFlowActivity;

// Fournit la base de données de l'application.
public final class ShortcutDatabaseProvider implements c7.a_2 {
    public final ShortcutFlowActivity activity;

    public ShortcutDatabaseProvider(ShortcutFlowActivity shortcutFlowActivity) {
        this.activity = shortcutFlowActivity;
    }

    /**
     * Each call asks the companion for the database; whether the result is shared is decided
     * there.
     */
    @Override
    public final Object c() {
        int i = ShortcutFlowActivity.DEFAULT_VALUE;
        AppDatabase.Companion companion = AppDatabase.companion;
        // Passes the application context, not the activity itself, to getDatabase.
        Context applicationContext = this.activity.getApplicationContext();
        d7.j_2.e(applicationContext, "getApplicationContext(...)");
        return companion.getDatabase(applicationContext);
    }
}
