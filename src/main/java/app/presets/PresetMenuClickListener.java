/*
 * Handles the popup menu of a preset row. It maps the chosen item to a ShareClickListener constant
 * and passes it, with the row's bound preset, to the host dialog's onPresetAction. Edit, delete
 * and create-shortcut items are recognised, and the popup is told the click was handled in every
 * case.
 */
package app.presets;

import android.view.MenuItem;

import app.equalizer.CustomPreset;
import androidx.appcompat.widget.PopupMenu;
import com.wellevel.equalizer.R;

public final class PresetMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PresetAdapter adapter;
    public final PresetAdapter.PresetViewHolder holder;

    public PresetMenuClickListener(PresetAdapter.PresetViewHolder viewHolder, PresetAdapter adapter) {
        this.holder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // A null item leaves id null, which matches none of the branches below.
        Integer id = null;
        if (item != null) {
            id = item.getItemId();
        }
        PresetAdapter.PresetViewHolder viewHolder = this.holder;
        PresetAdapter adapter = this.adapter;
        if (id != null && id == R.id.action_edit) {
            CustomPreset customPreset = viewHolder.preset;
            if (customPreset != null) {
                adapter.host.onPresetAction(customPreset, ShareClickListener.EDIT);
                return true;
            }
            return true;
        }
        // Reached for anything other than edit: a non-delete id goes on to the shortcut check, and
        // the delete id takes the else branch.
        if (id == null || id != R.id.action_delete) {
            if (id != null && id == R.id.action_shortcut) {
                CustomPreset customPreset = viewHolder.preset;
                if (customPreset != null) {
                    adapter.host.onPresetAction(customPreset, ShareClickListener.CREATE_SHORTCUT);
                }
            }
        } else {
            CustomPreset customPreset = viewHolder.preset;
            if (customPreset != null) {
                adapter.host.onPresetAction(customPreset, ShareClickListener.DELETE);
            }
        }
        // True is returned even for unknown ids or an unbound row, marking the click consumed.
        return true;
    }
}
