package app.equalizer.viewmodel;

// Enregistre l'exception puis lance la récupération dans le scope du ViewModel.
public final class ViewModelExceptionHandler extends S6.a_2 implements n7.y_2 {
    public final EqualizerViewModel viewModel;

    public ViewModelExceptionHandler(EqualizerViewModel equalizerViewModel) {
        super(n7.y_2.a_2.D);
        this.viewModel = equalizerViewModel;
    }

    @Override
    public final void U(S6.h_2 context, Throwable th) {
        P5.b_2.a().b(th);
        EqualizerViewModel viewModel = this.viewModel;
        // Recovery starts in the ViewModel's own scope, after the exception is recorded. The
        // handler does not rethrow.
        A0.h_2.j(androidx.lifecycle.l0_2.a(viewModel), null, null, new ActionMenuErrorCoroutine(viewModel, null), 3);
    }
}
