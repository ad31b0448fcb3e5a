package app.equalizer.viewmodel;

import android.widget.TextView;

import app.audio.effects.AudioEffectsManager;
import app.binding.MainBinding;
import com.wellevel.equalizer.services.ForegroundService;
import com.wellevel.equalizer.ui.activities.MainActivity;

// Affiche la valeur choisie sous le seekbar et la transmet à l'effet de réverbération du service.
@U6.e_2(c = "com.wellevel.equalizer.ui.activities.MainActivity$setupObservers$1$1$3$1$4", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class SeekbarValueUpdate extends U6.i_2 implements c7.p_2 {
    // Must be an UpdateReverbEffectSlider; o casts it, and any other action throws
    // ClassCastException there.
    public final EqualizerViewModel.EqualizerAction state;
    public final MainActivity activity;
    public SeekbarValueUpdate(S6.e_2 continuation, MainActivity activity, EqualizerViewModel.EqualizerAction equalizerAction) {
        super(2, continuation);
        this.activity = activity;
        this.state = equalizerAction;
    }

    @Override
    public final S6.e_2 i(S6.e_2 continuation, Object value) {
        // Builds a fresh instance with the same activity and action; only the continuation
        // differs.
        return new SeekbarValueUpdate(continuation, this.activity, this.state);
    }

    @Override
    public final Object j(Object scope, Object completion) {
        coroutine.core.B_2 coroutineScope = (coroutine.core.B_2) scope;
        // The scope is cast but not used; the work runs in o on the new instance from i.
        return ((SeekbarValueUpdate) i((S6.e_2) completion, coroutineScope)).o(O6.u_2.a);
    }

    @Override
    public final Object o(Object result) {
        T6.a_2 coroutineState = T6.a_2.COROUTINE_SUSPENDED;
        O6.j_2.b(result);
        MainActivity mainActivity = this.activity;
        MainBinding mainBinding = mainActivity.binding;
        // A null binding ends here with an exception, so neither the label nor the preset changes.
        if (mainBinding == null) {
            d7.j_2.l("binding");
            throw null;
        }
        TextView tvValue = mainBinding.seekbar.getSeekbarValueText();
        EqualizerViewModel viewModel = activity.getViewModel();
        int i = ((EqualizerViewModel.EqualizerAction.UpdateReverbEffectSlider) state).a;
        // The same slider value indexes bandLabels and becomes the preset. bandLabels needs an
        // entry for every value the slider can send. The label is set first, so an out-of-range
        // index throws before the preset is touched.
        tvValue.setText(viewModel.bandLabels.get(i));
        ForegroundService foregroundService = activity.foregroundService;
        // With no service or no reverb holder, only the label changes.
        if (foregroundService != null) {
            AudioEffectsManager.ReverbHolder reverbHolder = foregroundService.reverbEffect;
            if (reverbHolder != null) {
                reverbHolder.setPreset(((EqualizerViewModel.EqualizerAction.UpdateReverbEffectSlider) state).a);
            }
        }
        return O6.u_2.a;
    }
}
