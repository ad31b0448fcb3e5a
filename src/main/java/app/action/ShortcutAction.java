/*
 * Holds one target used two ways: as MediaMetadata passed to a player listener's
 * onMediaMetadataChanged, or as the SettingsFragment whose preference click opens
 * ShortcutFlowActivity.
 */
package app.action;

import android.content.Intent;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.preference.Preference;

import com.wellevel.equalizer.ui.activities.ShortcutFlowActivity;
import com.wellevel.equalizer.ui.fragments.SettingsFragment;

public final class ShortcutAction implements ListenerSet.Event, Preference.OnPreferenceClickListener {
    public final Object target;

    public ShortcutAction(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onMediaMetadataChanged((MediaMetadata) target);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment host = (SettingsFragment) this.target;
        // Both the intent and the launch use the fragment's required context, which throws if the
        // fragment is not attached; returning true marks the click as handled.
        host.requireContext().startActivity(new Intent(host.requireContext(), ShortcutFlowActivity.class));
        return true;
    }
}
