package callbacks;

import android.view.View;

import com.wellevel.equalizer.ui.activities.WelcomeActivity;

/**
 * Posted once the welcome entrance has played. kind 1 expects a WelcomeActivity target and gives
 * its subtitle one small hop: 12 px up and back over 500 ms.
 */
public final class OverviewItemClickListener implements Runnable {
    public final int kind;
    public final Object target;

    public OverviewItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
        View subtitle = (View) welcomeActivity.binding.subtitle;
        subtitle.animate().translationY(-12.0f).setDuration(250L)
                .withEndAction(() -> subtitle.animate().translationY(0.0f).setDuration(250L).start())
                .start();
    }
}
