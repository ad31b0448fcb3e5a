package app.equalizer.viewmodel;

import app.audio.effects.AudioEffectsManager;
import app.equalizer.LabelValueIntData;
import app.settings.EqualizerUtils;
import com.wellevel.equalizer.services.ForegroundService;
import com.wellevel.equalizer.ui.activities.MainActivity;
import java.util.Iterator;
import java.util.List;

/**
 * Applies each slider value to the equalizer band at the same list position. gains must be an
 * UpdateEqEffectSlider, or the cast throws.
 */
@U6.e_2(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupObservers$1$1$3$1$2", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class GainsUpdateCoroutine extends U6.i_2 implements c7.p_2 {
    public final EqualizerViewModel.EqualizerAction gains;
    public final MainActivity activity;

    public GainsUpdateCoroutine(S6.e_2 continuation, MainActivity mainActivity, EqualizerViewModel.EqualizerAction updateEqEffectSlider) {
        super(2, continuation);
        this.gains = updateEqEffectSlider;
        this.activity = mainActivity;
    }

    @Override
    public final S6.e_2 i(S6.e_2 continuation, Object obj) {
        EqualizerViewModel.EqualizerAction updateEqEffectSlider = this.gains;
        return new GainsUpdateCoroutine(continuation, this.activity, updateEqEffectSlider);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        coroutine.core.B_2 coroutineScope = (coroutine.core.B_2) obj;
        return ((GainsUpdateCoroutine) i((S6.e_2) obj2, coroutineScope)).o(O6.u_2.a);
    }

    @Override
    public final Object o(Object res) {
        T6.a_2 coroutineState = T6.a_2.COROUTINE_SUSPENDED;
        O6.j_2.b(res);
        Iterator<Float> it = ((EqualizerViewModel.EqualizerAction.UpdateEqEffectSlider) this.gains).values.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // index can only be negative after overflowing past Integer.MAX_VALUE; that case
            // throws.
            if (index < 0) {
                P6.k.w();
                throw null;
            }
            float fFloatValue = ((Number) next).floatValue();
            // The service and holder are read again for every band, so if either becomes null
            // mid-loop, the remaining bands are skipped.
            ForegroundService foregroundService = this.activity.foregroundService;
            if (foregroundService != null) {
                AudioEffectsManager.EqualizerHolder equalizerHolder = foregroundService.equalizerEffect;
                if (equalizerHolder != null) {
                    List<LabelValueIntData> list = EqualizerUtils.bandLabels;
                    float range = 3000;
                    // A NaN slider value is treated as 0.
                    if (Float.isNaN(fFloatValue)) {
                        fFloatValue = 0.0f;
                    }
                    // The value is scaled by 3000, passed through F4.N_2.r, then shifted down by
                    // 1500. For example, 0.5 gives 1500 before that call.
                    equalizerHolder.setBandGain(index, F4.N_2.r(range * fFloatValue) - 1500);
                }
            }
            index = nextIndex;
        }
        return O6.u_2.a;
    }
}
