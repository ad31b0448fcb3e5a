package app.backuprestore

import com.wellevel.equalizer.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Backup tapped with no section ticked: tells the user to pick one. The toast event also ends the
 * loading state.
 */
class BackupButtonClickedCoroutine(
    private val viewModel: BackupRestoreViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend {
            viewModel.uiEvents.emit(
                BackupRestoreViewModel.UiEvent.ShowToast(viewModel.app.getString(R.string.selecterror))
            )
        }.startCoroutineUninterceptedOrReturn(continuation)
}
