/*
 * Binds a top-songs row from a plain inflated View rather than a generated binding: the
 * constructor finds each child view once, and bind writes rank, title, artist, plays and play time
 * from a RankedSongItem and keeps it in item. Album art goes through ArtworkLoader, so a blank
 * cover path shows the music-note image.
 */
package holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.BindingViewHolder;
import androidx.viewbinding.ViewBinding;
import com.wellevel.equalizer.PlaybackStatsRepository;
import com.wellevel.equalizer.R;
import items.ArtworkLoader;
import items.RankedSongItem;

/**
 * Holds one top-songs row (item_top_song): rank, album art, title, artist, plays and play time.
 * item is the row last bound, which a click hands to the list's callbacks.
 */
public final class ItemHolderAlt extends BindingViewHolder<ViewBinding, RankedSongItem> {
    public RankedSongItem item;
    private final TextView rankView;
    private final ImageView artView;
    private final TextView titleView;
    private final TextView artistView;
    private final TextView playsView;
    private final TextView durationView;

    public ItemHolderAlt(View row) {
        // The lambda makes the row itself the binding root, so the base class holds the same view
        // this constructor searches.
        super(() -> row);
        // Lookups run once per holder, not on every bind; an id missing from the layout leaves its
        // field null, and bind then throws.
        rankView = row.findViewById(R.id.blackheadlines);
        artView = row.findViewById(R.id.imageView2);
        titleView = row.findViewById(R.id.headlineTextView);
        artistView = row.findViewById(R.id.sourceTextView);
        playsView = row.findViewById(R.id.timeTextView);
        durationView = row.findViewById(R.id.durationTextView);
    }

    @Override
    public void bind(RankedSongItem item) {
        this.item = item;
        rankView.setText(String.valueOf(item.rank));
        titleView.setText(item.title);
        artistView.setText(item.artist);
        // The play count goes through a string resource, so the wording follows the app's
        // translations.
        playsView.setText(context.getString(R.string.plays_count, item.totalPlays));
        // durationMs is summed play time in milliseconds, turned into display text by the
        // repository's formatter.
        durationView.setText(PlaybackStatsRepository.DurationFormatter.formatDuration(item.durationMs));
        ArtworkLoader.load(artView, item.coverPath);
    }
}
