package app.action;

import android.content.Intent;

import androidx.preference.Preference;

import com.wellevel.equalizer.ui.activities.ShortcutFlowActivity;
import com.wellevel.equalizer.ui.fragments.SettingsFragment;

public final class ShortcutAction implements common.OperationBase.Operation, Preference.OnPreferenceClickListener {
    public final Object target;

    public ShortcutAction(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object obj) {
        ((media.Playback.Listener) obj).onMetadataChanged((media.PlayerMetadata) target);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        screens.SettingsHost host = (SettingsFragment) this.target;
        host.requireContext().startActivity(new Intent(host.requireContext(), ShortcutFlowActivity.class));
        return true;
    }
}
