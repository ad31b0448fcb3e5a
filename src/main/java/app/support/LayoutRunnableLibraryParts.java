// Library internals (R8 merged them into LayoutRunnable); kept out of the build.
package app.support;

import app.ui.media.PlaybackController;

/**
 * The media3 branches of LayoutRunnable.run(): actionId 0 (player control layout), 1 (player
 * control state) and 2 (becoming-noisy receiver).
 */
final class LayoutRunnableLibraryParts {
    Object target;

    void run(int actionId) {
        switch (actionId) {
            case 0:
                CollapsingToolbarController collapsingToolbarController = (CollapsingToolbarController) this.target;
                View logoView = collapsingToolbarController.logoView;
                if (logoView != null) {
                    // When hidden, the logo is INVISIBLE (4), so it keeps its space in the layout.
                    logoView.setVisibility(collapsingToolbarController.visible ? 0 : 4);
                }
                View bottomBar = collapsingToolbarController.bottomBar;
                if (bottomBar != null) {
                    // The bottom margin is 0 when visible and the nav height when hidden. With a
                    // 56px nav height, the hidden margin is 56px.
                    int dimensionPixelSize = collapsingToolbarController.root.getResources().getDimensionPixelSize(R.dimen.bottom_nav_height);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) bottomBar.getLayoutParams();
                    if (marginLayoutParams != null) {
                        marginLayoutParams.bottomMargin = collapsingToolbarController.visible ? 0 : dimensionPixelSize;
                        // Setting the params again makes the new margin take effect through a
                        // layout request.
                        bottomBar.setLayoutParams(marginLayoutParams);
                    }
                    if (bottomBar instanceof androidx.media3.ui.b_2) {
                        androidx.media3.ui.b_2 timeBar = (androidx.media3.ui.b_2) bottomBar;
                        boolean visible = collapsingToolbarController.visible;
                        Rect rect = timeBar.D;
                        // Visible sets m0 true and l0 to 0. Hidden mode 1 sets m0 false and l0 to
                        // 0. Hidden mode 3 changes nothing, and other hidden modes set m0 false
                        // and l0 to 1. A running k0 is cancelled before each direct change.
                        if (visible) {
                            ValueAnimator scrubAnimator = timeBar.k0;
                            if (scrubAnimator.isStarted()) {
                                scrubAnimator.cancel();
                            }
                            timeBar.m0 = true;
                            timeBar.l0 = 0.0f;
                            timeBar.invalidate(rect);
                        } else {
                            int mode = collapsingToolbarController.mode;
                            if (mode == 1) {
                                ValueAnimator scrubAnimator = timeBar.k0;
                                if (scrubAnimator.isStarted()) {
                                    scrubAnimator.cancel();
                                }
                                timeBar.m0 = false;
                                timeBar.l0 = 0.0f;
                                timeBar.invalidate(rect);
                            } else if (mode != 3) {
                                ValueAnimator scrubAnimator = timeBar.k0;
                                if (scrubAnimator.isStarted()) {
                                    scrubAnimator.cancel();
                                }
                                timeBar.m0 = false;
                                timeBar.l0 = 1.0f;
                                timeBar.invalidate(rect);
                            }
                        }
                    }
                }
                for (View hideable : collapsingToolbarController.hideableViews) {
                    // A view is INVISIBLE only when visible is true and shouldHide accepts it.
                    // Otherwise it is VISIBLE.
                    hideable.setVisibility(collapsingToolbarController.visible && CollapsingToolbarController.shouldHide(hideable) ? 4 : 0);
                }
                return;
            case 1:
                ((PlaybackController) this.target).updateState();
                return;
            case 2:
                androidx.media3.exoplayer.a_2 receiverOwner = (androidx.media3.exoplayer.a_2) this.target;
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, so this must run at most once per registration.
                receiverOwner.a.unregisterReceiver(receiverOwner.b);
                return;
        }
    }
}
