/*
 * Immutable holder tying a request name and parameter map to its request type and a settings
 * object.
 */
package app.measurement;

import java.util.Map;

public final class RequestConfig {
    public final String name;
    public final Map params;
    public final RequestType source;
    public final com.google.android.gms.internal.measurement.u2_2 settings;

    public RequestConfig(String name, Map params, RequestType source, com.google.android.gms.internal.measurement.u2_2 settings) {
        this.name = name;
        this.params = params;
        this.source = source;
        this.settings = settings;
    }
}
