package app.equalizer.viewmodel;

import app.audio.effects.AudioEffectsManager;
import com.wellevel.equalizer.services.ForegroundService;
import com.wellevel.equalizer.ui.activities.MainActivity;

/**
 * Sets the loudness target gain carried by the action. state must be an
 * UpdateLoudnessEffectSlider, or the cast throws.
 */
@U6.e_2(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupObservers$1$1$3$1$3", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class StateEffectCoroutine extends U6.i_2 implements c7.p_2 {
    public final MainActivity activity;
    public final EqualizerViewModel.EqualizerAction state;

    public StateEffectCoroutine(S6.e_2 continuation, MainActivity mainActivity, EqualizerViewModel.EqualizerAction updateLoudnessEffectSlider) {
        super(2, continuation);
        this.activity = mainActivity;
        this.state = updateLoudnessEffectSlider;
    }

    @Override
    public final S6.e_2 i(S6.e_2 continuation, Object obj) {
        return new StateEffectCoroutine(continuation, this.activity, this.state);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        coroutine.core.B_2 coroutineScope = (coroutine.core.B_2) obj;
        return ((StateEffectCoroutine) i((S6.e_2) obj2, coroutineScope)).o(O6.u_2.a);
    }

    @Override
    public final Object o(Object res) {
        T6.a_2 coroutineState = T6.a_2.COROUTINE_SUSPENDED;
        O6.j_2.b(res);
        ForegroundService foregroundService = this.activity.foregroundService;
        // Nothing is applied while the service or its loudness effect is null; the value is then
        // dropped.
        if (foregroundService != null) {
            AudioEffectsManager.LoudnessHolder loudnessHolder = foregroundService.loudnessEffect;
            if (loudnessHolder != null) {
                loudnessHolder.setTargetGain(((EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectSlider) this.state).value);
            }
        }
        return O6.u_2.a;
    }
}
