/*
 * Adapts several callback interfaces, with `kind` choosing how `c` resolves a component. Static
 * helpers fetch a `ViewModel` from a provider, concatenate strings, and wrap a builder before
 * handing it to a target. `b` only casts its listener, and `h` ignores its input and returns a
 * result built from null.
 */
package app.events;

import E0.b_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.p0_2;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class ComponentAdapter implements x0.o_2.a_2, N5.d_2, I4.h_2 {
    // Selects which of the shared behaviours this instance provides.
    public final int kind;

    public ComponentAdapter(int kind) {
        this.kind = kind;
    }

    public ComponentAdapter(b_2.a_2 eventTime, K0.p_2 info, K0.s_2 data) {
        this.kind = 1;
    }

    public ComponentAdapter(b_2.a_2 eventTime, boolean flag, int value) {
        this.kind = 0;
    }

    /**
     * A null `modelClass` fails the named check before `provider.c` is asked for the model with
     * the converted class and the extras.
     */
    public static ViewModel getViewModel(p0_2 provider, d7.d_2 modelClass, q0.b_2 extras) {
        d7.j_2.f(modelClass, "modelClass");
        return provider.c(F4.P.k(modelClass), extras);
    }

    /**
     * Returns the builder's whole content, including any text it already held.
     */
    public static String appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /**
     * Builds a new `u0.m_2` from the builder and passes it to `target.b`.
     */
    public static void submitBuilt(u0.m_2.a_2 builder, R0.H_2 target) {
        target.b(new u0.m_2(builder));
    }

    @Override
    public void b(Object value) {
        int kind = this.kind;
        b_2 listener = (b_2) value;
        switch (kind) {
            case 0:
                {
                    listener.getClass();
                    return;
                }
            default:
                {
                    listener.getClass();
                    return;
                }
        }
    }

    @Override
    public Object c(N5.x_2 container) {
        switch (kind) {
            case 3:
                {
                    N5.q_2<ScheduledExecutorService> scheduledExecutor = ExecutorsRegistrar.a;
                    return O5.s_2.INSTANCE;
                }
            default:
                return TransportRegistrar.b(container);
        }
    }

    @Override
    public I4.i_2 h(Object result) {
        com.google.firebase.remoteconfig.internal.c_2.a_2 response = (com.google.firebase.remoteconfig.internal.c_2.a_2) result;
        return I4.l_2.e(null);
    }
}
