package app.equalizer.viewmodel;

import app.audio.effects.AudioEffectsManager;
import com.wellevel.equalizer.services.ForegroundService;
import com.wellevel.equalizer.ui.activities.MainActivity;

/**
 * Applies the limiter threshold carried by the action. state must be an
 * UpdateLoudnessEffectThresholdSlider, or the cast throws.
 */
@U6.e_2(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupObservers$1$1$3$1$10", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class PlaybackStateCoroutine extends U6.i_2 implements c7.p_2 {
    public final MainActivity activity;
    public final EqualizerViewModel.EqualizerAction state;

    public PlaybackStateCoroutine(S6.e_2 continuation, MainActivity mainActivity, EqualizerViewModel.EqualizerAction updateLoudnessEffectThresholdSlider) {
        super(2, continuation);
        this.activity = mainActivity;
        this.state = updateLoudnessEffectThresholdSlider;
    }

    @Override
    public final S6.e_2 i(S6.e_2 continuation, Object obj) {
        return new PlaybackStateCoroutine(continuation, this.activity, this.state);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        coroutine.core.B_2 coroutineScope = (coroutine.core.B_2) obj;
        return ((PlaybackStateCoroutine) i((S6.e_2) obj2, coroutineScope)).o(O6.u_2.a);
    }

    @Override
    public final Object o(Object res) {
        T6.a_2 coroutineState = T6.a_2.COROUTINE_SUSPENDED;
        O6.j_2.b(res);
        ForegroundService foregroundService = this.activity.foregroundService;
        // The loudness effect must exist, but only the value is passed on: the threshold call is
        // static and does not receive the holder.
        if (foregroundService != null && foregroundService.loudnessEffect != null) {
            AudioEffectsManager.LoudnessHolder.applyLimiterThreshold(((EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectThresholdSlider) this.state).value);
        }
        return O6.u_2.a;
    }
}
