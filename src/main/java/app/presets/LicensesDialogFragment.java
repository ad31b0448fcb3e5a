package app.presets;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.webkit.WebView;

public class LicensesDialogFragment extends m0.j_2 {

    @Override
    public final Dialog U() {
        // The cast requires item_waveform's root to be a WebView. The page is bundled in the app's
        // assets.
        WebView view = (WebView) LayoutInflater.from(e()).inflate(R.layout.item_waveform, null);
        view.loadUrl("file:///android_asset/open_source_licenses.html");
        androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(e(), R.style.AlertDialogTitle);
        // The OK button has no listener, so pressing it only closes the dialog.
        return builder.setTitle(l(R.string.licenses)).setView(view).setPositiveButton(android.R.string.ok, null).create();
    }
}
