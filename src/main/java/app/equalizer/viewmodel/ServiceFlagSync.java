package app.equalizer.viewmodel;

import app.audio.effects.AudioEffectsManager;
import com.wellevel.equalizer.services.ForegroundService;
import com.wellevel.equalizer.ui.activities.MainActivity;

// Applique le temps de relâchement du limiteur lorsque l'effet de loudness du service existe.
@U6.e_2(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupObservers$1$1$3$1$9", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class ServiceFlagSync extends U6.i_2 implements c7.p_2 {
    // Must be an UpdateLoudnessEffectReleaseTimeSlider; any other action fails the cast in o.
    public final EqualizerViewModel.EqualizerAction state;
    public final MainActivity activity;
    public ServiceFlagSync(S6.e_2 continuation, MainActivity activity, EqualizerViewModel.EqualizerAction equalizerAction) {
        super(2, continuation);
        this.activity = activity;
        this.state = equalizerAction;
    }

    @Override
    public final S6.e_2 i(S6.e_2 continuation, Object value) {
        return new ServiceFlagSync(continuation, this.activity, this.state);
    }

    @Override
    public final Object j(Object scope, Object completion) {
        coroutine.core.B_2 coroutineScope = (coroutine.core.B_2) scope;
        return ((ServiceFlagSync) i((S6.e_2) completion, coroutineScope)).o(O6.u_2.a);
    }

    @Override
    public final Object o(Object result) {
        T6.a_2 coroutineState = T6.a_2.COROUTINE_SUSPENDED;
        O6.j_2.b(result);
        ForegroundService foregroundService = activity.foregroundService;
        // With no service, return at once; the release value is not kept.
        if (foregroundService == null) {
            return O6.u_2.a;
        }
        // loudnessEffect is only a presence check. applyLimiterRelease is static and gets no
        // holder, so the value goes through the class rather than this instance.
        if (foregroundService.loudnessEffect != null) {
            AudioEffectsManager.LoudnessHolder.applyLimiterRelease(((EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectReleaseTimeSlider) state).a);
        }
        return O6.u_2.a;
    }
}
