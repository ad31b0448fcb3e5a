/*
 * Coroutine body that applies a list of normalized equalizer slider values to the service's
 * equalizer, one band per list position. Each value is scaled from a fraction to a signed integer
 * gain and handed to setBandGain with its index. Values are dropped, not queued, while the
 * activity has no service or the service has no equalizer effect. The work runs straight through
 * without suspending.
 */
package app.equalizer.viewmodel;

import app.audio.effects.AudioEffectsManager;
import app.equalizer.LabelValueIntData;
import app.settings.EqualizerUtils;
import com.wellevel.equalizer.services.ForegroundService;
import com.wellevel.equalizer.ui.activities.MainActivity;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

@DebugMetadata(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupObservers$1$1$3$1$2", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class GainsUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Must hold an UpdateEqEffectSlider action; invokeSuspend casts it, and any other action type
    // throws ClassCastException.
    public final EqualizerViewModel.EqualizerAction gains;
    public final MainActivity activity;

    public GainsUpdateCoroutine(Continuation continuation, MainActivity mainActivity, EqualizerViewModel.EqualizerAction updateEqEffectSlider) {
        super(2, continuation);
        this.gains = updateEqEffectSlider;
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EqualizerViewModel.EqualizerAction updateEqEffectSlider = this.gains;
        return new GainsUpdateCoroutine(continuation, this.activity, updateEqEffectSlider);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((GainsUpdateCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object res) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(res);
        Iterator<Float> it = ((EqualizerViewModel.EqualizerAction.UpdateEqEffectSlider) this.gains).getValues().iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // Guards against the index wrapping past Integer.MAX_VALUE; a negative index ends the
            // loop with an exception rather than addressing a bad band.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            float fFloatValue = ((Number) next).floatValue();
            ForegroundService foregroundService = this.activity.foregroundService;
            if (foregroundService != null) {
                AudioEffectsManager.EqualizerHolder equalizerHolder = foregroundService.equalizerEffect;
                if (equalizerHolder != null) {
                    List<LabelValueIntData> list = EqualizerUtils.bandLabels;
                    float range = 3000;
                    // A NaN slider value is treated as 0 because roundToInt throws on NaN.
                    if (Float.isNaN(fFloatValue)) {
                        fFloatValue = 0.0f;
                    }
                    // Maps 0..1 onto -1500..1500: 0 gives -1500, 0.5 gives 0 and 1 gives 1500, so
                    // a NaN input also ends up as -1500.
                    equalizerHolder.setBandGain(index, MathKt.roundToInt(range * fFloatValue) - 1500);
                }
            }
            index = nextIndex;
        }
        return Unit.INSTANCE;
    }
}
