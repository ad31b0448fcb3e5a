/*
 * Sends JavaScript call strings into an `Li` view through its `s` method. `dispatchCall` writes
 * `function(argument);`, and `dispatchEvent` calls `window.AFMA_ReceiveMessage` with the event
 * name and a JSON payload. When that global is absent, a no-op function runs instead. Constructors
 * fix `kind` at 2, 0 or 1, and `b` only casts its argument.
 */
package app.events;

import E0.b_2;
import E0.g_2;

import com.google.android.gms.internal.ads.Li;

import java.util.HashMap;

import org.json.JSONObject;

public final class AfmaMessageDispatcher implements x0.o_2.a_2, y5.d_2 {

    // Selects which of the shared behaviours this instance provides.
    public final int kind;

    public AfmaMessageDispatcher() {
        this.kind = 2;
    }

    public AfmaMessageDispatcher(b_2.a_2 eventTime, D0.e_2 counters) {
        this.kind = 0;
    }

    public AfmaMessageDispatcher(b_2.a_2 eventTime, u0.p_2 format, int value) {
        this.kind = 1;
    }

    public static void dispatchCall(Li view, String function, String argument) {
        // The capacity is only a sizing hint and does not change the text. Function "f" with
        // argument "x" gives "f(x);", and a null argument gives "f(null);".
        int capacity = g_2.a(function, 1, String.valueOf(argument).length());
        view.s(ComponentAdapter.appendAll(new StringBuilder(capacity + 2), function, "(", argument, ");"));
    }

    public static void dispatchEvent(Li view, String event, JSONObject data) {
        String json = data.toString();
        // The event name is placed between single quotes as given. For example, event "load" with
        // an empty object gives `(window.AFMA_ReceiveMessage || function() {})('load',{});`.
        StringBuilder sb = new StringBuilder("(window.AFMA_ReceiveMessage || function() {})('");
        sb.append(event);
        sb.append("',");
        sb.append(json);
        sb.append(");");
        // The same text is logged and then sent to the view.
        X3.m_2.a("Dispatching AFMA event: ".concat(sb.toString()));
        view.s(sb.toString());
    }

    public static String appendThree(StringBuilder builder, String prefix, int value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * If both keys are equal, the second value overwrites the first.
     */
    public static void putTwo(HashMap map, String firstKey, Integer firstValue, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    @Override
    public Object apply(Object value) {
        return ((R0.n_2) value).b().getClass().getSimpleName();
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
}
