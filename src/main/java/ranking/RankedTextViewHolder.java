package ranking;

import adapter.BindingViewHolder;
import app.binding.TextPairRowBinding;
import com.wellevel.equalizer.PlaybackStatsRepository;
import items.RankedSongItem;

/**
 * Holds one top-songs row, written into its single TextView as
 * "rank. title - artist" over "plays • play time".
 */
public final class RankedTextViewHolder extends BindingViewHolder<TextPairRowBinding, RankedSongItem> {
    public RankedTextViewHolder(TextPairRowBinding binding) {
        super(binding);
    }

    @Override
    public void bind(RankedSongItem item) {
        String plays = context.getString(com.wellevel.equalizer.R.string.plays_count, item.totalPlays);
        binding.text1.setText(item.rank + ". " + item.title + " - " + item.artist + "\n" + plays
                + " \u2022 " + PlaybackStatsRepository.DurationFormatter.formatDuration(item.durationMs));
    }
}
