package app.content;

import android.view.View;

/**
 * Click listener of a section header. A header starts nothing; the listener only keeps the click
 * from reaching the rows behind it.
 */
public final class ContentClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
