/*
 * Supplies the app database for a ShortcutFlowActivity as a no-argument function, passing the
 * application context to getDatabase rather than the activity.
 */
package app.equalizer.viewmodel;

import android.content.Context;
import kotlin.jvm.functions.Function0;

import com.wellevel.equalizer.AppDatabase;
import com.wellevel.equalizer.ui.activities.ShortcutFlowActivity;
import kotlin.jvm.internal.Intrinsics;

// Fournit la base de données de l'application.
public final class ShortcutDatabaseProvider implements Function0<AppDatabase> {
    public final ShortcutFlowActivity activity;

    public ShortcutDatabaseProvider(ShortcutFlowActivity shortcutFlowActivity) {
        this.activity = shortcutFlowActivity;
    }

    @Override
    public final AppDatabase invoke() {
        int i = ShortcutFlowActivity.DEFAULT_VALUE;
        AppDatabase.Companion companion = AppDatabase.companion;
        // The application context lives as long as the process, so the database is not tied to
        // this activity's lifetime.
        Context applicationContext = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return companion.getDatabase(applicationContext);
    }
}
