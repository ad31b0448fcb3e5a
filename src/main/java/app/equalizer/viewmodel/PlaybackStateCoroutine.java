/*
 * Coroutine body that sends the level of a loudness threshold slider action to the limiter
 * threshold. The threshold is set through a static method on the loudness holder, but only when
 * the service exists and has a loudness effect, so nothing is applied before that effect exists.
 * create clones the coroutine with the same activity and action, and invoke runs it straight
 * through without suspending.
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

@DebugMetadata(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupObservers$1$1$3$1$10", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class PlaybackStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    // Must be an UpdateLoudnessEffectThresholdSlider; the cast in invokeSuspend throws
    // ClassCastException for any other action.
    public final EqualizerViewModel.EqualizerAction state;

    public PlaybackStateCoroutine(Continuation continuation, MainActivity mainActivity, EqualizerViewModel.EqualizerAction updateLoudnessEffectThresholdSlider) {
        super(2, continuation);
        this.activity = mainActivity;
        this.state = updateLoudnessEffectThresholdSlider;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaybackStateCoroutine(continuation, this.activity, this.state);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((PlaybackStateCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object res) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before touching the effect.
        ResultKt.throwOnFailure(res);
        ForegroundService foregroundService = this.activity.foregroundService;
        if (foregroundService != null && foregroundService.loudnessEffect != null) {
            // The level comes from the action captured at creation, not from a value reread when
            // the coroutine runs.
            AudioEffectsManager.LoudnessHolder.applyLimiterThreshold(((EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectThresholdSlider) this.state).getLevel());
        }
        return Unit.INSTANCE;
    }
}
