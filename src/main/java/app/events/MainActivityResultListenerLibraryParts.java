// Library internals (R8 merged them into MainActivityResultListener); kept out of the build.
package app.events;

import E0.b_2;

/**
 * The media3 listener-event side of MainActivityResultListener: its event constructor and b().
 */
final class MainActivityResultListenerLibraryParts {
    Object target;

    // MainActivityResultListener's constructor for media3 events.
    public MainActivityResultListener(b_2.a_2 eventTime, u0.v_2 value) {
        this.target = value;
    }

    @Override
    public void b(Object listener) {
        ((b_2) listener).c((u0.v_2) target);
    }
}
