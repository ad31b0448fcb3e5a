/*
 * Runs one of three click actions chosen by kind, with two payload objects cast per case. Kind 0
 * resets the stored session to a global one, sends session 0 to the audio service if it is already
 * running, and closes the bottom sheet. Kind 1 clears the input field's focus and closes the value
 * dialog. Any other kind reports a detached item to its callbacks. Payload types must match the
 * kind, or the cast throws.
 */
package app.equalizer.viewmodel;

import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import app.binding.InputBarBinding;
import app.presets.ValueDialogFragment;
import app.settings.AppPrefs;
import app.settings.EqualizerUtils;
import com.wellevel.equalizer.services.ForegroundService;
import com.wellevel.equalizer.ui.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SessionStartClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object second;

    public SessionStartClickListener(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.payload = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Object obj = this.payload;
                Object obj2 = this.second;
                int initMarker = MainActivity.INIT_MARKER;
                // Preferences must be initialized first, or the uninitialized-property error is
                // thrown before anything is written.
                SharedPreferences sharedPreferences = AppPrefs.prefs;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                // Both values are saved whether or not the service is running.
                editorEdit.putString("nkjl4653j6h34", "Global Mix");
                editorEdit.apply();
                SharedPreferences sharedPreferences3 = AppPrefs.prefs;
                if (sharedPreferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                SharedPreferences.Editor editorEdit2 = sharedPreferences3.edit();
                editorEdit2.putInt("hjjkh36jlk45h4", 0);
                editorEdit2.apply();
                MainActivity mainActivity = (MainActivity) obj;
                // Only a running service is sent the new session; a stopped one is not started
                // here.
                if (EqualizerUtils.isForegroundServiceRunning(mainActivity)) {
                    Intent intent = new Intent(mainActivity, (Class<?>) ForegroundService.class);
                    intent.putExtra("session_id", 0);
                    intent.putExtra("package_name", "Global Mix");
                    intent.setAction("start_with_audio_session");
                    // From API 26 an app in the background may not start a plain service, so
                    // startForegroundService is used there and older versions call startService.
                    if (Build.VERSION.SDK_INT >= 26) {
                        ContextCompat.startForegroundService(mainActivity, intent);
                    } else {
                        mainActivity.startService(intent);
                    }
                }
                ((BottomSheetDialog) obj2).dismiss();
                break;
            case 1:
                Object obj3 = this.payload;
                ValueDialogFragment valueDialogFragment = (ValueDialogFragment) this.second;
                ((InputBarBinding) obj3).inputField.clearFocus();
                // Focus is cleared before dismissal, and dismissAllowingStateLoss avoids the
                // exception a plain dismiss throws once state has been saved.
                valueDialogFragment.dismissAllowingStateLoss();
                break;
            default:
                Object obj4 = this.payload;
                holders.ItemHolder itemHolder = (holders.ItemHolder) this.second;
                // A null callbacks object makes the click a no-op.
                if (((adapter.ItemCallbacks) obj4) == null) {
                    break;
                } else {
                    ((adapter.ItemCallbacks) obj4).onDetached(itemHolder.item);
                    break;
                }
        }
    }
}
