package app.equalizer.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

suspend fun EqualizerViewModel.actionMenuItemTappedSecondary() {
    // Does nothing if no preset matches selectedPresetId. The edit runs in viewModelScope, and
    // this returns without waiting.
    getPresetFlow(selectedPresetId).firstOrNull()?.let { preset ->
        viewModelScope.launch {
            editPresetSelected(preset, this@actionMenuItemTappedSecondary)
        }
    }
}
