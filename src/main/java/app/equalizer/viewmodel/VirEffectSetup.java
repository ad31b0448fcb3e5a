package app.equalizer.viewmodel;

import app.audio.effects.AudioEffectsManager;
import com.wellevel.equalizer.services.ForegroundService;
import com.wellevel.equalizer.ui.activities.MainActivity;

// Applique au virtualizer du service la valeur courante du ViewModel.
@U6.e_2(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupVirEffect$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class VirEffectSetup extends U6.i_2 implements c7.p_2 {
    public final MainActivity activity;

    public VirEffectSetup(MainActivity mainActivity, S6.e_2<? super VirEffectSetup> continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final S6.e_2 i(S6.e_2 continuation, Object value) {
        // Recreated for each continuation with the same activity.
        return new VirEffectSetup(this.activity, continuation);
    }

    @Override
    public final Object j(Object scope, Object completion) {
        coroutine.core.B_2 coroutineScope = (coroutine.core.B_2) scope;
        return ((VirEffectSetup) i((S6.e_2) completion, coroutineScope)).o(O6.u_2.a);
    }

    // Takes no action value of its own and reads the ViewModel's loudnessAttack field at run time.
    // It does nothing when the service or its virtualizer holder is null.
    @Override
    public final Object o(Object result) {
        T6.a_2 coroutineState = T6.a_2.COROUTINE_SUSPENDED;
        O6.j_2.b(result);
        MainActivity mainActivity = this.activity;
        ForegroundService foregroundService = mainActivity.foregroundService;
        if (foregroundService != null) {
            AudioEffectsManager.VirtualizerHolder virtualizerHolder = foregroundService.virtualizerEffect;
            if (virtualizerHolder != null) {
                virtualizerHolder.setStrength(mainActivity.getViewModel().loudnessAttack);
            }
        }
        return O6.u_2.a;
    }
}
