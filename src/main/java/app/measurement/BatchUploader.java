/*
 * Sends a serialized measurement batch and reports connectivity. uploadBatch parses the configured
 * URL and serializes the batch. It posts an OpenAppleMusicListener carrying the app id, URL,
 * bytes, extra params and callback to the event bus, which performs the work. Initialization does
 * nothing beyond the base class.
 */
package app.measurement;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

public final class BatchUploader extends Initializable {
    public BatchUploader(AppMeasurementManager runtime) {
        super(runtime);
    }

    @Override
    public final void onInitialize() {
    }

    public final void uploadBatch(String gmpAppId, RequestConfig config, com.google.android.gms.internal.measurement.g2_2 batch, NetworkCallback callback) {
        MeasurementApp app = (MeasurementApp) this.runtime;
        String url = config.url;
        checkReady();
        checkInitialized();
        try {
            // Parsing through URI before toURL rejects bad syntax with URISyntaxException; a
            // non-absolute URI or unknown scheme raises IllegalArgumentException or
            // MalformedURLException. Each is caught below, so the batch is dropped and the
            // callback is never invoked.
            URL urlObj = new URI(url).toURL();
            FeatureFlags.initialize();
            byte[] serialized = batch.h();
            EventBus eventBus = app.eventBus;
            MeasurementApp.ensureReady(eventBus);
            Map<String, String> extra = config.params;
            OpenAppleMusicListener task = new OpenAppleMusicListener(
                    this,
                    gmpAppId,
                    urlObj,
                    serialized,
                    extra != null ? extra : Collections.emptyMap(),
                    callback);
            eventBus.post(task);
        } catch (IllegalArgumentException | MalformedURLException | URISyntaxException e) {
            Logger logger = app.logger;
            MeasurementApp.ensureReady(logger);
            logger.errorLog.logWithIdentity(Logger.identityFor(gmpAppId), url, "Failed to parse URL. Not uploading MeasurementBatch. appId");
        }
    }

    public final boolean isNetworkConnected() {
        checkInitialized();
        ConnectivityManager cm = (ConnectivityManager)
                ((MeasurementApp) this.runtime).context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stays null when no ConnectivityManager is available or the query throws
        // SecurityException; both cases report not connected.
        NetworkInfo active = null;
        if (cm != null) {
            try {
                active = cm.getActiveNetworkInfo();
            } catch (SecurityException ignored) {
                active = null;
            }
        }
        return active != null && active.isConnected();
    }
}
