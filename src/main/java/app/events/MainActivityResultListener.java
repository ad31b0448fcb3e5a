package app.events;

import E0.b_2;

import com.wellevel.equalizer.ui.activities.MainActivity;

/**
 * target is a u0.v_2 for b and a MainActivity for d; each method casts without checking.
 */
public final class MainActivityResultListener implements x0.o_2.a_2, g.b_2 {

    public final Object target;

    public MainActivityResultListener(b_2.a_2 eventTime, u0.v_2 value) {
        this.target = value;
    }

    public MainActivityResultListener(MainActivity activity) {
        this.target = activity;
    }

    @Override
    public void b(Object listener) {
        ((b_2) listener).c((u0.v_2) target);
    }

    @Override
    public void d(Object value) {
        g.a_2 result = (g.a_2) value;
        int state = MainActivity.sharedState;
        // Rejects a null result before its code is read.
        d7.j_2.f(result, "result");
        // -1 is the "OK" result code.
        if (result.D == -1) {
            ((MainActivity) target).onResultOk();
        }
    }
}
