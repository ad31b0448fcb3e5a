/*
 * Builds and shares an image of the fragment's top songs on click. It logs an analytics event with
 * the period and inflates share_layout without a parent. It titles the image with the period name
 * and adds one item_share row per song, filling each cover through BitmapUtils.loadImageInto. It
 * then renders the layout with BitmapUtils.captureView and passes it to BitmapUtils.shareBitmail
 * as top_songs.png.
 */
package app.stats;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.settings.AnalyticsLogger;
import com.wellevel.equalizer.PlaybackStatsRepository;
import com.wellevel.equalizer.R;
import items.RankedSongItem;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TopSongsShareListener implements View.OnClickListener {
    public final TopSongsFragment fragment;

    public TopSongsShareListener(TopSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = this.fragment.requireContext();
        // At most ten songs are used. A shorter list gives fewer rows, and an empty one still
        // gives an image with just the title.
        List list_top = CollectionsKt.take((Iterable) this.fragment.songs, 10);
        String periodName = this.fragment.periodName;
        AnalyticsLogger.logEvent("share_top_songs_image", new Pair<>("period", periodName), null, 252);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.share_layout, (ViewGroup) null);
        TextView tvTitle = view.findViewById(R.id.itemSongName);
        tvTitle.setText("My Top Songs " + periodName);
        ViewGroup layout = view.findViewById(R.id.shareContent);
        int index = 0;
        for (Object obj : CollectionsKt.take(list_top, 10)) {
            // idx is the 1-based rank printed on the row, so the third song reads "3. " plus its
            // title.
            int idx = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            RankedSongItem item = (RankedSongItem) obj;
            View itemView = inflater.inflate(R.layout.item_share, layout, false);
            TextView songText = itemView.findViewById(R.id.itemSongName);
            songText.setText((idx) + ". " + item.title);
            TextView artistText = itemView.findViewById(R.id.itemArtistName);
            // The second line joins the artist and the formatted play duration with a bullet.
            String formattedDuration = PlaybackStatsRepository.DurationFormatter.formatDuration(item.durationMs);
            artistText.setText(item.artist + " \u2022 " + formattedDuration);
            ImageView imageView = itemView.findViewById(R.id.itemSongImage);
            Intrinsics.checkNotNull(imageView);
            BitmapUtils.loadImageInto(context, item.coverPath, imageView);
            layout.addView(itemView);
            index = idx;
        }
        Bitmap bitmap = BitmapUtils.captureView(view);
        BitmapUtils.shareBitmail(context, bitmap, "top_songs.png");
    }
}
