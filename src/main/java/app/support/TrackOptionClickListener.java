/*
 * Click listener for one row of a track options list, holding the adapter and the row's index.
 */
package app.support;

import android.view.View;

public final class TrackOptionClickListener implements View.OnClickListener {
    public final androidx.media3.ui.c_2.d_2 owner;
    public final int index;

    public TrackOptionClickListener(androidx.media3.ui.c_2.d_2 owner, int i) {
        this.owner = owner;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        androidx.media3.ui.c_2.d_2 adapter = this.owner;
        int selected = adapter.f;
        int i = this.index;
        androidx.media3.ui.c_2 controller = adapter.this$0;
        // Picking the row that matches the adapter's f value makes no call; in both cases the
        // popup N is closed.
        if (i != selected) {
            androidx.media3.ui.c_2.a(controller, adapter.e[i]);
        }
        controller.N.dismiss();
    }
}
