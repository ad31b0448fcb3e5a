package app.equalizer.viewmodel;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

// Enregistre l'exception, remet le drapeau du ViewModel à false puis signale l'erreur.
public final class ResetFlagExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final EqualizerViewModel viewModel;

    public ResetFlagExceptionHandler(EqualizerViewModel equalizerViewModel) {
        super(CoroutineExceptionHandler.Key);
        this.viewModel = equalizerViewModel;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        FirebaseCrashlytics.getInstance().recordException(th);
        EqualizerViewModel viewModel = this.viewModel;
        // The flag is cleared first, so it already reads false when the error coroutine is
        // launched.
        viewModel.getProfileNameFlow().setValue(Boolean.FALSE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UriErrorCoroutineKt.onUriErrorCoroutine(viewModel, continuation));
    }
}
