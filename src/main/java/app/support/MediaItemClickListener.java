/*
 * Stores its four collaborators at construction and uses them only on click. When the player's
 * H(29) check passes, R().a() gives a builder from the current parameters. One B_2 override, built
 * from the item and the config's b list, is added, and i(...) is given info.a.b.c. The result is
 * set on the player before the overlay is updated and its popup dismissed.
 */
package app.support;

import android.view.View;

// Applies a track selection override for the clicked entry and closes the settings window.
public final class MediaItemClickListener implements View.OnClickListener {
    public final u0.A_2 item;
    public final androidx.media3.ui.c_2.j_2 config;
    public final androidx.media3.ui.c_2.k overlay;
    public final u0.x_2 player;

    public MediaItemClickListener(androidx.media3.ui.c_2.k overlay, u0.x_2 playerArg, u0.A_2 entry, androidx.media3.ui.c_2.j_2 config) {
        this.overlay = overlay;
        this.player = playerArg;
        this.item = entry;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        androidx.media3.ui.c_2.k overlay = this.overlay;
        overlay.getClass();
        u0.x_2 playerArg = this.player;
        // When H(29) returns false the whole action is skipped: the player is unchanged and the
        // window stays open.
        if (playerArg.H(29)) {
            u0.C_2.b_2 builder = playerArg.R().a();
            androidx.media3.ui.c_2.j_2 info = this.config;
            z5.M_2 selection = z5.u_2.A(info.b);
            u0.A_2 mediaItem = this.item;
            playerArg.r(builder.e(new u0.B_2(mediaItem, selection)).i(info.a.b.c).a());
            // The overlay is refreshed with info.c only after the new parameters are set on the
            // player.
            overlay.r(info.c);
            overlay.this$0.N.dismiss();
        }
    }
}
