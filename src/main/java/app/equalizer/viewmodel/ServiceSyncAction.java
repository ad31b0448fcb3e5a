package app.equalizer.viewmodel;

import app.audio.effects.AudioEffectsManager;
import com.wellevel.equalizer.services.ForegroundService;
import com.wellevel.equalizer.ui.activities.MainActivity;

// Transmet la valeur du seekbar à l'effet virtualizer du service.
@U6.e_2(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupObservers$1$1$3$1$5", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class ServiceSyncAction extends U6.i_2 implements c7.p_2 {
    // Must be an UpdateVirEffectSlider; o casts it, and any other action throws
    // ClassCastException.
    public final EqualizerViewModel.EqualizerAction state;
    public final MainActivity activity;
    public ServiceSyncAction(S6.e_2 continuation, MainActivity activity, EqualizerViewModel.EqualizerAction equalizerAction) {
        super(2, continuation);
        this.activity = activity;
        this.state = equalizerAction;
    }

    @Override
    public final S6.e_2 i(S6.e_2 continuation, Object value) {
        // Fresh instance with the same activity and action for each continuation.
        return new ServiceSyncAction(continuation, this.activity, this.state);
    }

    @Override
    public final Object j(Object scope, Object completion) {
        coroutine.core.B_2 coroutineScope = (coroutine.core.B_2) scope;
        return ((ServiceSyncAction) i((S6.e_2) completion, coroutineScope)).o(O6.u_2.a);
    }

    @Override
    public final Object o(Object result) {
        T6.a_2 coroutineState = T6.a_2.COROUTINE_SUSPENDED;
        O6.j_2.b(result);
        ForegroundService foregroundService = activity.foregroundService;
        // Without a bound service or a virtualizer holder, the value is dropped here and not
        // stored anywhere.
        if (foregroundService != null) {
            AudioEffectsManager.VirtualizerHolder virtualizerHolder = foregroundService.virtualizerEffect;
            if (virtualizerHolder != null) {
                virtualizerHolder.setStrength(((EqualizerViewModel.EqualizerAction.UpdateVirEffectSlider) state).a);
            }
        }
        return O6.u_2.a;
    }
}
