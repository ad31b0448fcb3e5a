/*
 * Callback that DismissNotifyDialogFragment invokes after its dialog has been dismissed.
 */
package app.presets;

public interface DismissListener {

    void onDialogDismissed();
}
