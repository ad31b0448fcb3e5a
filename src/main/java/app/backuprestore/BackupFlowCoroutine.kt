package app.backuprestore

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The backup run by the backup button (MainClickListener), launched with BackupExceptionHandler:
 * encodes the selected sections, saves the file and then emits Dismiss. The flags come in the
 * order of onBackupButtonClicked.
 */
class BackupFlowCoroutine(
    private val viewModel: BackupRestoreViewModel,
    private val includeDevices: Boolean,
    private val includeGeneral: Boolean,
    private val includeBands: Boolean,
    private val includeEffects: Boolean,
    private val includeLevels: Boolean,
    private val includePresets: Boolean,
    private val includeBluetooth: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun run() {
        // Same pause as onBackupButtonClicked, so the loading state is seen before the work.
        delay(1500)
        val encodedData = viewModel.getEncodedDataString(
            includeGeneral,
            includeBands,
            includeLevels,
            includePresets,
            includeEffects,
            includeDevices,
            includeBluetooth
        )
        withContext(Dispatchers.IO) {
            viewModel.saveStringToFile(encodedData)
        }
        viewModel.uiEvents.emit(BackupRestoreViewModel.UiEvent.Dismiss)
    }
}
