/*
 * Single-method callback reporting an upload's status code, any IOException and the response
 * bytes.
 */
package app.measurement;

import java.io.IOException;

public interface UploadCallback {
    void onUploadComplete(int statusCode, IOException error, byte[] response);
}
