/*
 * Coroutine body that applies the level carried by a loudness slider action as the target gain of
 * the service's loudness effect. create clones it with the same activity and action, invoke runs
 * it straight through, and invokeSuspend never suspends. If the activity has no service, or the
 * service has no loudness effect, the level is dropped rather than kept for later.
 */
package app.equalizer.viewmodel;

import app.audio.effects.AudioEffectsManager;
import com.wellevel.equalizer.services.ForegroundService;
import com.wellevel.equalizer.ui.activities.MainActivity;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupObservers$1$1$3$1$3", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class StateEffectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    // Must be an UpdateLoudnessEffectSlider; any other action type throws ClassCastException in
    // invokeSuspend.
    public final EqualizerViewModel.EqualizerAction state;

    public StateEffectCoroutine(Continuation continuation, MainActivity mainActivity, EqualizerViewModel.EqualizerAction updateLoudnessEffectSlider) {
        super(2, continuation);
        this.activity = mainActivity;
        this.state = updateLoudnessEffectSlider;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateEffectCoroutine(continuation, this.activity, this.state);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((StateEffectCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object res) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the effect is touched.
        ResultKt.throwOnFailure(res);
        ForegroundService foregroundService = this.activity.foregroundService;
        if (foregroundService != null) {
            AudioEffectsManager.LoudnessHolder loudnessHolder = foregroundService.loudnessEffect;
            if (loudnessHolder != null) {
                // Uses the level captured in the action at creation, not a value reread at run
                // time.
                loudnessHolder.setTargetGain(((EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectSlider) this.state).getLevel());
            }
        }
        return Unit.INSTANCE;
    }
}
