package app.presets

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.equalizer.CustomPreset
import app.equalizer.viewmodel.EqualizerViewModel
import app.equalizer.viewmodel.deletePresetSelected
import app.equalizer.viewmodel.editPresetSelected
import app.menu.ConnectedDeviceAction
import app.settings.EqualizerUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wellevel.equalizer.R
import com.wellevel.equalizer.ui.activities.TransparentServiceLauncherActivity
import kotlinx.coroutines.launch

/**
 * Sheet that lists the saved custom presets (PresetAdapter). A row tap applies its preset and
 * closes the sheet; a row's popup edits it, deletes it or pins a launcher shortcut that applies it.
 */
class CustomPresetSelectionDialog : BaseSheetFragment() {

    /** The activity's view model, as the Java row listeners read it. */
    @JvmField
    val viewModel: Lazy<EqualizerViewModel> = activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // open fully expanded
        dialog.behavior.state = 3
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.preset_selection_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = PresetAdapter(this)
        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.preset_selection_list)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        val emptyText = ViewCompat.requireViewById<TextView>(view, R.id.preset_selection_empty)
        // The list follows the stored presets (with their auto-apply flags) while the view lives.
        viewModel.value.presetStateFlow.observe(viewLifecycleOwner) { presets ->
            adapter.presets = presets
            adapter.notifyDataSetChanged()
            emptyText.visibility = if (presets.isEmpty()) View.VISIBLE else View.GONE
        }
        ViewCompat.requireViewById<View>(view, R.id.preset_selection_close).setOnClickListener { dismiss() }
    }

    /**
     * Runs a row popup's choice: EDIT closes the sheet and opens the save sheet on the preset,
     * DELETE removes it (the list updates itself), CREATE_SHORTCUT pins a launcher shortcut.
     */
    fun onPresetAction(preset: CustomPreset, action: ShareClickListener) {
        val vm = viewModel.value
        when (action) {
            ShareClickListener.EDIT -> {
                vm.viewModelScope.launch { vm.editPresetSelected(preset) }
                dismiss()
            }
            ShareClickListener.DELETE -> vm.viewModelScope.launch { vm.deletePresetSelected(preset) }
            ShareClickListener.CREATE_SHORTCUT -> {
                val intent = Intent(requireContext(), TransparentServiceLauncherActivity::class.java).apply {
                    setAction(ConnectedDeviceAction.ACTION_CHOOSE_PROFILE.action)
                    putExtra("is_premium", false)
                    putExtra("preset_id", preset.presetId)
                }
                EqualizerUtils.createShortcut(preset.presetId, requireActivity(), preset.presetName, intent)
            }
        }
    }
}
