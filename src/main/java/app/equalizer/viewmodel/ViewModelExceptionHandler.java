/*
 * Coroutine exception handler registered under CoroutineExceptionHandler.Key. It logs the
 * throwable to Crashlytics, then starts ActionMenuErrorCoroutine in the view model's scope.
 */
package app.equalizer.viewmodel;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

// Enregistre l'exception puis lance la récupération dans le scope du ViewModel.
public final class ViewModelExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final EqualizerViewModel viewModel;

    public ViewModelExceptionHandler(EqualizerViewModel equalizerViewModel) {
        super(CoroutineExceptionHandler.Key);
        this.viewModel = equalizerViewModel;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        FirebaseCrashlytics.getInstance().recordException(th);
        EqualizerViewModel viewModel = this.viewModel;
        // The follow-up is a new coroutine in viewModelScope, started at once with no extra
        // context, so it is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionMenuErrorCoroutine(viewModel, null));
    }
}
