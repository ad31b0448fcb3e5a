/*
 * Holds the starting settings for one measurement instance: the application context, a session id
 * and, when a config object is given, values copied from its fields I, H, G, F, E, K and J. When
 * no config object is given, collectionEnabled stays true, dataCollectionEnabled stays null and
 * the other fields keep their zero or null defaults.
 */
package app.measurement;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.internal.measurement.l0_2;

import validation.Validator;

public final class AppMeasurementConfig {
    public String appId;
    public String appInstanceId;
    public boolean collectionEnabled = true;
    public final Context context;
    public String measurementId;
    public final Long sessionId;
    public l0_2 settings;
    public Boolean dataCollectionEnabled;
    public long timestamp;
    public String trackingId;

    public AppMeasurementConfig(Context context, l0_2 config, Long sessionId) {
        Validator.checkNotNull(context);
        // Only the application context of the argument is stored. Both the argument and its
        // application context must be non-null before anything is assigned.
        Context applicationContext = context.getApplicationContext();
        Validator.checkNotNull(applicationContext);
        this.context = applicationContext;
        this.sessionId = sessionId;
        if (config != null) {
            this.settings = config;
            this.appId = config.I;
            this.appInstanceId = config.H;
            this.measurementId = config.G;
            this.collectionEnabled = config.F;
            this.timestamp = config.E;
            this.trackingId = config.K;
            BaseBundle baseBundle = config.J;
            if (baseBundle != null) {
                // dataCollectionEnabled is set only when the bundle exists. A bundle without the
                // key yields true, and a missing bundle leaves the field null.
                this.dataCollectionEnabled = baseBundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
