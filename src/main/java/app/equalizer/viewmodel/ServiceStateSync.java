/*
 * Suspend block run for an UpdateLoudnessEffectAttackTimeSlider action that passes the level to
 * the limiter attack setting, but only while the foreground service exists and has a loudness
 * effect. create copies the activity and action into a new instance, and invoke runs it with Unit,
 * so it finishes without suspending.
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

// Applique le temps d'attaque du limiteur lorsque l'effet de loudness du service existe.
@DebugMetadata(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupObservers$1$1$3$1$7", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class ServiceStateSync extends SuspendLambda implements Function2<Object, Object, Object> {
    // Cast to UpdateLoudnessEffectAttackTimeSlider where it is read; any other action type throws
    // ClassCastException.
    public final EqualizerViewModel.EqualizerAction state;
    public final MainActivity activity;
    public ServiceStateSync(Continuation continuation, MainActivity activity, EqualizerViewModel.EqualizerAction equalizerAction) {
        super(2, continuation);
        this.activity = activity;
        this.state = equalizerAction;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ServiceStateSync(continuation, this.activity, this.state);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ServiceStateSync) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the incoming value is rethrown before the service is read.
        ResultKt.throwOnFailure(result);
        ForegroundService foregroundService = activity.foregroundService;
        // When the service is not bound, the block returns at once and the attack time is not
        // applied.
        if (foregroundService == null) {
            return Unit.INSTANCE;
        }
        // The loudness instance serves only as a guard; applyLimiterAttack is called statically on
        // LoudnessHolder and does not receive it.
        if (foregroundService.loudnessEffect != null) {
            AudioEffectsManager.LoudnessHolder.applyLimiterAttack(((EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectAttackTimeSlider) state).getLevel());
        }
        return Unit.INSTANCE;
    }
}
