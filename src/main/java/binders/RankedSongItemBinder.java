package binders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapter.ItemCallbacks;
import app.equalizer.viewmodel.TroubleshootClickListener;
import com.wellevel.equalizer.R;
import holders.ItemHolderAlt;

import kotlin.jvm.functions.Function2;

/**
 * The ItemAdapter factory for top-songs rows (RankedSongItem): a clickable item_top_song row whose
 * click hands the song to the list's callbacks. Kind 1 is the top-songs list.
 */
public final class RankedSongItemBinder implements Function2<ViewGroup, ItemCallbacks, ItemHolderAlt> {
    public final int kind;

    public RankedSongItemBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public ItemHolderAlt invoke(ViewGroup parent, ItemCallbacks callbacks) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_song, parent, false);
        ItemHolderAlt holder = new ItemHolderAlt(row);
        row.setOnClickListener(new TroubleshootClickListener(kind, callbacks, holder));
        return holder;
    }
}
