/*
 * Computes the next retry time for a manager as the current wall-clock time plus a delay that
 * doubles with each attempt, capped by a configured maximum.
 */
package app.measurement;

import util.ClockSource;
import validation.Validator;

public final class DelayCalculator
{
    public int attempts;
    public long delay;
    public final AppMeasurementManager owner;

    public DelayCalculator(AppMeasurementManager owner)
    {
        this.owner = owner;
        // attempts is set before computeDelay runs, so the initial delay is the base retryDelay
        // with no doubling.
        attempts = 1;
        delay = computeDelay();
    }

    public final long computeDelay()
    {
        final AppMeasurementManager manager = owner;
        Validator.validate(manager);
        long delay = ((Long) ConfigFlags.retryDelay.get(null)).longValue();
        long delayLimit = ((Long) ConfigFlags.maxRetryDelay.get(null)).longValue();
        // The delay doubles attempts minus 1 times and stops early once it reaches the limit. For
        // example, with base 1000, limit 3000 and attempts 3, the loop gives 2000 then 4000, and
        // min returns 3000.
        for (int i = attempts; i > 1; i--)
        {
            delay += delay;
            if (delay >= delayLimit)
            {
                break;
            }
        }
        ClockSource clock = (ClockSource) manager.getClock();
        clock.getClass();
        return System.currentTimeMillis() + Math.min(delay, delayLimit);
    }
}
