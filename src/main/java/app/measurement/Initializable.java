/*
 * Base for components that must run onInitialize exactly once before use. Construction bumps the
 * manager's created count, and initialize bumps its initialized count. If onInitialize throws, the
 * flag stays false and checkInitialized keeps failing.
 */
package app.measurement;

public abstract class Initializable extends ComponentBase {
    public boolean initialized;

    public Initializable(AppMeasurementManager manager) {
        super(manager);
        this.manager.createdCount++;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        manager.initializedCount++;
        initialized = true;
    }

    public abstract void onInitialize();
}
