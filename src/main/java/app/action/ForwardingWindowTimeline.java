/*
 * Wraps a timeline and post-processes each period it returns. The period's window decides whether
 * the period is reset or only has its f flag set.
 */
package app.action;

public final class ForwardingWindowTimeline extends K0.n_2 {
    public final u0.z_2.c_2 window;

    public ForwardingWindowTimeline(u0.z_2 timeline) {
        super(timeline);
        // The same window object is reused for every f call, so each call overwrites its contents.
        this.window = new u0.z_2.c_2();
    }

    @Override // u0.z_2
    public final u0.z_2.b_2 f(int i, u0.z_2.b_2 period, boolean z) {
        u0.z_2 wrapped = this.b;
        u0.z_2.b_2 result = wrapped.f(i, period, z);
        if (wrapped.m(result.c, this.window, 0L).a()) {
            result.h(period.a, period.b, period.c, period.d, period.e, u0.b_2.c, true);
        } else {
            result.f = true;
        }
        return result;
    }
}
