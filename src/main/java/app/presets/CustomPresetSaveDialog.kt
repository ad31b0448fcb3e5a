/*
 * A bottom sheet where the user names an equalizer preset and picks audio devices shown as chips.
 * It runs in one of three modes, chosen by the "action_type" argument: editing an existing preset,
 * sharing, or saving as new. onViewCreated binds the views, sets the help text and save button for
 * the mode, and keeps the button enabled only while the name field is non-blank. It then registers
 * a ChipSelectionObserver on the view model's eqStateFlow for the view's lifetime.
 * populateChipGroup rebuilds the chips and presetChips from a device list, and savePreset hands
 * the typed name, chosen device ids and stored preset to the view model.
 */
package app.presets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip

import kotlinx.coroutines.flow.first

import java.lang.ref.WeakReference

import app.binding.PresetSaveDialogBinding
import app.equalizer.AudioDevice
import app.equalizer.AudioDeviceType as DeviceType
import app.equalizer.CustomPreset as Preset
import app.equalizer.viewmodel.EqualizerViewModel
import app.settings.AdEventListener
import app.settings.EqualizerUtils
import app.stats.BottomSheetClickListener
import androidx.appcompat.content.res.AppCompatResources
import com.wellevel.equalizer.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class CustomPresetSaveDialog : BaseSheetFragment() {

    lateinit var binding: PresetSaveDialogBinding
    /**
     * Set in onAttach only when the host context implements AdEventListener; while it is null or
     * its referent is gone, the onLoaded and onFinished calls are skipped.
     */
    var hostRef: WeakReference<AdEventListener>? = null
    // Its getter is renamed, as getViewModel() below is the public accessor.
    @get:JvmName("viewModelDelegate")
    private val viewModel: EqualizerViewModel by viewModels({ requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    fun getViewModel(): EqualizerViewModel {
        return viewModel
    }

    /**
     * Each pair links a device to the chip built for it, in the order the chips were added to the
     * group; it is emptied and refilled on every populateChipGroup call.
     */
    @JvmField
    val presetChips: ArrayList<Pair<AudioDevice, Chip>> =
        ArrayList<Pair<AudioDevice, Chip>>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = BottomSheetDialog(
            requireContext(),
            getTheme()
        )
        // open fully expanded
        (dialog as BottomSheetDialog).behavior.state = 3
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.preset_save_dialog, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val inflate = PresetSaveDialogBinding.bind(view)
        // A second binding instance is built from the views the bind call found, and the rest of
        // the class reads the views through this field.
        binding = PresetSaveDialogBinding(
            _rootView = inflate._rootView,
            _M3BtnSave = inflate._M3BtnSave,
            _M3DialogBtnClose = inflate._M3DialogBtnClose,
            _M3presetChipGroup = inflate._M3presetChipGroup,
            _dialogPresetName = inflate._dialogPresetName,
            _D8LHelpText = inflate._D8LHelpText
        )
        // Runs once per view creation, after binding is assigned, so the host can rely on the
        // sheet's views existing.
        hostRef?.get()?.onLoaded()

        val chipName: String? = arguments?.getString("action_type")
        // Bundle.getInt returns 0 for a missing key, so presetId is null only when there are no
        // arguments at all, not when just the id is missing.
        val presetId: Int? = arguments?.getInt("preset_id")

        // The nullable equals extension yields false for a null chipName, so a sheet opened
        // without an action type falls through to the save-as-new branch; the match is
        // case-sensitive.
        if(chipName.equals("action_edit", ignoreCase = false) && presetId != null) {
            binding.D8LHelpText.text = getString(R.string.edit_preset)
            binding.M3BtnSave.isEnabled = true
            binding.M3BtnSave.text = resources.getText(R.string.save)
            // The stored name is read once, through first(), after the view lifecycle reaches
            // STARTED; if the preset is null, the field keeps whatever the layout gave it.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val presetFlow = getViewModel().getPresetFlow(presetId).first()
                presetFlow?.getPresetName()?.let {
                    binding.dialogPresetName.setText(
                        it
                    )
                    // Puts the cursor after the loaded name, for example at index 4 for "Rock", so
                    // typing appends to it.
                    binding.dialogPresetName.setSelection(binding.dialogPresetName.text?.length ?: 0)
                }
            }
        } else if(chipName.equals("action_shared_profile", ignoreCase = false)) {
            binding.dialogPresetName.setText("")
            binding.D8LHelpText.text = getString(R.string.equalizer_state)
            binding.M3BtnSave.text = getString(R.string.share)
            binding.M3BtnSave.isEnabled = false;
        } else {
            binding.dialogPresetName.setText("")
            binding.M3BtnSave.text = resources.getText(R.string.save)
            binding.D8LHelpText.text = getString(R.string.save_as_new)
            binding.M3BtnSave.isEnabled = false;
        }

        //move focus to edit text
        binding.dialogPresetName.requestFocus()

        //listener: enable / disable positive button based on input
        binding.dialogPresetName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank covers whitespace-only input, so a name of "  " keeps the button disabled.
                val isEnabled = !s.isNullOrBlank();
                binding.M3BtnSave.isEnabled = isEnabled
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // presetChips is a fragment field that outlives the view, so it is emptied here to drop
        // chips that belong to an earlier, destroyed view.
        binding.M3presetChipGroup.removeAllViews()
        presetChips.clear()

        //observe audio devices
        val observer = ChipSelectionObserver(presetId, chipName, this)
        // Observing with viewLifecycleOwner stops updates once the sheet's view is destroyed.
        getViewModel().eqStateFlow.observe(viewLifecycleOwner, observer)


        binding.M3BtnSave.setOnClickListener(
            ActionButtonClickListener(
                presetId, chipName, this@CustomPresetSaveDialog
            )
        )
        binding.M3DialogBtnClose.setOnClickListener(BottomSheetClickListener(this,1))

    }

    /**
     * The host hears onFinished only after the base class has handled the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hostRef?.get()?.onFinished()
    }

    /**
     * Device links are looked up only in edit mode with an id; otherwise targetDevices is null and
     * every chip starts unchecked. With devices 1, 2 and 3 and a preset linked to device 2, only
     * chip 2 starts checked and shows its close icon.
     */
    suspend fun populateChipGroup(chipName: String?, presetId: Int?, host: CustomPresetSaveDialog, audioDeviceList : List<AudioDevice>) {
        val targetDevices: List<AudioDevice>? =
            if (chipName == "action_edit" && presetId != null) {
                host.getViewModel().equalizerStore.presetDao.observeDevicesForPreset(presetId).first();
            } else {
                null;
            }

        // Clearing first keeps repeated calls from stacking duplicate chips and stale pairs.
        host.binding.M3presetChipGroup.removeAllViews();
        host.presetChips.clear();
        audioDeviceList.forEach { audioDevice -> run {
            val audioDeviceChip = Chip(
                host.requireContext(), null
            )
            audioDeviceChip.text = audioDevice.getDeviceName()
            audioDeviceChip.isCheckable = true
            audioDeviceChip.isChecked = !targetDevices.isNullOrEmpty() && targetDevices.any { it.getDeviceId() == audioDevice.getDeviceId() }
            audioDeviceChip.isCloseIconVisible = audioDeviceChip.isChecked
            audioDeviceChip.typeface = ResourcesCompat.getFont(
                audioDeviceChip.context, R.font.google_sans_text_medium
            )
            // Chip background color per checked state
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            )
            // Colors pair with states by index: a checked chip gets selected_background_color, and
            // any unchecked chip gets item_border.
            val colors = intArrayOf(
                EqualizerUtils.resolveThemeAttribute(host.requireContext(), R.attr.selected_background_color),
                EqualizerUtils.resolveThemeAttribute(host.requireContext(), R.attr.item_border)
            )
            audioDeviceChip.chipBackgroundColor = ColorStateList(states, colors)
            // The when covers the three device types, each with its own icon.
            val loadDrawable = when(audioDevice.getDeviceType()){
                DeviceType.BLUETOOTH -> AppCompatResources.getDrawable(host.requireContext(),
                    R.drawable.bluetooth)
                DeviceType.SPEAKER -> AppCompatResources.getDrawable(host.requireContext(),
                    R.drawable.speaker)
                DeviceType.HEADPHONES -> AppCompatResources.getDrawable(host.requireContext(),
                    R.drawable.wired)
            }
            audioDeviceChip.chipIcon = loadDrawable
            audioDeviceChip.isChipIconVisible = true
            audioDeviceChip.closeIcon = AppCompatResources.getDrawable(host.requireContext(),
                R.drawable.circle)
            audioDeviceChip.setOnCheckedChangeListener(ChipCheckedListener())
            host.binding.M3presetChipGroup.addView(audioDeviceChip)
            // Adding the pair after the chip joins the group keeps presetChips in the same order
            // as the chips on screen.
            host.presetChips.add(Pair(audioDevice,audioDeviceChip))
        }}
    }

    /**
     * Reads one value of the stored preset. When it is null, as for a new preset, only the typed
     * name and device ids describe the save, and the rename step is skipped.
     */
    suspend fun savePreset(
        presetId: Int, selectedAudioDevices: ArrayList<Int>
    ) {
        val nullablePresetFlow = getViewModel().getPresetFlow(presetId)
        val customPresetFlow: Preset? = nullablePresetFlow.first()
        val customPresetText = binding.dialogPresetName.text.toString()
        customPresetFlow?.setPresetName(binding.dialogPresetName.text.toString())
        getViewModel().openPresetDialog(customPresetText, selectedAudioDevices, customPresetFlow)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the context does not implement AdEventListener, hostRef is left unchanged.
        if (context is AdEventListener) {
            hostRef = WeakReference(context)
        }
    }

    /**
     * The save as ActionButtonClickListener launches it: new SavePresetCoroutine(dialog, presetId,
     * deviceIds, null).
     */
    class SavePresetCoroutine(
        private val dialog: CustomPresetSaveDialog,
        private val presetId: Int,
        private val deviceIds: ArrayList<Int>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        // The click dismisses the sheet right after launching this in its view's scope, which
        // ends that scope while the preset is still being read; the save runs to its end anyway.
        override suspend fun invoke(scope: CoroutineScope) =
            withContext(NonCancellable) { dialog.savePreset(presetId, deviceIds) }
    }
}
