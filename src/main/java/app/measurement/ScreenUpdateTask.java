/*
 * Updates the manager's record of the current screen on its worker thread. A null screenName means
 * clear: the stored attribute is dropped only if no key is stored or the stored key equals
 * previousScreen. Otherwise a new UserAttribute built from timestamp, class and name replaces both
 * key and attribute unconditionally.
 */
package app.measurement;

public final class ScreenUpdateTask implements Runnable {
    public final String screenName;
    public final String previousScreen;
    public final String screenClass;
    public final long timestamp;
    public final ServiceHolder owner;

    public ScreenUpdateTask(ServiceHolder serviceHolder, String screenName, String previousScreen, String screenClass, long timestamp) {
        super();
        this.screenName = screenName;
        this.previousScreen = previousScreen;
        this.screenClass = screenClass;
        this.timestamp = timestamp;
        this.owner = serviceHolder;
    }

    @Override
    public final void run() {
        String previousScreen = this.previousScreen;
        ServiceHolder holder = this.owner;
        String screenName = this.screenName;
        // Example: with lastKey "home", a previousScreen of "cart" leaves both fields as they are,
        // while a previousScreen of "home" keeps lastKey at "home" and clears lastAttribute.
        if (screenName == null) {
            AppMeasurementManager manager = holder.manager;
            manager.getWorker().checkOnWorkerThread();
            String lastKey = manager.lastKey;
            if (lastKey == null || lastKey.equals(previousScreen)) {
                manager.lastKey = previousScreen;
                manager.lastAttribute = null;
            }
            return;
        }

        UserAttribute record = new UserAttribute(
                timestamp, screenClass, screenName);

        AppMeasurementManager manager = holder.manager;

        // In both paths the worker check comes before any read or write of lastKey and
        // lastAttribute.
        manager.getWorker().checkOnWorkerThread();

        String lastKey = manager.lastKey;
        if (lastKey != null) {
            lastKey.equals(previousScreen);
        }

        manager.lastKey = previousScreen;
        manager.lastAttribute = record;
    }
}
