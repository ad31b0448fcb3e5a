/*
 * Coroutine body that applies the level carried by a bass boost slider action to the service's
 * bass boost effect. It uses the level captured in the action when the coroutine was created, not
 * the view model's current value. create clones it with the same activity and action, and invoke
 * runs it at once without suspending. Nothing is applied while the service or its bass boost
 * effect is missing.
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

@DebugMetadata(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupObservers$1$1$3$1$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class PlaybackStateCoroutineAlt extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    // Must be an UpdateBassBoostEffectSlider; other action types throw ClassCastException in
    // invokeSuspend.
    public final EqualizerViewModel.EqualizerAction state;

    public PlaybackStateCoroutineAlt(Continuation continuation, MainActivity mainActivity, EqualizerViewModel.EqualizerAction updateBassBoostEffectSlider) {
        super(2, continuation);
        this.activity = mainActivity;
        this.state = updateBassBoostEffectSlider;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaybackStateCoroutineAlt(continuation, this.activity, this.state);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((PlaybackStateCoroutineAlt) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object res) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the effect is touched.
        ResultKt.throwOnFailure(res);
        ForegroundService foregroundService = this.activity.foregroundService;
        if (foregroundService != null) {
            AudioEffectsManager.BassBoostHolder bassBoostHolder = foregroundService.bassBoostEffect;
            if (bassBoostHolder != null) {
                bassBoostHolder.applyStrength(((EqualizerViewModel.EqualizerAction.UpdateBassBoostEffectSlider) this.state).getLevel());
            }
        }
        return Unit.INSTANCE;
    }
}
