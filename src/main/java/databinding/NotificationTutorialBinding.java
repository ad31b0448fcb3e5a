package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The notification-access tutorial's view binding: toolbar, the instructions for this device, the
 * video card with its player and loading indicator, and the button that opens the system settings.
 * The root is the CoordinatorLayout.
 */
public final class NotificationTutorialBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final TextView instructionText;
    public final MaterialButton actionButton;
    public final MaterialToolbar toolbar;
    public final MaterialCardView videoCard;
    public final PlayerView playerView;
    public final ProgressBar loadingIndicator;

    public NotificationTutorialBinding(CoordinatorLayout root, TextView instructionText,
            MaterialButton actionButton, MaterialToolbar toolbar, MaterialCardView videoCard,
            PlayerView playerView, ProgressBar loadingIndicator) {
        this.root = root;
        this.instructionText = instructionText;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.videoCard = videoCard;
        this.playerView = playerView;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
