// Library internals (R8 merged them into DeferredTask); kept out of the build.
package app.events;

import E0.C_2;
import E0.b_2;
import E0.d_2;

/**
 * The library branches of DeferredTask.run(): kind 0 (media3 analytics collector) and kind 2.
 */
final class DeferredTaskLibraryParts {
    void run(Object target, int kind) {
        switch (kind) {
            case 0:
                {
                    C_2 collector = (C_2) target;
                    // The event time is read once and used both in the call and in the d_2 it
                    // carries.
                    b_2.a_2 eventTime = collector.p();
                    collector.n0(eventTime, 1028, new d_2(eventTime));
                    // Runs only after the event has been passed to n0.
                    collector.I.d();
                    return;
                }
            case 2:
                ((m6.c_2) target).c();
                return;
        }
    }
}
