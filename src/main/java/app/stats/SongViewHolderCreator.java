/*
 * Builds a history row view holder. It inflates a row layout and requires one image and four text
 * views. It wraps them with the root in a FourTextBinding inside a HistoryRowViewHolder and sets a
 * HistoryRowClickListener carrying the callbacks and the holder on the row root. If any child view
 * is absent, it throws instead of returning a holder.
 */
package app.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.ItemCallbacks;

import app.binding.FourTextBinding;

import items.HistoryRowClickListener;
import items.HistoryRowViewHolder;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SongViewHolderCreator implements Function2 {
    @Override
    public final Object invoke(Object parentObject, Object callbacksObject) {
        ViewGroup parent = (ViewGroup) parentObject;
        ItemCallbacks callbacks = (ItemCallbacks) callbacksObject;
        Intrinsics.checkNotNullParameter(parent, "parent");

        // A null callbacks argument stays null and reaches the click listener as is.
        ItemCallbacks typed = callbacks instanceof ItemCallbacks ? callbacks : null;

        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558502, parent, false);
        // id always holds the ID being looked up, so on failure the message names the first absent
        // view. Lookups run in the order image, title, artist, album, time.
        int id = 2131362207;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, 2131362207);
        if (image != null) {
            id = 2131362678;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, 2131362678);
            if (tvTitle != null) {
                id = 2131362682;
                TextView tvArtist = (TextView) ViewBindings.findChildViewById(view, 2131362682);
                if (tvArtist != null) {
                    id = 2131362712;
                    TextView tvAlbum = (TextView) ViewBindings.findChildViewById(view, 2131362712);
                    if (tvAlbum != null) {
                        id = 2131362714;
                        TextView tvTime = (TextView) ViewBindings.findChildViewById(view, 2131362714);
                        if (tvTime != null) {
                            // The root is cast to LinearLayout; a layout with a different root
                            // type fails here with ClassCastException.
                            FourTextBinding binding = new FourTextBinding((LinearLayout) view, image, tvTitle, tvArtist,
                                    tvAlbum, tvTime);
                            HistoryRowViewHolder holder = new HistoryRowViewHolder(binding);
                            ((FourTextBinding) holder.binding).root.setOnClickListener(new HistoryRowClickListener(typed, holder));
                            return holder;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
