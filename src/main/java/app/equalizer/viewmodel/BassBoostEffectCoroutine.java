/*
 * Coroutine body that pushes the view model's current bass boost strength into the running
 * service's bass boost effect. create builds a fresh instance bound to the same activity for each
 * launch, invoke runs it at once, and invokeSuspend does the work without suspending. Nothing
 * happens when the activity has no bound service or the service has no bass boost effect.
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

@DebugMetadata(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupBassBoostEffect$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class BassBoostEffectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public BassBoostEffectCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BassBoostEffectCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((BassBoostEffectCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object res) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any effect is touched.
        ResultKt.throwOnFailure(res);
        MainActivity mainActivity = this.activity;
        ForegroundService foregroundService = mainActivity.foregroundService;
        if (foregroundService != null) {
            AudioEffectsManager.BassBoostHolder bassBoostHolder = foregroundService.bassBoostEffect;
            if (bassBoostHolder != null) {
                // The strength is read from the view model when the coroutine runs, not when it
                // was created, so the latest value set before it starts is the one applied.
                bassBoostHolder.applyStrength(mainActivity.getViewModel().bassBoostStrength);
            }
        }
        return Unit.INSTANCE;
    }
}
