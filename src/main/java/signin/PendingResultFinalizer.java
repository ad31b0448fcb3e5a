/*
 * Runs BasePendingResult.f on the held result's d field when this object is finalized; the JVM
 * decides when finalization happens, or whether it happens at all.
 */
package signin;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultFinalizer
{
    public final BasePendingResult pendingResult;

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.f(pendingResult.d);
        super.finalize();
    }

    public PendingResultFinalizer(BasePendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }
}
