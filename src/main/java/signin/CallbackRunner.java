/*
 * Runnable that holds the gP callback given to its constructor, so that callback can be passed
 * around as a task.
 */
package signin;

import com.google.android.gms.internal.ads.gP;

public final class CallbackRunner implements Runnable {

    public final gP callback;

    public CallbackRunner(SignInDialogHandler handler, gP callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        throw null;
    }
}
