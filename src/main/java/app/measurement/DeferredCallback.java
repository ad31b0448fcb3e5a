/*
 * Runnable with two modes fixed by the constructor used. One calls onCallback on the
 * CallbackHost's client. The other clears the Worker's pendingCallback.
 */
package app.measurement;

public final class DeferredCallback implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredCallback(CallbackHost checkpoints, boolean force) {
        this.kind = 0;
        this.target = checkpoints;
    }

    public DeferredCallback(Worker worker) {
        this.kind = 1;
        this.target = worker;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ((CallbackHost) this.target).client.onCallback();
                return;
            default:
                ((Worker) this.target).pendingCallback = null;
        }
    }
}
