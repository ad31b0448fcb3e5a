/*
 * Runnable whose type, fixed at construction, picks one of five deferred actions and decides how
 * target is cast. Type 3 applies the theme to a Context, and types other than 0 to 3 set an
 * AtomicBoolean to true. Type 1 counts down pending flushes on a CodecCallback.
 */
package app.support;

import android.content.Context;

import codec.CodecCallback;
import delegate.ThemeApplier;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredAction implements Runnable {

    public final int type;
    public final Object target;

    public DeferredAction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((androidx.media3.ui.b_2) this.target).f(false);
                break;
            case 1:
                CodecCallback codecCallback = (CodecCallback) this.target;
                // Works under the callback's lock and does nothing once it is shut down. It
                // decrements pendingFlushCount: a count of 2 drops to 1 with no call, a count of 1
                // reaching exactly 0 calls onFlushed, and a count that goes below 0 reports an
                // IllegalStateException through onError.
                synchronized (codecCallback.lock) {
                    if (!codecCallback.shutDown) {
                        long remaining = codecCallback.pendingFlushCount - 1;
                        codecCallback.pendingFlushCount = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                codecCallback.onError(new IllegalStateException());
                                break;
                            } else {
                                codecCallback.onFlushed();
                                break;
                            }
                        }
                    }
                }
                break;
            case 2:
                ((com.google.android.material.timepicker.c_2) this.target).h();
                break;
            case 3:
                ThemeApplier.apply((Context) this.target);
                break;
            default:
                ((AtomicBoolean) this.target).set(true);
                break;
        }
    }
}
