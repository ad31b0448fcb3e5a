package app.support;

import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * Toolbar navigation ("up") for the stats screens: goes back as the system back button would.
 * Kind 1 is the up button of the stats screens; target is the activity.
 */
public final class BackNavigationListener implements View.OnClickListener {
    public final int kind;
    public final ComponentActivity target;

    public BackNavigationListener(int kind, ComponentActivity target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.getOnBackPressedDispatcher().onBackPressed();
    }
}
