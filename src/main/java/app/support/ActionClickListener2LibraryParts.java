// Library internals (R8 merged them into ActionClickListener2); kept out of the build.
package app.support;

/**
 * The media3 player control branch of ActionClickListener2.onClick (actionId 0).
 */
final class ActionClickListener2LibraryParts {
    Object target;

    void run(int actionId) {
        switch (actionId) {
            case 0:
                androidx.media3.ui.c_2 playerControlView = ((androidx.media3.ui.c_2.i_2) this.target).this$0$;
                u0.x_2 player = playerControlView.M0;
                // With no player, or when H(29) is false, the click is ignored and N stays open.
                if (player != null && player.H(29)) {
                    u0.C_2 parameters = playerControlView.M0.R();
                    playerControlView.M0.r(parameters.a().b(3).d().f().h().a());
                    playerControlView.N.dismiss();
                    return;
                }
                return;
        }
    }
}
