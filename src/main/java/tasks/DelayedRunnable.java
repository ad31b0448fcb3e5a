package tasks;

import android.view.View;

import com.wellevel.equalizer.ui.activities.WelcomeActivity;

/**
 * Posted once the welcome entrance has played. kind 2 expects a WelcomeActivity target and gives
 * its title one pulse: up to 108% and back over 600 ms.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
        View title = (View) welcomeActivity.binding.title;
        title.animate().scaleX(1.08f).scaleY(1.08f).setDuration(300L)
                .withEndAction(() -> title.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L).start())
                .start();
    }
}
