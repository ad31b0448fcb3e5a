/*
 * Shows the bundled open_source_licenses.html asset in a WebView inside an AlertDialog titled with
 * the licenses string.
 */
package app.presets;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import com.wellevel.equalizer.R;

public class LicensesDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout's root must be a WebView for this cast to succeed.
        WebView view = (WebView) LayoutInflater.from(requireContext()).inflate(R.layout.item_waveform, null);
        view.loadUrl("file:///android_asset/open_source_licenses.html");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AlertDialogTitle);
        // A null listener on OK means tapping it only closes the dialog.
        return builder.setTitle(getString(R.string.licenses)).setView(view).setPositiveButton(android.R.string.ok, null).create();
    }
}
