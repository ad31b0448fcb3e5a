package app.equalizer.viewmodel;

import app.audio.effects.AudioEffectsManager;
import com.wellevel.equalizer.services.ForegroundService;
import com.wellevel.equalizer.ui.activities.MainActivity;

/**
 * Applies the bass boost strength carried by the action. state must be an
 * UpdateBassBoostEffectSlider, or the cast throws.
 */
@U6.e_2(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupObservers$1$1$3$1$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class PlaybackStateCoroutineAlt extends U6.i_2 implements c7.p_2 {
    public final MainActivity activity;
    public final EqualizerViewModel.EqualizerAction state;

    public PlaybackStateCoroutineAlt(S6.e_2 continuation, MainActivity mainActivity, EqualizerViewModel.EqualizerAction updateBassBoostEffectSlider) {
        super(2, continuation);
        this.activity = mainActivity;
        this.state = updateBassBoostEffectSlider;
    }

    @Override
    public final S6.e_2 i(S6.e_2 continuation, Object obj) {
        return new PlaybackStateCoroutineAlt(continuation, this.activity, this.state);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        coroutine.core.B_2 coroutineScope = (coroutine.core.B_2) obj;
        return ((PlaybackStateCoroutineAlt) i((S6.e_2) obj2, coroutineScope)).o(O6.u_2.a);
    }

    @Override
    public final Object o(Object res) {
        T6.a_2 coroutineState = T6.a_2.COROUTINE_SUSPENDED;
        O6.j_2.b(res);
        ForegroundService foregroundService = this.activity.foregroundService;
        // Nothing is applied while the service or its bass boost effect is null; the action's
        // value is then dropped, not kept for later.
        if (foregroundService != null) {
            AudioEffectsManager.BassBoostHolder bassBoostHolder = foregroundService.bassBoostEffect;
            if (bassBoostHolder != null) {
                bassBoostHolder.applyStrength(((EqualizerViewModel.EqualizerAction.UpdateBassBoostEffectSlider) this.state).value);
            }
        }
        return O6.u_2.a;
    }
}
