/*
 * Fetches conditional properties for an origin and name from a connected service and hands them to
 * a thread waiting on the shared AtomicReference. run() holds that reference's monitor throughout,
 * stores either the service's list or an empty list, and calls notify() in finally, so the waiter
 * is woken whether the call succeeded, the service was absent or a RemoteException occurred.
 * notifyComplete() on the owner runs only after a successful fetch.
 */
package app.measurement;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertyFetchTask
implements Runnable {
    public final String origin;

    public final AtomicReference resultRef;
    public final String name;
    public final ConditionalPropertyListener listener;
    public final ConditionalPropertyOwner owner;

    public ConditionalPropertyFetchTask(ConditionalPropertyOwner owner, AtomicReference resultRef, String origin, String name, ConditionalPropertyListener listener) {
       this.resultRef = resultRef;
        this.origin = origin;
        this.name = name;
        this.listener = listener;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AtomicReference atomicReference = this.resultRef;
        // notify() is legal only while holding this monitor, and a thread blocked in wait() on the
        // same reference resumes only after run() leaves this block.
        synchronized (atomicReference) {
            try {
                ConditionalPropertyOwner propertyOwner = this.owner;
                ConditionalPropertyService conditionalPropertyService = propertyOwner.service;
                // Without a service the result is set to an empty list, so the waiter gets a list
                // rather than whatever the reference held before.
                if (conditionalPropertyService == null) {
                    Logger logger = ((AppRuntime) propertyOwner.runtime).logger;
                    AppRuntime.requireNotNull(logger);
                    logger.errors.error("(legacy) Failed to get conditional properties; not connected to service", null, this.origin, this.name);
                    atomicReference.set(Collections.emptyList());
                } else {
                    if (TextUtils.isEmpty(null)) {
                        atomicReference.set(conditionalPropertyService.getPropertiesForListener(this.origin, this.name, this.listener));
                    } else {
                        atomicReference.set(conditionalPropertyService.getProperties(null, this.origin, this.name));
                    }
                    propertyOwner.notifyComplete();
                }
            } catch (RemoteException remoteException) {
                // A failed remote call is logged with the exception and likewise leaves an empty
                // list as the result.
                Logger logger = ((AppRuntime) this.owner.runtime).logger;
                AppRuntime.requireNotNull(logger);
                logger.errors.error("(legacy) Failed to get conditional properties; remote exception", null, this.origin, remoteException);
                this.resultRef.set(Collections.emptyList());
            } finally {
                // Wakes the thread waiting on the result
                this.resultRef.notify();
            }
        }
    }
}
