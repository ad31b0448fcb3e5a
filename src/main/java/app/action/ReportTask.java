/*
 * A Runnable whose job depends on switching_field. Case 0 forwards an indexed event to n on the h
 * listener of the owner's outer instance. Any other value saves metadata for the session named by
 * key: first a JSON file with the user id, then the map through h, then the list through i. The
 * four fields are stored untyped and cast in run, so each caller must pass the types its case
 * expects.
 */
package app.action;

import android.util.Log;
import android.util.Pair;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class ReportTask implements Runnable {
    public final int switching_field;
    public final Object receiver;
    public final Object key;
    public final Object payload;
    public final Object extras;

    public ReportTask(Object receiver, Object key, Object payload, Object extras, int i) {
        this.switching_field = i;
        this.receiver = receiver;
        this.key = key;
        this.payload = payload;
        this.extras = extras;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0:
                K0.y_2 eventListener = ((androidx.media3.exoplayer.i_2.a_2) this.receiver).this$0.h;
                Pair pair = (Pair) this.key;
                K0.u_2.b_2 periodKey = (K0.u_2.b_2) pair.second;
                Object index = pair.first;
                eventListener.n(((Integer) index).intValue(), periodKey, (K0.p_2) this.payload, (K0.s_2) this.extras);
                return;
            default:
                V5.p_2 controller = (V5.p_2) this.receiver;
                String str = (String) this.key;
                Map map = (Map) this.payload;
                List list = (List) this.extras;
                String reference = controller.g.getReference();
                V5.h_2 metadataStore = controller.a;
                // The user-id file is written only when controller.g holds a reference. The map
                // and list steps run either way. The reference is read a second time to get the
                // value that is written.
                if (reference != null) {
                    String userId = controller.g.getReference();
                    // The file comes from metadataStore.a, under the session key str with the name
                    // "user-data". FileOutputStream opens it without append, so any existing
                    // content is replaced.
                    File userDataFile = metadataStore.a.b(str, "user-data");
                    BufferedWriter bufferedWriter = null;
                    try {
                        JSONObject userJson = new V5.g_2();
                        userJson.put("userId", userId);
                        String string = userJson.toString();
                        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(userDataFile), V5.h_2.b));
                        bufferedWriter.write(string);
                        bufferedWriter.flush();
                    } catch (Exception e) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
                    } finally {
                        // Runs even after a failure. bufferedWriter is still null if opening the
                        // stream threw.
                        T5.g_2.b(bufferedWriter, "Failed to close user metadata file.");
                    }
                }
                // An empty map or list skips its write. A null map or list throws a
                // NullPointerException at this check.
                if (!map.isEmpty()) {
                    metadataStore.h(str, map, false);
                }
                if (!list.isEmpty()) {
                    metadataStore.i(str, list);
                    return;
                }
                return;
        }
    }
}
