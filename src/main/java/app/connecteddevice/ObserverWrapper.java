/*
 * Adapts ListObserver to androidx's Observer. onChanged forwards each value, and equals and
 * hashCode delegate to the wrapped function. Two wrappers around the same ListObserver therefore
 * count as one observer when LiveData compares them.
 */
package app.connecteddevice;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final app.connecteddevice.ListObserver observer;

    public ObserverWrapper(app.connecteddevice.ListObserver listObserver) {
        this.observer = listObserver;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.observer;
    }

    @Override
    public final void onChanged(Object obj) {
        this.observer.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Matches only other Observer instances that also expose a function delegate, comparing
        // the wrapped functions rather than the wrappers.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return this.observer.equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the wrapped function, so it stays consistent with equals.
        return this.observer.hashCode();
    }
}
