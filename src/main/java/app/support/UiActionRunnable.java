/*
 * Runs one of five small deferred actions chosen by actionId. It can start a toolbar reveal
 * animation, mark a player host ready, show the theme toast on the main screen or tick a player
 * ticker. Any other id switches a state toggle off.
 */
package app.support;

import android.widget.Toast;

import app.common.StateToggle;
import app.ui.playback.PlayerTicker;
import app.ui.player.PlayerHost;
import com.wellevel.equalizer.R;
import com.wellevel.equalizer.ui.activities.MainActivity;

// Runnable whose behaviour is chosen by actionId and applied to target.
public final class UiActionRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public UiActionRunnable(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                ((CollapsingToolbarController) this.target).revealAnimator.start();
                return;
            case 1:
                ((PlayerHost) this.target).ready = true;
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) this.target;
                int requestCode = MainActivity.requestCode;
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(mainActivity, mainActivity.getString(R.string.theme_toast), 0).show();
                return;
            case 3:
                PlayerTicker.tick((PlayerTicker) this.target);
                return;
            default:
                ((StateToggle) this.target).set(false);
                return;
        }
    }
}
