/*
 * Records that an ad became visible, on the owner's worker thread. Each visible ad id is counted
 * in the owner's map, and the first-visible time is stamped when the map was empty. A newly seen
 * id also gets its start time stored.
 */
package app.measurement;

public final class AdVisibleTask implements Runnable {
    public final String adId;
    public final long timestamp;
    public final EventSink owner;

    public AdVisibleTask(EventSink owner, String adId, long timestamp) {
        this.adId = adId;
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        EventSink owner = this.owner;
        owner.checkOnWorkerThread();
        String adId = this.adId;
        common.Validator.checkNotEmpty(adId);
        collection.CompactMap visible = owner.adCounts;
        boolean empty = visible.isEmpty();
        long timestamp = this.timestamp;
        if (empty) {
            owner.firstAdVisibleTime = timestamp;
        }
        Integer integer = (Integer) visible.get(adId);
        if (integer != null) {
            visible.put(adId, integer.intValue() + 1);
        } else if (visible.count >= 100) {
            Logger logger = ((AppRuntime) owner.runtime).logger;
            AppRuntime.ensureReady(logger);
            logger.error.log("Too many ads visible");
        } else {
            visible.put(adId, 1);
            owner.adStartTimes.put(adId, Long.valueOf(timestamp));
        }
    }
}
