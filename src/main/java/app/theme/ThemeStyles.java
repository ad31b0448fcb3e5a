package app.theme;

import android.app.Activity;

import app.settings.AppPrefs;

import com.wellevel.equalizer.R;

/**
 * The colour themes of the chooser. An activity calls {@link #apply} before super.onCreate, so its
 * views are made with the colour stored under the key that ColorClickListener writes.
 */
public final class ThemeStyles {

    /** One style per colour, by the stored value: 0 Default, 1 Strawberry ... 8 Contrast. */
    private static final int[] STYLES = {
            R.style.AppTheme_Default,
            R.style.AppTheme_Strawberry,
            R.style.AppTheme_Plum,
            R.style.AppTheme_Elder,
            R.style.AppTheme_Cerulean,
            R.style.AppTheme_Teal,
            R.style.AppTheme_Sushi,
            R.style.AppTheme_Orange,
            R.style.AppTheme_Contrast
    };

    private ThemeStyles() {
    }

    /** Sets the stored colour's style on the activity; an unknown value keeps its own theme. */
    public static void apply(Activity activity) {
        AppPrefs.initialize(activity.getApplicationContext());
        int color = AppPrefs.prefs.getInt("alf5sdj4lw5j30234j2l423", 0);
        if (color >= 0 && color < STYLES.length) {
            activity.setTheme(STYLES[color]);
        }
    }
}
