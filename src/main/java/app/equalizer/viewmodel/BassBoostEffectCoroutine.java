package app.equalizer.viewmodel;

import app.audio.effects.AudioEffectsManager;
import com.wellevel.equalizer.services.ForegroundService;
import com.wellevel.equalizer.ui.activities.MainActivity;

/**
 * Applies the view model's current bassBoostStrength to the service's bass boost effect once. It
 * does nothing while the service or the effect is null.
 */
@U6.e_2(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupBassBoostEffect$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class BassBoostEffectCoroutine extends U6.i_2 implements c7.p_2 {
    public final MainActivity activity;

    public BassBoostEffectCoroutine(MainActivity mainActivity, S6.e_2 continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final S6.e_2 i(S6.e_2 continuation, Object obj) {
        // Each launch gets a fresh instance that carries the same activity.
        return new BassBoostEffectCoroutine(this.activity, continuation);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        coroutine.core.B_2 coroutineScope = (coroutine.core.B_2) obj;
        return ((BassBoostEffectCoroutine) i((S6.e_2) obj2, coroutineScope)).o(O6.u_2.a);
    }

    @Override
    public final Object o(Object res) {
        T6.a_2 coroutineState = T6.a_2.COROUTINE_SUSPENDED;
        O6.j_2.b(res);
        MainActivity mainActivity = this.activity;
        // foregroundService may still be null, for example before the service is connected; the
        // strength is then not applied.
        ForegroundService foregroundService = mainActivity.foregroundService;
        if (foregroundService != null) {
            AudioEffectsManager.BassBoostHolder bassBoostHolder = foregroundService.bassBoostEffect;
            if (bassBoostHolder != null) {
                bassBoostHolder.applyStrength(mainActivity.getViewModel().bassBoostStrength);
            }
        }
        return O6.u_2.a;
    }
}
