package app.support;

import androidx.activity.result.ActivityResultCallback;

import com.wellevel.equalizer.ui.activities.PermissionsActivity;

/**
 * Receives the answer to the notification permission request. kind 3 expects a
 * PermissionsActivity target, whose switches are then synced with the grant.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final Object target;

    public PermissionResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        ((PermissionsActivity) this.target).updatePermissionState();
    }
}
