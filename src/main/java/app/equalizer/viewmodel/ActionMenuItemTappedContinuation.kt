package app.equalizer.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

suspend fun EqualizerViewModel.actionMenuItemTapped() {
    // Does nothing if no preset matches selectedPresetId. The delete runs in viewModelScope, and
    // this returns without waiting.
    getPresetFlow(selectedPresetId).firstOrNull()?.let { preset ->
        viewModelScope.launch {
            deletePresetSelected(preset, this@actionMenuItemTapped)
        }
    }
}
