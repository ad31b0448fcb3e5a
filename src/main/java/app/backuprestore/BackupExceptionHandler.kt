package app.backuprestore

import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * A failed backup: reports the error and shows the failure toast, which also ends the loading
 * state.
 */
class BackupExceptionHandler(
    private val viewModel: BackupRestoreViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
        viewModel.viewModelScope.launch {
            viewModel.uiEvents.emit(BackupRestoreViewModel.UiEvent.ShowToast(viewModel.app.getString(2131952214)))
        }
    }
}
