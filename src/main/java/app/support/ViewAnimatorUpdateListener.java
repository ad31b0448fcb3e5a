/*
 * Applies each frame of a float ValueAnimator to one of two targets chosen by actionId. Id 0 sets
 * one shared alpha on a collapsing toolbar's title, subtitle and logo, skipping any that are null,
 * so they fade together. Any other id sets both scale axes of a search field's indicator to the
 * same value, so it grows or shrinks evenly.
 */
package app.support;

import android.animation.ValueAnimator;
import android.view.View;

import app.ui.SearchField;

public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int actionId;
    public final Object target;

    public ViewAnimatorUpdateListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.actionId) {
            case 0:
                CollapsingToolbarController collapsingToolbarController = (CollapsingToolbarController) this.target;
                // getClass() forces a NullPointerException on a null target before any view is
                // touched.
                collapsingToolbarController.getClass();
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View titleView = collapsingToolbarController.titleView;
                // Each of the three views is optional: a toolbar without a subtitle or logo still
                // fades its title.
                if (titleView != null) {
                    titleView.setAlpha(alpha);
                }
                View subtitleView = collapsingToolbarController.subtitleView;
                if (subtitleView != null) {
                    subtitleView.setAlpha(alpha);
                }
                View logoView = collapsingToolbarController.logoView;
                if (logoView != null) {
                    logoView.setAlpha(alpha);
                    return;
                }
                return;
            default:
                SearchField searchField = (SearchField) this.target;
                searchField.getClass();
                float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Unlike the toolbar views above, the indicator is not null-checked, so the search
                // field must have one.
                View indicator = searchField.indicator;
                // Equal X and Y scale keeps the indicator's proportions. For example, 0.5 halves
                // both dimensions about the view's pivot.
                indicator.setScaleX(scale);
                indicator.setScaleY(scale);
                return;
        }
    }
}
