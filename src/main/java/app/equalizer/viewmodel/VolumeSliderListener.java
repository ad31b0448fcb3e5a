/*
 * Slider change listener that applies user drags of the volume slider to the media stream and
 * updates the slider's percent text. Changes with fromUser false are ignored, so values set in
 * code do not feed back into the audio system. Any exception raised during the update is recorded
 * to Crashlytics instead of leaving the listener.
 */
package app.equalizer.viewmodel;

import android.media.AudioManager;

import app.binding.MainBinding;
import app.settings.EqualizerUtils;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.google.android.material.slider.Slider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;

public final class VolumeSliderListener implements Slider.OnChangeListener
{
    public final MainActivity activity;
    public final int maxVolume;
    
    public VolumeSliderListener(final MainActivity activity, final int maxVolume) {
        this.activity = activity;
        this.maxVolume = maxVolume;
    }
    
    @Override
    public final void onValueChange(final Slider source, final float n, final boolean fromUser) {
        final Slider slider = (Slider)source;
        final MainActivity mainActivity = this.activity;
        final int maxVolume = this.maxVolume;
        final int defaultFlags = MainActivity.defaultFlags;
        if (fromUser) {
            try {
                final AudioManager audioManager = mainActivity.audioManager;
                if (audioManager != null) {
                    // Stream 3 is AudioManager.STREAM_MUSIC, and flag 0 shows no system volume UI.
                    // The slider value is a fraction: with maxVolume 15 and n 0.5, (int)7.5 sets
                    // index 7. The cast truncates, so only n of 1.0 reaches the maximum.
                    audioManager.setStreamVolume(3, (int)(maxVolume * n), 0);
                }
                final MainBinding binding = mainActivity.binding;
                if (binding != null) {
                    // The label uses n*100 out of 100, so 0.5 reads as 50 of 100, apart from the
                    // truncated stream index.
                    binding.volumeSeekbar.getSeekbarValueText().setText(EqualizerUtils.formatRatioPercent((int)(n * 100), 100));
                    return;
                }
                // A missing binding throws Kotlin's uninitialized-property exception, and the
                // catch below records it.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }
}
