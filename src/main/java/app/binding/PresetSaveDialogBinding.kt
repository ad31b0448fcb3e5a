/*
 * Holds the views of the preset save sheet once bind has looked each one up by id under a root
 * view. bind checks the save button, close button, chip group, name field and heading in that
 * order and stops at the first one that is missing, so the error names only that view. The
 * unprefixed properties and presetNameInput return the same view objects the constructor received;
 * nothing is looked up again.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.wellevel.equalizer.R

/**
 * Views of the preset save sheet (layout preset_save_dialog): its heading, the name field, the
 * device chips, the save button and the close button.
 */
class PresetSaveDialogBinding(
    val _rootView: LinearLayout,
    val _M3BtnSave: MaterialButton,
    val _M3DialogBtnClose: ImageView,
    val _M3presetChipGroup: ChipGroup,
    val _dialogPresetName: TextInputEditText,
    val _D8LHelpText: TextView
) : ViewBinding {
    val M3BtnSave: MaterialButton get() = _M3BtnSave
    val M3DialogBtnClose: ImageView get() = _M3DialogBtnClose
    val M3presetChipGroup: ChipGroup get() = _M3presetChipGroup
    val dialogPresetName: TextInputEditText get() = _dialogPresetName
    val D8LHelpText: TextView get() = _D8LHelpText

    /** The name field, as Java callers read it. */
    @JvmField
    val presetNameInput: TextInputEditText = _dialogPresetName

    /**
     * Returns the view handed to bind, cast to LinearLayout.
     */
    override fun getRoot(): View = _rootView

    companion object {
        @JvmStatic
        fun bind(view: View): PresetSaveDialogBinding {
            // id tracks the view being looked up, for the error message
            var id = R.id.preset_save_button
            val save = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (save != null) {
                id = R.id.preset_save_close
                val close = ViewBindings.findChildViewById<ImageView>(view, id)
                if (close != null) {
                    id = R.id.preset_save_chip_group
                    val chips = ViewBindings.findChildViewById<ChipGroup>(view, id)
                    if (chips != null) {
                        id = R.id.preset_save_name
                        val name = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                        if (name != null) {
                            id = R.id.preset_save_heading
                            val heading = ViewBindings.findChildViewById<TextView>(view, id)
                            if (heading != null) {
                                // The root is cast here, so a root that is not a LinearLayout
                                // fails with a ClassCastException instead of the missing-view
                                // error.
                                return PresetSaveDialogBinding(view as LinearLayout, save, close, chips, name, heading)
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, and id still holds that view's id: with
            // the name field absent, the message carries the resource name of preset_save_name.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
