/*
 * Builds the menu shown when a profile name is tapped and emits it as a single bottom-sheet
 * action. The menu depends on state. With no selected preset (id -1), fixed title and description
 * strings are shown with save-as, share and load items. With a selected preset, the tapped name
 * becomes the sheet title. If shouldUpdatePreset returns true, the sheet offers five items:
 * override, save-as, undo, share and load. Otherwise it offers four: edit, share, delete and load.
 */
package app.equalizer.viewmodel

import app.menu.CardItem
import app.menu.ConnectedDeviceAction
import com.wellevel.equalizer.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ProfileNameTappedJob(
    private val viewModel: EqualizerViewModel,
    private val name: String
) : suspend (CoroutineScope) -> Unit {
    /** As Java callers launch it: new ProfileNameTappedJob(viewModel, name, null). */
    constructor(viewModel: EqualizerViewModel, name: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel, name)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val context = viewModel.appContext
        val action = viewModel.actionChannel

        // The selected preset id is read from the view model's companion, not from an instance, so
        // every view model instance sees the same selection.
        if (EqualizerViewModel.getSelectedPresetId() == -1) {
            val title = context.getString(R.string.title_playback_engine)
            val desc = context.getString(R.string.desc_playback_engine)
            val options = listOf(
                CardItem(R.drawable.d_equalizer, context.getString(R.string.item_content_desc), ConnectedDeviceAction.MENU_SAVE_AS, 8),
                CardItem(R.drawable.d_equalizer_2, context.getString(R.string.item_content_desc_2), ConnectedDeviceAction.MENU_SHARE, 12),
                CardItem(R.drawable.d_clear, context.getString(R.string.item_content_desc_1), ConnectedDeviceAction.MENU_LOAD, 12)
            )
            action.emit(
                EqualizerViewModel.EqualizerAction.OpenActionBottomSheet(
                    title = title,
                    description = desc,
                    menuItems = options
                )
            )
        } else {
            // This check only runs when a preset is selected and decides between the five-item
            // menu and the four-item menu.
            if (viewModel.shouldUpdatePreset()) {
                val title = context.getString(R.string.title_item_delete)
                val options = listOf(
                    CardItem(R.drawable.d_edit_2, context.getString(R.string.item_content_desc_5), ConnectedDeviceAction.MENU_SAVE_OVERRIDE, 12),
                    CardItem(R.drawable.d_equalizer, context.getString(R.string.item_content_desc_3), ConnectedDeviceAction.MENU_SAVE_AS, 12),
                    CardItem(R.drawable.d_cancel, context.getString(R.string.item_content_desc_12), ConnectedDeviceAction.MENU_UNDO, 12),
                    CardItem(R.drawable.d_equalizer_2, context.getString(R.string.item_content_desc_2), ConnectedDeviceAction.MENU_SHARE, 12),
                    CardItem(R.drawable.d_clear, context.getString(R.string.item_content_desc_8), ConnectedDeviceAction.MENU_LOAD, 12)
                )
                // Unlike the no-selection branch, the tapped name is passed as the title and the
                // resource string as the description.
                action.emit(
                    EqualizerViewModel.EqualizerAction.OpenActionBottomSheet(
                        title = name,
                        description = title,
                        menuItems = options
                    )
                )
            } else {
                // The item lists are rebuilt on every tap from the current context strings.
                val title = context.getString(R.string.title_item_hp_preview)
                val options = listOf(
                    CardItem(R.drawable.d_edit, context.getString(R.string.act_info), ConnectedDeviceAction.MENU_EDIT, 12),
                    CardItem(R.drawable.d_equalizer_2, context.getString(R.string.item_content_desc_2), ConnectedDeviceAction.MENU_SHARE, 12),
                    CardItem(R.drawable.d_delete, context.getString(R.string.item_content_desc_), ConnectedDeviceAction.MENU_DELETE, 12),
                    CardItem(R.drawable.d_clear, context.getString(R.string.item_content_desc_8), ConnectedDeviceAction.MENU_LOAD, 12)
                )
                action.emit(
                    EqualizerViewModel.EqualizerAction.OpenActionBottomSheet(
                        title = name,
                        description = title,
                        menuItems = options
                    )
                )
            }
        }
    }
}
