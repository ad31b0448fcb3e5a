package app.equalizer.viewmodel;

import app.measurement.ItemMenuListener;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.wellevel.equalizer.ui.activities.MainActivity.VolumeSeekbarUpdater;
import coroutines.CoroutineLauncher;

public final class ActivityJobStarter
{
    public final MainActivity activity;
    public final int maxVolume;
    
    public ActivityJobStarter(final MainActivity activity, final int maxVolume) {
        this.activity = activity;
        this.maxVolume = maxVolume;
    }
    
    /**
     * Skipped while userSeekingVolume is set, so an incoming volume value never overrides a drag
     * in progress.
     */
    public final void launchJob(final int n) {
        final MainActivity mainActivity = this.activity;
        if (!mainActivity.userSeekingVolume) {
            CoroutineLauncher.launch(ItemMenuListener.getLifecycleScope(mainActivity), s7.r_2.a, null, new VolumeSeekbarUpdater(mainActivity, n, this.maxVolume, null), 2);
        }
    }
}
