/*
 * Serves two callbacks over one stored owner and timestamp. As a failure listener it records the
 * timestamp as an EventUploader's last upload time. As a qM it writes an offline request into an
 * SQLite database. Each method casts owner to its own type, so an instance only works for the
 * callback that matches the owner it was built with.
 */
package app.measurement;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.DD;
import com.google.android.gms.internal.ads.H80;
import com.google.android.gms.internal.ads.ID;
import com.google.android.gms.internal.ads.ad;
import com.google.android.gms.internal.ads.qM;

import adutil.FeatureState;
import tasks.FailureListener;

public final class OfflineSignalWriter implements FailureListener, qM {
    public final Object owner;
    public final long timestamp;

    public OfflineSignalWriter(long time, Object owner) {
        this.owner = owner;
        this.timestamp = time;
    }

    @Override
    public final void onFailure(Exception exc) {
        ((EventUploader) this.owner).lastUploadTime.set(this.timestamp);
    }

    @Override
    public final Object e_5(Object obj) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // When the feature is disabled the database is left untouched; null is returned either
        // way.
        if (!((FeatureState) ((DD) this.owner).E).isDisabled()) {
            H80 builder = ad.W();
            builder.l();
            ((ad) builder.E).R(this.timestamp);
            byte[] payload = ((ad) builder.n()).a();
            // Only the row named total_requests is bumped, and if no such row exists the update
            // changes nothing. The payload is serialized first, then the counter is bumped before
            // ID.b receives the database, timestamp and payload.
            sQLiteDatabase.execSQL("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = 'total_requests'");
            ID.b(sQLiteDatabase, this.timestamp, payload);
        }
        return null;
    }
}
