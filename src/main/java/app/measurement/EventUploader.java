/*
 * Rate-limits uploads of a single measurement event record through an UploadClient. sendBatch
 * compares the elapsed-realtime clock with the last recorded upload time and returns early inside
 * the 30-minute window. Otherwise it builds one UploadEvent from its arguments, uploads it as a
 * one-item EventBatch, and attaches an OfflineSignalWriter listener given the start time and this
 * uploader.
 */
package app.measurement;

import android.content.Context;
import android.os.SystemClock;

import api.BaseClient;
import client.UploadClient;
import common.ClientOptions;
import common.EventBatch;
import common.UploadEvent;
import tasks.CallbackExecutors;
import tasks.PendingTask;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Uploads a measurement API call record, at most once every 30 minutes.
 */
public final class EventUploader {
    /**
     * -1 means no upload has been recorded; nothing in this class writes it after construction.
     */
    public final AtomicLong lastUploadTime = new AtomicLong(-1);
    public final UploadClient apiClient;
    public final MeasurementApp measurementContext;

    public static EventUploader instance;

    public EventUploader(
            Context context,
            MeasurementApp measurementContext) {
        ClientOptions credentials = new ClientOptions("measurement:api");
        this.apiClient = new UploadClient(context, UploadClient.API, credentials, BaseClient.Settings.DEFAULT);
        this.measurementContext = measurementContext;
    }

    public final synchronized void sendBatch(int eventType, int count, long sizeEstimate, long timestamp) {
        measurementContext.clock.getClass();
        // elapsedRealtime counts from boot and ignores wall-clock changes. For example, a last
        // upload at 1,000,000 and now at 2,800,000 differ by exactly 1,800,000 ms, which still
        // skips, while 2,800,001 uploads.
        long now = SystemClock.elapsedRealtime();
        // Skip while the last recorded upload is at most 30 minutes old.
        if (lastUploadTime.get() != -1 && now - lastUploadTime.get() <= TimeUnit.MINUTES.toMillis(30)) {
            return;
        }
        UploadEvent event = new UploadEvent(
                36301,
                eventType,
                0,
                sizeEstimate,
                timestamp,
                null,
                null,
                0,
                count
        );
        PendingTask task = apiClient.upload(new EventBatch(0, Arrays.asList(event)));
        OfflineSignalWriter callback = new OfflineSignalWriter(now, this);
        task.getClass();
        task.addListener(CallbackExecutors.DEFAULT, callback);
    }
}
