/*
 * Collects events into a batch alongside their timestamps and keeps a running total size. addEvent
 * decides whether an event fits and also reports whether the batch can take more, using an hour
 * bucket, a total size limit and a count limit from ConfigFlags.
 */
package app.measurement;

import java.util.ArrayList;

public final class EventBatch
{
    public com.google.android.gms.internal.measurement.i2_2 sink;
    public ArrayList timestamps;
    public ArrayList events;
    public long totalSize;
    public final AppMeasurementManager owner;

    public EventBatch(AppMeasurementManager owner)
    {
        this.owner = owner;
    }

    /**
     * Returns false without adding when the event's hour bucket differs from the first event's, or
     * when its size would bring the total to the limit. It also returns false after adding once
     * the count limit is reached.
     */
    public final boolean addEvent(long timestamp, com.google.android.gms.internal.measurement.X1_2 event)
    {
        if (events == null)
        {
            events = new ArrayList();
        }
        if (timestamps == null)
        {
            timestamps = new ArrayList();
        }
        if (!events.isEmpty())
        {
            // Both v() values are divided by 3,600,000. For example, 7,200,000 and 10,799,999 both
            // give 2 and share a batch, while 10,800,000 gives 3 and is refused.
            final long firstHourMs = ((com.google.android.gms.internal.measurement.X1_2) events.get(0)).v() / 1000L / 60L / 60L;
            final long currentHourMs = event.v() / 1000L / 60L / 60L;
            if (firstHourMs != currentHourMs)
            {
                return false;
            }
        }
        long proposedTotalSize = totalSize + event.c();
        AppMeasurementManager manager = owner;
        final boolean batchingEnabled = manager.getFlags().isEnabled(null, ConfigFlags.batchingFlag);
        // With batching enabled, the size limit applies only once the batch already holds an
        // event, so a first event of any size is accepted. With batching disabled, even a first
        // event over the limit is refused.
        if (batchingEnabled)
        {
            if (!events.isEmpty())
            {
                manager.getFlags();
                final int maxBatchTotalSize = Math.max(0, ((Integer) ConfigFlags.maxBatchTotalSize.get(null)).intValue());

                if (proposedTotalSize >= maxBatchTotalSize)
                {
                    return false;
                }
            }
        }
        else
        {
            manager.getFlags();
            final int maxBatchTotalSize = Math.max(0, ((Integer) ConfigFlags.maxBatchTotalSize.get(null)).intValue());

            if (proposedTotalSize >= maxBatchTotalSize)
            {
                return false;
            }
        }
        totalSize = proposedTotalSize;
        events.add(event);
        timestamps.add(Long.valueOf(timestamp));
        int eventCount = events.size();
        manager.getFlags();
        // The count limit is clamped to at least 1. With a limit of 3, the third event is stored
        // and false is returned.
        int maxBatchCount = Math.max(1, ((Integer) ConfigFlags.maxBatchCount.get(null)).intValue());
        if (eventCount >= maxBatchCount)
        {
            return false;
        }
        return true;
    }
}
