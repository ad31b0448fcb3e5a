package app.measurement;

import java.io.IOException;
import java.util.Map;

/**
 * Callback invoked when a network call completes.
 */
public interface NetworkCallback {
    /** Called when the requested network operation completes. */
    void onNetworkResult(String originalPath, int httpCode, IOException error,
            byte[] responseBody, Map responseHeaders);
}
