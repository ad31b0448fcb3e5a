/*
 * Sheet fragment that inflates the item_seek layout, checks that it contains a view with id text,
 * and tells its host when it is dismissed. The host is picked up in onAttach only if the attaching
 * context implements DismissListener. It is held through a weak reference so the fragment does not
 * keep it alive, and onDismiss calls it only if it still exists.
 */
package app.presets;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import com.wellevel.equalizer.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class DismissNotifyDialogFragment extends BaseSheetFragment {
    public WeakReference<DismissListener> listener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextView textView = ViewBindings.findChildViewById(view, R.id.text);
        // Fails early with the missing view's resource name instead of letting a null view surface
        // later.
        if (textView == null) {
            String resourceName = view.getResources().getResourceName(R.id.text);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the layout root to be a ConstraintLayout; any other root throws
        // ClassCastException here.
        ConstraintLayout root = (ConstraintLayout) view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.item_seek, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The base class handles the dismissal first, so the listener is notified only after that.
        super.onDismiss(dialog);
        Reference reference = this.listener;
        if (reference != null) {
            DismissListener dismissListener = (DismissListener) reference.get();
            if (dismissListener != null) {
                dismissListener.onDialogDismissed();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof DismissListener) {
            this.listener = new WeakReference(context);
        }
    }
}
