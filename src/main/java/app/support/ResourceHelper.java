/*
 * Bundles unrelated helpers. The static methods fetch a drawable, claim a reusable suspended call
 * for a continuation, and format a color as an rgba string. The instance implements three
 * interfaces: getValue returns a config value chosen by kind, get builds a fixed retry schedule
 * policy, and encode writes a ByteBuffer to a file. kind matters only to getValue.
 */
package app.support;

import app.measurement.ConfigFlags;
import app.measurement.Supplier;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import bytes.ByteBufferFiles;
import clock.WallClock;
import compat.DeviceInfo;
import coroutine.core.ActiveState;
import coroutine.core.CompletedState;
import coroutine.core.SuspendedCall;
import dispatch.DispatchMarkers;
import dispatch.DispatchedCall;
import encoding.DataEncoder;
import encoding.EncodeOptions;
import marker.Marker;
import provider.InstanceProvider;
import scheduling.FixedSchedulePolicy;
import scheduling.RetryWindow;
import scheduling.SchedulePolicy;
import suspension.Resumable;
import transport.SendPriority;
import widget.DrawableManager;

import com.google.android.gms.internal.measurement.A6_2;
import com.google.android.gms.internal.measurement.B6_2;
import com.google.android.gms.internal.measurement.i5;
import com.google.android.gms.internal.measurement.u6_2;
import com.google.android.gms.internal.measurement.v6_2;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class ResourceHelper implements Supplier, InstanceProvider, DataEncoder {
    public final int kind;

    public ResourceHelper(int kind) {
        this.kind = kind;
    }
    /**
     * Loads through the shared DrawableManager instance and does not call the Resources API
     * directly.
     */
    public static Drawable loadDrawable(Context context, int resId) {
        DrawableManager manager = DrawableManager.getInstance();
        return manager.getDrawable(context, resId);
    }


    /**
     * A continuation that is not a DispatchedCall always gets a new SuspendedCall in mode 1. For a
     * DispatchedCall the method claims REUSABLE_STATE. A SuspendedCall parked there is reused when
     * it can be reset; otherwise a new one is made in mode 2.
     */
    public static final SuspendedCall claimWaiter(Resumable continuation) {
        if (!(continuation instanceof DispatchedCall)) {
            return new SuspendedCall<>(1, continuation);
        }
        DispatchedCall dispatched = (DispatchedCall) continuation;
        SuspendedCall waiter;
        loop0:
        while (true) {
            AtomicReferenceFieldUpdater stateUpdater = DispatchedCall.REUSABLE_STATE;
            Object value = stateUpdater.get(dispatched);
            Marker claimed = DispatchMarkers.CLAIMED;
            // An empty slot is marked claimed with nothing to reuse, which leads to a new
            // SuspendedCall in mode 2.
            if (value == null) {
                stateUpdater.set(dispatched, claimed);
                waiter = null;
                break;
            }
            if (value instanceof SuspendedCall) {
                // The swap is retried while the field still holds the same object; if another
                // thread changes it, the outer loop reads it again.
                do {
                    if (stateUpdater.compareAndSet(dispatched, value, claimed)) {
                        waiter = (SuspendedCall) value;
                        break loop0;
                    }
                } while (stateUpdater.get(dispatched) == value);
                continue;
            }
            // Claimed or failed states are read again until they change.
            if (value != claimed && !(value instanceof Throwable)) {
                throw new IllegalStateException(("Inconsistent state " + value).toString());
            }
        }
        if (waiter != null) {
            AtomicReferenceFieldUpdater waiterState = SuspendedCall.STATE;
            Object state = waiterState.get(waiter);
            // A waiter already completed with a resume token cannot be reused, so its claim is
            // released and a new call is built.
            if (state instanceof CompletedState && ((CompletedState) state).resumeToken != null) {
                waiter.releaseClaim();
            } else {
                // A reused waiter has its decision field reset and its state put back to active
                // before it is returned.
                SuspendedCall.DECISION.set(waiter, 536870911);
                waiterState.set(waiter, ActiveState.INSTANCE);
                return waiter;
            }
        }
        return new SuspendedCall<>(2, continuation);
    }

    /**
     * For example, an ARGB color of 0x80FF0000 gives red 255, green 0, blue 0 and alpha 128/255,
     * which formats as "rgba(255,0,0,0.502)".
     */
    public static String toRgbaString(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        double alpha = Color.alpha(color) / 255.0;
        Object[] args = {Integer.valueOf(red), Integer.valueOf(green), Integer.valueOf(blue), Double.valueOf(alpha)};
        int sdkLevel = DeviceInfo.sdkLevel;
        // Locale.US keeps '.' as the decimal mark whatever the device locale is.
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", args);
    }


    @Override
    public Object getValue() {
        // Kinds 1 to 4 each read a different source, and any other kind falls to the last case.
        // Kind 4 casts its value to int before boxing.
        switch (this.kind) {
            case 1: {
                List flags = ConfigFlags.registered;
                return ((B6_2) A6_2.E.D.D).a();
            }
            case 2: {
                List flags = ConfigFlags.registered;
                return ((v6_2) u6_2.E.D.D).a();
            }
            case 3: {
                List flags = ConfigFlags.registered;
                return i5.E.get().B();
            }
            case 4: {
                List flags = ConfigFlags.registered;
                return (int) i5.E.get().n();
            }
            default: {
                List flags = ConfigFlags.registered;
                return i5.E.get().R();
            }
        }
    }

    @Override
    public Object get() {
        // Builds one retry window for each of three send priorities. DEFAULT gets 30000 and
        // 86400000, HIGHEST gets 1000 and 86400000, and VERY_LOW gets 86400000 twice plus the
        // DEVICE_IDLE condition.
        WallClock clock = new WallClock();
        HashMap map = new HashMap();
        SendPriority defaultPriority = SendPriority.DEFAULT;
        Set set = Collections.emptySet();
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(defaultPriority, new RetryWindow(30000L, 86400000L, set));
        SendPriority highestPriority = SendPriority.HIGHEST;
        Set set2 = Collections.emptySet();
        if (set2 == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(highestPriority, new RetryWindow(1000L, 86400000L, set2));
        SendPriority lowestPriority = SendPriority.VERY_LOW;
        Set set3 = (Set) Collections.emptySet();
        if (set3 == null) {
            throw new NullPointerException("Null flags");
        }
        SchedulePolicy.Condition[] conditions = {SchedulePolicy.Condition.DEVICE_IDLE};
        Set idleConditions = Collections.unmodifiableSet(new HashSet(Arrays.asList(conditions)));
        if (idleConditions == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(lowestPriority, new RetryWindow(86400000L, 86400000L, idleConditions));
        // Every SendPriority value must have a window, so a priority added to the enum without an
        // entry here throws at runtime.
        if (map.keySet().size() < SendPriority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap();
        // The policy gets a new WallClock and the filled map.
        return new FixedSchedulePolicy(clock, map);
    }

    @Override
    public boolean encode(Object obj, File file, EncodeOptions options) {
        // obj must be a ByteBuffer; the options argument is not used.
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        try {
            ByteBufferFiles.writeToFile(byteBuffer, file);
            return true;
        } catch (IOException e) {
            // A write failure returns false in every case, but is logged at debug level (3) only
            // when that level is enabled for the tag.
            if (!Log.isLoggable("ByteBufferEncoder", 3)) {
                return false;
            }
            Log.d("ByteBufferEncoder", "Failed to write data", e);
            return false;
        }
    }
}
