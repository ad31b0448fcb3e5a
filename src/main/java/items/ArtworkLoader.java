package items;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.wellevel.equalizer.R;

import java.io.File;

/**
 * Shows a song's album art in a list row: absolute paths load as files, anything else as a URI,
 * and a missing value shows the music note.
 */
public final class ArtworkLoader {
    private ArtworkLoader() {
    }

    public static void load(ImageView target, String artwork) {
        if (artwork == null || artwork.trim().isEmpty()) {
            Glide.with(target).clear(target);
            target.setImageResource(R.drawable.ic_music_note);
            return;
        }
        Object model = artwork.startsWith("/") ? new File(artwork) : Uri.parse(artwork);
        Glide.with(target).load(model).placeholder(R.drawable.ic_music_note).centerCrop().into(target);
    }
}
