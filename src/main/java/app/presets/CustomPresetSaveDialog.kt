package app.presets
import app.equalizer.viewmodel.EqualizerViewModel
class CustomPresetSaveDialog : BaseSheetFragment() {
    var presetChips: ArrayList<Any> = ArrayList()
    var binding: Any? = null
    fun getViewModel(): EqualizerViewModel = throw IllegalStateException()
}
