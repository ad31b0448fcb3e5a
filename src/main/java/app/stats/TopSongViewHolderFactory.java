/*
 * Creates a RankedTextViewHolder for a parent. item_ranked is inflated with the parent's context
 * but not attached, and its root TextView serves as both fields of a TextPairRowBinding.
 */
package app.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter.ItemCallbacks;
import app.binding.TextPairRowBinding;
import com.wellevel.equalizer.R;
import ranking.RankedTextViewHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TopSongViewHolderFactory implements Function2 {
    @Override
    public Object invoke(Object parent, Object callback) {
        ViewGroup parent_ = (ViewGroup) parent;
        ItemCallbacks callback_ = (ItemCallbacks) callback;
        Intrinsics.checkNotNullParameter(parent_, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent_.getContext());

        View rootView = layoutInflater.inflate(R.layout.item_ranked, parent_, false);
        if (rootView != null) {
            // The layout root must be a TextView; any other root type fails this cast with
            // ClassCastException.
            TextView textView = (TextView) rootView;
            TextPairRowBinding binding = new TextPairRowBinding(textView, textView);
            return new RankedTextViewHolder(binding);
        } else {
            throw new NullPointerException("rootView");
        }
    }
}
