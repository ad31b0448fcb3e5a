package app.equalizer.viewmodel;

// Enregistre l'exception, remet le drapeau du ViewModel à false puis lance la récupération.
public final class ResetFlagExceptionHandler extends S6.a_2 implements n7.y_2 {
    public final EqualizerViewModel viewModel;

    public ResetFlagExceptionHandler(EqualizerViewModel equalizerViewModel) {
        super(n7.y_2.a_2.D);
        this.viewModel = equalizerViewModel;
    }

    @Override
    public final void U(S6.h_2 context, Throwable th) {
        P5.b_2.a().b(th);
        EqualizerViewModel viewModel = this.viewModel;
        // The flag is cleared first, so it already reads false when the recovery coroutine is
        // launched.
        viewModel.resetFlag.h(null, Boolean.FALSE);
        A0.h_2.j(androidx.lifecycle.l0_2.a(viewModel), null, null, new UriDataReceivedContinuation(viewModel, null), 3);
    }
}
