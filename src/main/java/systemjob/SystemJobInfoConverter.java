/*
 * Holds a clock, an override flag and a ComponentName that points at SystemJobService.
 */
package systemjob;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import l2.q_2;

public final class SystemJobInfoConverter {

    public static final String TAG = q_2.g("SystemJobInfoConverter");

    public final B7.b_2 clock;
    public final ComponentName componentName;
    public final boolean overrideEnabled;

    public SystemJobInfoConverter(Context context, B7.b_2 clock, boolean overrideEnabled) {
        this.clock = clock;
        // The component's package comes from the application context, so the same component
        // results whichever context is passed in.
        Context applicationContext = context.getApplicationContext();
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
        this.overrideEnabled = overrideEnabled;
    }
}
