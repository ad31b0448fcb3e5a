/*
 * Runs one deferred UI action chosen by actionId. Id 0 rebalances a collapsing toolbar's children
 * between its primary and overflow containers to fit the root's inner width. Id 1 hides a media
 * overlay, and id 2 calls u0(3, false) when an outer d flag is set. Id 3 ticks a periodic task,
 * and any other id collapses a Toolbar's expanded action view. For id 0, children first all return
 * to the primary container, then leading ones move to overflow until the remainder fits.
 */
package app.support;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.ui.media.MediaOverlay;
import util.timing.PeriodicTask;

import java.util.ArrayList;

// Runnable whose behaviour is chosen by actionId and applied to target.
public final class OverflowRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public OverflowRunnable(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                CollapsingToolbarController collapsingToolbarController = (CollapsingToolbarController) this.target;
                ViewGroup primary = collapsingToolbarController.primaryContainer;
                // Both containers must exist, or the rebalance is skipped entirely.
                if (primary != null && collapsingToolbarController.overflowContainer != null) {
                    View root = collapsingToolbarController.root;
                    // Inner width is the root's width minus its horizontal padding. For example,
                    // 400 wide with 16 padding on each side gives 368.
                    int availableWidth = (root.getWidth() - root.getPaddingLeft()) - root.getPaddingRight();
                    // Move every overflow child except the last back into the primary container.
                    while (true) {
                        ViewGroup overflow = collapsingToolbarController.overflowContainer;
                        // The last overflow child stays. Children are taken from just before it
                        // and inserted at index 0, so the order is kept: overflow [a,b,c,X] gives
                        // primary [a,b,c,…] and leaves [X].
                        if (overflow.getChildCount() <= 1) {
                            break;
                        }
                        View childAt = collapsingToolbarController.overflowContainer.getChildAt(overflow.getChildCount() - 2);
                        overflow.removeViewAt(overflow.getChildCount() - 2);
                        primary.addView(childAt, 0);
                    }
                    View moreView = collapsingToolbarController.moreView;
                    if (moreView != null) {
                        moreView.setVisibility(8);
                    }
                    // The sum starts with the overflow menu item and adds every primary child
                    // except the last.
                    int totalWidth = CollapsingToolbarController.measureWidth(collapsingToolbarController.overflowMenuItem);
                    // The last primary child is excluded, so this pass never measures or moves it.
                    int childCount = primary.getChildCount() - 1;
                    for (int i = 0; i < childCount; i++) {
                        totalWidth += CollapsingToolbarController.measureWidth(primary.getChildAt(i));
                    }
                    // Example: with 368 available and a total of 420, overflow is needed. A
                    // 48-wide more view raises the total to 468 before children are removed.
                    if (totalWidth > availableWidth) {
                        if (moreView != null) {
                            // The more view is shown (0 is View.VISIBLE) and counted only in the
                            // overflow case. Otherwise it stays hidden by the step above.
                            moreView.setVisibility(0);
                            totalWidth += CollapsingToolbarController.measureWidth(moreView);
                        }
                        // Collect leading children until the rest fits.
                        ArrayList movedViews = new ArrayList();
                        int index = 0;
                        while (true) {
                            if (index >= childCount) {
                                break;
                            } else if (totalWidth <= availableWidth) {
                                break;
                            } else {
                                View child = primary.getChildAt(index);
                                totalWidth -= CollapsingToolbarController.measureWidth(child);
                                movedViews.add(child);
                                index++;
                            }
                        }
                        if (!movedViews.isEmpty()) {
                            // One removal from the front works because the collected views are
                            // exactly primary's first movedViews.size() children.
                            primary.removeViews(0, movedViews.size());
                            for (int i = 0; i < movedViews.size(); i++) {
                                // Each view goes just before the overflow container's last child:
                                // [X] then [a,X] then [a,b,X]. The last child stays at the end and
                                // the moved views keep their order.
                                collapsingToolbarController.overflowContainer.addView((View) movedViews.get(i), collapsingToolbarController.overflowContainer.getChildCount() - 1);
                            }
                        }
                        return;
                    } else {
                        View overflowTrigger = collapsingToolbarController.overflowTrigger;
                        // When everything fits and the trigger is visible, the expand animation
                        // starts, cancelling any collapse first. An already started expand is left
                        // alone.
                        if (overflowTrigger != null && overflowTrigger.getVisibility() == 0) {
                            ValueAnimator expandAnimator = collapsingToolbarController.expandAnimator;
                            if (!expandAnimator.isStarted()) {
                                collapsingToolbarController.collapseAnimator.cancel();
                                expandAnimator.start();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                ((MediaOverlay.OverlayPresenter) this.target).hide();
                return;
            case 2:
                androidx.media3.exoplayer.a_2.a_3 receiver = (androidx.media3.exoplayer.a_2.a_3) this.target;
                // When the outer instance's d flag is false, this run does nothing.
                if (receiver.this$0.d) {
                    ((androidx.media3.exoplayer.d_2.a_2) receiver.a).this$0.u0(3, false);
                    return;
                }
                return;
            case 3:
                ((PeriodicTask) this.target).tick();
                return;
            default:
                Toolbar.f_2 presenter = ((Toolbar) this.target).s0;
                androidx.appcompat.view.menu.h_2 item;
                // A null s0, or a null E on it, makes this run do nothing.
                if (presenter == null) {
                    item = null;
                } else {
                    item = presenter.E;
                }
                if (item != null) {
                    item.collapseActionView();
                    return;
                }
                return;
        }
    }
}
