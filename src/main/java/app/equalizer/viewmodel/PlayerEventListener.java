/*
 * Reacts to player events on the tutorial screen by toggling views in the activity's binding. The
 * loading indicator follows buffering, and an error is logged to Crashlytics before both the
 * indicator and the player view are hidden.
 */
package app.equalizer.viewmodel;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import databinding.NotificationTutorialBinding;
import kotlin.jvm.internal.Intrinsics;
import com.wellevel.equalizer.ui.activities.NotificationTutorialActivity;

// Affiche l'indicateur de chargement pendant la mise en mémoire tampon et masque les vues en cas d'erreur.
public final class PlayerEventListener implements Player.Listener {
    public final NotificationTutorialActivity activity;

    public PlayerEventListener(NotificationTutorialActivity notificationTutorialActivity) {
        this.activity = notificationTutorialActivity;
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        // The binding must be set before the player reports any state; otherwise an
        // uninitialized-property exception is thrown.
        NotificationTutorialBinding binding = this.activity.binding;
        if (binding != null) {
            // State 2 is Player.STATE_BUFFERING, visibility 0 is VISIBLE and 8 is GONE, so the
            // indicator shows only while buffering and hides on idle, ready or ended.
            binding.loadingIndicator.setVisibility(i == 2 ? 0 : 8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        FirebaseCrashlytics.getInstance().recordException(error);
        NotificationTutorialActivity activity = this.activity;
        NotificationTutorialBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.loadingIndicator.setVisibility(8);
        // The binding is read and null-checked again before the second view is hidden.
        NotificationTutorialBinding binding2 = activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.playerView.setVisibility(8);
    }
}
