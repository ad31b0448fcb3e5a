package items;

import android.text.format.DateFormat;

import adapter.BindingViewHolder;
import app.binding.FourTextBinding;

import java.util.Date;

/**
 * Holds one history row: title, artist, album, the time the play started, and the album art.
 * item is the row last bound, which a click hands to the list's callbacks.
 */
public final class HistoryRowViewHolder extends BindingViewHolder<FourTextBinding, HistoryRowItem> {
    public HistoryRowItem item;

    public HistoryRowViewHolder(FourTextBinding binding) {
        super(binding);
    }

    @Override
    public void bind(HistoryRowItem item) {
        this.item = item;
        binding.text4.setText(item.title);
        binding.text1.setText(item.artist);
        binding.text2.setText(item.album == null ? "" : item.album);
        binding.text3.setText(DateFormat.getTimeFormat(context).format(new Date(item.playedAt)));
        ArtworkLoader.load(binding.imageView, item.artwork);
    }
}
