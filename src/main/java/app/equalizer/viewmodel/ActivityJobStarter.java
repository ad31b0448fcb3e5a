/*
 * Holds a MainActivity and a maxVolume value, and on each launchJob call starts a
 * VolumeSeekbarUpdater coroutine on the main dispatcher in the activity's lifecycle scope, passing
 * it n and maxVolume unless the activity's userSeekingVolume flag is set.
 */
package app.equalizer.viewmodel;

import androidx.lifecycle.LifecycleOwnerKt;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.wellevel.equalizer.ui.activities.MainActivity.VolumeSeekbarUpdater;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ActivityJobStarter
{
    public final MainActivity activity;
    public final int maxVolume;
    
    public ActivityJobStarter(final MainActivity activity, final int maxVolume) {
        this.activity = activity;
        this.maxVolume = maxVolume;
    }
    
    public final void launchJob(final int n) {
        final MainActivity mainActivity = this.activity;
        // While userSeekingVolume is true the call does nothing, so updates that arrive during a
        // drag are dropped, not queued for later.
        if (!mainActivity.userSeekingVolume) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), Dispatchers.getMain(), CoroutineStart.DEFAULT, new VolumeSeekbarUpdater(mainActivity, n, this.maxVolume, null));
        }
    }
}
