/*
 * Builds a list dialog from a DialogConfig found in the arguments and reports the picked entry to
 * the hosting context. onAttach keeps the context weakly when it implements
 * OptionSelectedListener. onCreateDialog turns the config's labels into dialog items, and
 * OptionClickListener reads both the config and the listener back on a tap. onDetach drops the
 * reference, so taps after detaching report nothing.
 */
package app.presets;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import android.content.Context;
import kotlin.collections.CollectionsKt;

import app.equalizer.LabelValueIntData;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class OptionDialogFragment extends DialogFragment {
    /**
     * Null until an implementing context attaches, and null again after detach.
     */
    public WeakReference<OptionSelectedListener> listener;

    public interface OptionSelectedListener {
        void onOptionSelected(String alias, int id, int viewId);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        DialogConfig dialogConfig = (DialogConfig) (bundle != null ? bundle.getSerializable("dialog_config") : null);
        // Missing arguments or a missing key fall back to viewId 1, a generic title and no items,
        // so the dialog opens empty instead of failing.
        if (dialogConfig == null) {
            dialogConfig = new DialogConfig(1, "Choose an Option", EmptyList.INSTANCE);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(dialogConfig.title);
        List<LabelValueIntData> options = dialogConfig.labelValueDataList;
        // Presized to the list's size; the default of 10 applies only when the source is not a
        // Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
        for (LabelValueIntData labelValueData : options) {
            arrayList.add(labelValueData.label);
        }
        // Labels keep list order, so item index i matches labelValueDataList index i.
        String[] opts = (String[]) arrayList.toArray(new String[0]);
        OptionClickListener clickListener = new OptionClickListener(dialogConfig, this);
        // Items and their click listener go straight into the builder's parameters
        builder.setItems(opts, clickListener);
        Dialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof OptionSelectedListener) {
            this.listener = new WeakReference(!(context instanceof OptionSelectedListener) ? null : context);
        }
    }
}
