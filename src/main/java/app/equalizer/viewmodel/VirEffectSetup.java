/*
 * Suspend block that pushes the view model's current virtualizer strength to the foreground
 * service's virtualizer holder. Unlike the slider blocks it carries no action: create copies only
 * the activity into a new instance, and invoke runs that copy with Unit, so it finishes without
 * suspending.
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

// Applique au virtualizer du service la valeur courante du ViewModel.
@DebugMetadata(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupVirEffect$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class VirEffectSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    // Source of both the service reference and the view model, which are read when the block runs
    // rather than when it is built, so a later strength value is picked up.
    public final MainActivity activity;

    public VirEffectSetup(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a new instance, and only the activity is carried over.
        return new VirEffectSetup(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((VirEffectSetup) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Takes no action value of its own and reads the ViewModel's virtualizerStrength field at run time.
    // It does nothing when the service or its virtualizer holder is null.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the incoming value is rethrown before the service is read.
        ResultKt.throwOnFailure(result);
        MainActivity mainActivity = this.activity;
        ForegroundService foregroundService = mainActivity.foregroundService;
        if (foregroundService != null) {
            AudioEffectsManager.VirtualizerHolder virtualizerHolder = foregroundService.virtualizerEffect;
            if (virtualizerHolder != null) {
                virtualizerHolder.setStrength(mainActivity.getViewModel().virtualizerStrength);
            }
        }
        return Unit.INSTANCE;
    }
}
