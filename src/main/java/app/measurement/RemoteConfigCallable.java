/*
 * Defers the building of a function object named "internal.remoteConfig" until it is called,
 * binding the config source and key given at construction.
 */
package app.measurement;

import com.google.android.gms.internal.ads.Kx;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {
    public final ConfigSource source;
    public final String key;

    public RemoteConfigCallable(ConfigSource configSource, String str) {
        this.source = configSource;
        this.key = str;
    }

    @Override
    public final Object call() {
        ConfigSource configSource = this.source;
        String str = this.key;
        // Each call builds a fresh Kx and function object; nothing is cached between calls.
        Kx kx = new Kx(configSource, str);
        com.google.android.gms.internal.measurement.k4_2 function = new com.google.android.gms.internal.measurement.k4_2("internal.remoteConfig");
        // The function exposes a single "getValue" entry that wraps the Kx built from source and
        // key.
        function.E.put("getValue", new com.google.android.gms.internal.measurement.L3_2(kx));
        return function;
    }
}
