// Library internals (R8 merged them into PaddingInsetsListener); kept out of the build.
package app.events;

import callbacks.Signal;

/**
 * A library observer method merged into PaddingInsetsListener.
 */
final class PaddingInsetsListenerLibraryParts {
    @Override
    public void onSignal(Signal signal) {
    }
}
