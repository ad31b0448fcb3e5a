/*
 * Suspend block run for an UpdateChannelBalSlider action that passes the action's level to
 * applyPostGain on the foreground service's post-gain holder. As in the other slider blocks,
 * create copies the activity and action into a new instance and invoke runs it with Unit, so it
 * finishes without suspending.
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

// Transmet la valeur du seekbar au post-gain du service.
@DebugMetadata(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupObservers$1$1$3$1$6", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class ServiceEventRelay extends SuspendLambda implements Function2<Object, Object, Object> {
    // Cast to UpdateChannelBalSlider where it is read; any other action type throws
    // ClassCastException.
    public final EqualizerViewModel.EqualizerAction state;
    public final MainActivity activity;
    public ServiceEventRelay(Continuation continuation, MainActivity activity, EqualizerViewModel.EqualizerAction equalizerAction) {
        super(2, continuation);
        this.activity = activity;
        this.state = equalizerAction;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ServiceEventRelay(continuation, this.activity, this.state);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ServiceEventRelay) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the incoming value is rethrown before the service is read.
        ResultKt.throwOnFailure(result);
        ForegroundService foregroundService = activity.foregroundService;
        // Nothing is applied when the service is unbound or its post-gain holder is null; that
        // level is dropped, not queued for later.
        if (foregroundService != null) {
            AudioEffectsManager.PostGainHolder postGainHolder = foregroundService.enhancerEffect;
            if (postGainHolder != null) {
                postGainHolder.applyPostGain(((EqualizerViewModel.EqualizerAction.UpdateChannelBalSlider) state).getLevel());
            }
        }
        return Unit.INSTANCE;
    }
}
