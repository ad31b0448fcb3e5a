/*
 * Suspend block run for an UpdateReverbEffectSlider action. It shows the label for the chosen
 * level under the seekbar and, when the foreground service and its reverb holder both exist, sets
 * that level as the reverb preset. create makes a fresh copy that carries the same activity and
 * action, and invoke runs that copy with Unit, so the block finishes in one pass without
 * suspending.
 */
package app.equalizer.viewmodel;

import android.widget.TextView;

import app.audio.effects.AudioEffectsManager;
import app.binding.MainBinding;
import com.wellevel.equalizer.services.ForegroundService;
import com.wellevel.equalizer.ui.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

// Affiche la valeur choisie sous le seekbar et la transmet à l'effet de réverbération du service.
@DebugMetadata(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupObservers$1$1$3$1$4", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class SeekbarValueUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    // Declared as the general action type but cast to UpdateReverbEffectSlider where it is read,
    // so any other action type throws ClassCastException.
    public final EqualizerViewModel.EqualizerAction state;
    public final MainActivity activity;
    public SeekbarValueUpdate(Continuation continuation, MainActivity activity, EqualizerViewModel.EqualizerAction equalizerAction) {
        super(2, continuation);
        this.activity = activity;
        this.state = equalizerAction;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SeekbarValueUpdate(continuation, this.activity, this.state);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((SeekbarValueUpdate) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the incoming value is rethrown before any view is touched.
        ResultKt.throwOnFailure(result);
        MainActivity mainActivity = this.activity;
        MainBinding mainBinding = mainActivity.binding;
        // The activity's binding must be set first; otherwise an uninitialized-property exception
        // is thrown.
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView tvValue = mainBinding.seekbar.getSeekbarValueText();
        EqualizerViewModel viewModel = activity.getViewModel();
        int i = ((EqualizerViewModel.EqualizerAction.UpdateReverbEffectSlider) state).getLevel();
        // The level also serves as an index into bandLabels, so level 3 shows the fourth label.
        tvValue.setText(viewModel.bandLabels.get(i));
        // The label still updates when the service is not bound; only the audio change is skipped
        // when the service or its reverb holder is null.
        ForegroundService foregroundService = activity.foregroundService;
        if (foregroundService != null) {
            AudioEffectsManager.ReverbHolder reverbHolder = foregroundService.reverbEffect;
            if (reverbHolder != null) {
                reverbHolder.setPreset(((EqualizerViewModel.EqualizerAction.UpdateReverbEffectSlider) state).getLevel());
            }
        }
        return Unit.INSTANCE;
    }
}
