/*
 * Turns a view into an off-screen bitmap, shares a bitmap as a PNG through a chooser, and loads a
 * file path or URI into an ImageView with a placeholder fallback. TopSongsShareListener fills
 * image views with loadImageInto, then renders the layout with captureView and passes the result
 * to shareBitmail.
 */
package app.stats;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.wellevel.equalizer.R;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class BitmapUtils {
    /**
     * Measures the view at exactly 1080 px wide with unbounded height, so it takes the height its
     * content needs, then lays it out and draws it onto a bitmap of that size, with no window
     * needed. A measured height of zero makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap captureView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes a lossless PNG to images/filename in the cache dir, replacing any earlier file of
     * that name. It turns the file into a content URI through the FileProvider whose authority is
     * the package name plus .provider, then opens a chooser for ACTION_SEND. Every exception is
     * only printed, so the caller gets no sign of failure.
     */
    public static void shareBitmail(Context context, Bitmap bitmap, String filename) {
        try {
            File cachePath = new File(context.getCacheDir(), "images");
            cachePath.mkdirs();
            File file = new File(cachePath, filename);
            FileOutputStream stream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (Throwable th) {
                CloseableKt.closeFinally(stream, th);
                throw th;
            }
            // The stream is closed before the URI is built, so the file is complete when the
            // receiving app reads it.
            CloseableKt.closeFinally(stream, null);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri).putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_message)).addFlags(1);
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.send_to)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or blank input shows the placeholder, and so does every failure below, so the target
     * never keeps an image from an earlier bind.
     */
    public static void loadImageInto(Context context, String urlOrPath, ImageView target) {
        if (urlOrPath == null || StringsKt.isBlank(urlOrPath)) {
            target.setImageResource(R.drawable.music_circle_vector_svgrepo_com);
            return;
        }
        try {
            Bitmap bitmap = null;
            // A leading slash is taken as an absolute file path. Any other string is parsed as a
            // URI and read through the ContentResolver, whose FileNotFoundException for an unknown
            // URI lands in the catch.
            if (urlOrPath.startsWith("/")) {
                bitmap = BitmapFactory.decodeFile(urlOrPath);
            } else {
                Uri uri = Uri.parse(urlOrPath);
                InputStream inputStream = context.getContentResolver().openInputStream(uri);
                if (inputStream != null) {
                    try {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(inputStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(inputStream, null);
                }
            }
            if (bitmap != null) {
                target.setImageBitmap(bitmap);
            } else {
                target.setImageResource(R.drawable.music_circle_vector_svgrepo_com);
            }
        } catch (Exception e) {
            target.setImageResource(R.drawable.music_circle_vector_svgrepo_com);
        }
    }
}
