/*
 * Runs when a connection attempt finishes: it clears the scheduler's service reference, then
 * either connects again at once or, when a config flag is on and the outcome carries one
 * particular error code, schedules the retry on a single-thread scheduled executor after a delay
 * read from another flag.
 */
package app.measurement;

import connection.ConnectionOutcome;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class DelayedStartTask implements Runnable {
  public final ConnectionOutcome request;
  public final ConnectionState owner;

  public DelayedStartTask(ConnectionState connectionState, ConnectionOutcome request) {
    this.request = request;
    this.owner = connectionState;
  }

  @Override
  public final void run() {
    ConnectionState connectionState = this.owner;
    // The old service is dropped before either branch, so both the immediate and the delayed
    // reconnect start without it.
    connectionState.scheduler.service = null;
    AppTaskScheduler appTaskScheduler = connectionState.scheduler;
    // With the flag on, error code 7777 is retried after a delay
    if (((MeasurementApp) appTaskScheduler.app).config.isEnabled(null, MeasurementFlags.delayedReconnect) && this.request.errorCode == 7777) {
      // The executor is built on the first delayed retry and reused after that; with one thread,
      // scheduled retries never run at the same time.
      if (appTaskScheduler.executor == null) {
        appTaskScheduler.executor = Executors.newScheduledThreadPool(1);
      }
      appTaskScheduler.executor.schedule(new AdLifecycleTask(0, this), ((Long) MeasurementFlags.reconnectDelayMs.value(null)).longValue(), TimeUnit.MILLISECONDS);
    } else {
      appTaskScheduler.connect();
    }
  }
}
