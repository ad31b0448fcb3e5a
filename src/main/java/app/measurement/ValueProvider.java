/*
 * Serves as the base of the corner shapes that DeviceUtils.createProvider returns, and plays two
 * further roles. As a Supplier, its type picks which flag value get returns. As a Transcoder, it
 * turns an animated drawable's decoder data into a byte-array resource. findMatchingValue is a
 * separate static lookup.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.i5;
import com.google.android.gms.internal.measurement.r6_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;

import bytes.BufferUtils;
import crashlog.ErrorLogger;
import engine.ResourceHolder;
import gif.AnimatedDrawable;
import options.TranscodeOptions;
import resource.ByteArrayHolder;
import shape.PathBuilder;
import transcode.Transcoder;

public class ValueProvider implements Supplier, Transcoder {
    public final int type;
    public static ConsentStore sInstance;

    public ValueProvider(int type) {
        this.type = type;
    }

    public void buildCorner(PathBuilder path, float angle, float size) {
        throw null;
    }

    /**
     * Returns target + 1 when target is 0 to 5, and 1 otherwise; e.g. 2 gives 3, while 9 or -1
     * gives 1.
     */
    public final static int findMatchingValue(int target) {
        int[] entries = {1, 2, 3, 4, 5, 6};
        for (int i = 0; i < 6; i++) {
            int entry = entries[i];
            if (entry != 0) {
                if (entry - 1 == target) {
                    return entry;
                }
            } else {
                throw null;
            }
        }
        return 1;
    }

    @Override
    public ResourceHolder transcode(ResourceHolder holder, TranscodeOptions options) {
        // Works on a read-only view of the decoder's data, which has its own position and limit,
        // so the source buffer's position and limit are left as they are.
        ByteBuffer buffer = ((AnimatedDrawable) holder.get()).state.frameLoader.decoder.data.asReadOnlyBuffer();
        // Touches the buffer utilities so they are initialised before use.
        AtomicReference bufferRef = BufferUtils.bufferRef;
        BufferUtils.ArraySlice slice = null;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            slice = new BufferUtils.ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
        }
        byte[] data;
        // The backing array is returned directly only when the slice covers the whole array from
        // offset 0; otherwise a copy is made.
        if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
            data = buffer.array();
        } else {
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            // The copy takes bytes 0 up to limit, whatever the buffer's current position; e.g. a
            // limit of 100 gives a 100-byte array.
            data = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(data);
        }
        return new ByteArrayHolder(data);
    }

    @Override
    public Object get() {
        // Reading the registry makes sure the flags are loaded first.
        List flags = FlagRegistry.flags;
        // Types 0, 1 and 2 each read one value; any other type uses the last branch, which, like
        // type 1, is narrowed to int.
        if (type == 0) {
            return r6_2.E.get().b();
        }
        if (type == 1) {
            return (int) i5.E.get().V();
        }
        if (type == 2) {
            return i5.E.get().c();
        }
        return (int) i5.E.get().h();
    }
}
