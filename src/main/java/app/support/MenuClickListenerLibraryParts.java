// Library internals (R8 merged them into MenuClickListener); kept out of the build.
package app.support;

import compat.DeviceInfo;
import playback.PlaybackControl;
import playback.TrackParameters;

/**
 * The media3 player control branch of MenuClickListener.onClick (type 0).
 */
final class MenuClickListenerLibraryParts {
    void run(Object obj, int type) {
        switch (type) {
            case 0:
                androidx.media3.ui.c_2.a_2 menuAdapter = (androidx.media3.ui.c_2.a_2) obj;
                androidx.media3.ui.c_2 controller = menuAdapter.this$0$;
                PlaybackControl player = controller.M0;
                // Does nothing when there is no player or the player lacks command 29.
                if (player != null && player.supportsCommand(29)) {
                    TrackParameters parameters = controller.M0.getTrackParameters();
                    PlaybackControl currentPlayer = controller.M0;
                    int sdkLevel = DeviceInfo.sdkLevel;
                    // Clears overrides for track type 1 and restores that type, then updates the
                    // menu label and closes the popup.
                    currentPlayer.setTrackParameters(parameters.toBuilder().clearOverrides(1).restoreTrackType(1).build());
                    String string = controller.getResources().getString(2131951794);
                    controller.I.e[1] = string;
                    controller.N.dismiss();
                    return;
                }
                return;
        }
    }
}
