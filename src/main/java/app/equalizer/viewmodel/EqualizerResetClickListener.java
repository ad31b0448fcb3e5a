/*
 * One click listener serves two unrelated controls, chosen by kind at construction and cast from
 * target at click time. Kind 0 zeroes the view model's reverb level, saves it and launches
 * ResetChannelBalContinuation in the view model's scope. Every other kind switches a
 * TextInputLayout's edit text between masked and plain display and keeps the cursor where it was.
 */
package app.equalizer.viewmodel;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import com.google.android.material.textfield.TextInputLayout;
import com.wellevel.equalizer.ui.activities.MainActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EqualizerResetClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    public EqualizerResetClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        // Kind 0 expects a MainActivity target, and any other kind expects a TextInputLayout target.
        switch (this.kind) {
            case 0: {
                final int defaultFlags = MainActivity.defaultFlags;
                final EqualizerViewModel viewModel = ((MainActivity)this.target).getViewModel();
                // reverbLevel is set before saveReverbSettings, so the value saved is 0.
                viewModel.reverbLevel = 0.0f;
                viewModel.saveReverbSettings();
                // The reset runs in viewModelScope, so its lifetime follows the view model, not
                // the activity.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetChannelBalContinuation(viewModel, null));
                return;
            }
            default: {
                final TextInputLayout toggle = (TextInputLayout)this.target;
                // If getEditText returns null, the click changes nothing.
                final TextView f = toggle.getEditText();
                if (f != null) {
                    // The selection end is read before the transformation method is replaced,
                    // because the swap can move the cursor. A value below 0 means there is no
                    // selection, so nothing is restored.
                    final int selectionEnd = f.getSelectionEnd();
                    final TextView f2 = toggle.getEditText();
                    if (f2 != null && f2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggle.getEditText().setTransformationMethod(null);
                    }
                    else {
                        toggle.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggle.getEditText().setSelection(selectionEnd);
                    }
                    // Refreshes the end icon so its drawable state matches the new masked or plain
                    // mode.
                    toggle.refreshEndIconDrawableState();
                }
                return;
            }
        }
    }
}
