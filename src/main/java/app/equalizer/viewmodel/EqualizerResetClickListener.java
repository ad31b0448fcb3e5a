package app.equalizer.viewmodel;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import com.wellevel.equalizer.ui.activities.MainActivity;
import coroutines.CoroutineLauncher;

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
        // Kind 0 expects a MainActivity target, and any other kind expects a q5.q_2 target.
        switch (this.kind) {
            case 0: {
                final int defaultFlags = MainActivity.defaultFlags;
                final EqualizerViewModel viewModel = ((MainActivity)this.target).getViewModel();
                // Reverb is zeroed and persisted synchronously before the channel-balance reset
                // starts in the view model scope.
                viewModel.reverbLevel = 0.0f;
                viewModel.saveReverbSettings();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ResetChannelBalContinuation(viewModel, null), 3);
                return;
            }
            default: {
                final q5.q_2 toggle = (q5.q_2)this.target;
                final TextView f = toggle.f;
                if (f != null) {
                    // The caret position is read before the transformation method is swapped and
                    // restored afterwards, because swapping it can move the selection.
                    final int selectionEnd = f.getSelectionEnd();
                    final TextView f2 = toggle.f;
                    // Masked text is revealed, and anything else gets masked.
                    if (f2 != null && f2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggle.f.setTransformationMethod(null);
                    }
                    else {
                        toggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggle.f.setSelection(selectionEnd);
                    }
                    toggle.q();
                }
                return;
            }
        }
    }
}
