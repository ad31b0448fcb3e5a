package app.equalizer.viewmodel;

// Continuation de isCurrentProfileModified().
@U6.e_2(c = "com.wellevel.equalizer.ui.activities.EqualizerViewModel", f = "EqualizerViewModel.kt", l = {911}, m = "isCurrentProfileModified")
public final class IsCurrentProfileModifiedContinuation extends U6.c_2 {
    // label holds the resume state, and result holds the value handed to o.
    public int label;
    public final EqualizerViewModel viewModel;
    public Object result;

    public IsCurrentProfileModifiedContinuation(EqualizerViewModel equalizerViewModel, U6.c_2 continuation) {
        super(continuation);
        this.viewModel = equalizerViewModel;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // The sign bit of label is set on every resume, before shouldUpdatePreset is re-entered
        // with this object.
        this.label |= Integer.MIN_VALUE;
        return EqualizerViewModel.shouldUpdatePreset(this.viewModel, this);
    }
}
