/*
 * Declares accessors for a consent store, logger, Android context, clock and executor helper.
 */
package app.measurement;

import android.content.Context;

import util.Clock;

public interface Dependencies {
    ConsentStore getStore();
    Logger getLogger();
    Context getContext();
    Clock getClock();
    ExecutorHelper getScheduler();
}
