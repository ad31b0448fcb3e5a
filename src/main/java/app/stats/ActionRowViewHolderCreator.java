/*
 * Builds the view holder for the LikedSongRowItem rows that SongAdapterConfigurator registers it
 * for. It inflates a row layout and looks up four required child views. It wraps three of them
 * with the root in an ActionRowBinding inside an ItemHolder, then sets a SessionStartClickListener
 * on the row root. If any child view is absent, it throws instead of returning a holder.
 */
package app.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.BindingViewHolder;
import adapter.ItemCallbacks;

import app.binding.ActionRowBinding;

import app.equalizer.viewmodel.SessionStartClickListener;

import holders.ItemHolder;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ActionRowViewHolderCreator implements Function2 {
    @Override
    public final Object invoke(Object parentObject, Object callbacksObject) {
        ViewGroup parent = (ViewGroup) parentObject;
        ItemCallbacks callbacks = (ItemCallbacks) callbacksObject;
        Intrinsics.checkNotNullParameter(parent, "parent");

        ItemCallbacks typed = callbacks instanceof ItemCallbacks ? callbacks : null;

        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the root's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558506, parent, false);
        // id always holds the ID being looked up, so the exception at the end names the first
        // child that was not found.
        int id = 2131362207;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, 2131362207);
        if (image != null) {
            id = 2131362211;
            // This second image is only checked for presence; it is not kept in the binding.
            if ((ImageView) ViewBindings.findChildViewById(view, 2131362211) != null) {
                id = 2131362678;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, 2131362678);
                if (tvTitle != null) {
                    id = 2131362714;
                    TextView tvArtist = (TextView) ViewBindings.findChildViewById(view, 2131362714);
                    if (tvArtist != null) {
                        ActionRowBinding binding = new ActionRowBinding((LinearLayout) view, image, tvTitle, tvArtist);
                        BindingViewHolder holder = new ItemHolder(binding);
                        ((ActionRowBinding) holder.binding).root.setOnClickListener(new SessionStartClickListener(2, typed, holder));
                        return holder;
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
