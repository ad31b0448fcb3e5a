/*
 * Handles a navigation click chosen by kind: 0 treats target as a PermissionsActivity, and any
 * other value treats it as an ItemsFragment whose host activity goes back.
 */
package app.equalizer.viewmodel;

import androidx.fragment.app.FragmentActivity;
import android.content.Intent;
import android.view.View;

import app.connecteddevice.ItemsFragment;
import com.wellevel.equalizer.ui.activities.PermissionsActivity;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;
import kotlin.jvm.internal.Intrinsics;

// Cas 0 : quitte l'écran des permissions ou ouvre l'écran de mise à niveau ; sinon retour arrière.
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PermissionsActivity permissionsActivity = (PermissionsActivity) this.target;
                // When the permissions screen was opened from settings it just closes; otherwise
                // the flow continues to the upgrade screen with extra_from_onboarding set to true.
                if (permissionsActivity.fromSettings) {
                    permissionsActivity.finish();
                    return;
                }
                Intent intent = new Intent(permissionsActivity, UpgradeActivity.class).putExtra("extra_from_onboarding", true);
                Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                permissionsActivity.startActivity(intent);
                return;
            default:
                // getActivity() is null when the fragment is not attached, and the click then does
                // nothing.
                FragmentActivity hostActivity = ((ItemsFragment) this.target).getActivity();
                if (hostActivity != null) {
                    hostActivity.onBackPressed();
                    return;
                }
                return;
        }
    }
}
