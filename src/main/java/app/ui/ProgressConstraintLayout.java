/*
 * A helper view inside a ConstraintLayout that reads two boolean style attributes and records a
 * progress value. setProgress stores the value and then gathers views. When E_3 is above zero, it
 * fills J with E_3 views looked up from the parent's D_3 by the entries of D. Otherwise it scans
 * the parent's children for instances of this class.
 */
package app.ui;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ProgressStyleable;

public final class ProgressConstraintLayout extends androidx.constraintlayout.widget.b_2 implements ProgressLayout.Listener {
    public boolean shouldAnimate;
    public boolean shouldLoop;
    public float progress;
    public View[] progressViews;

    public float getProgress() {
        return progress;
    }

    @Override
    public final void g(AttributeSet attributeSet) {
        super.g(attributeSet);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, ProgressStyleable.attrs);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; ++i) {
                int index = obtainStyledAttributes.getIndex(i);
                // Styleable index 1 sets shouldAnimate and index 0 sets shouldLoop; the current
                // values act as defaults, so absent attributes leave them unchanged.
                if (index == 1) {
                    shouldAnimate = obtainStyledAttributes.getBoolean(index, shouldAnimate);
                } else if (index == 0) {
                    shouldLoop = obtainStyledAttributes.getBoolean(index, shouldLoop);
                }
            }
            // The TypedArray must be recycled once reading is done; nothing is obtained when
            // attributeSet is null, so there is nothing to recycle then.
            obtainStyledAttributes.recycle();
        }
    }

    public void setProgress(float f) {
        progress = f;
        View view;
        if (E_3 > 0) {
            // The parent must be a ConstraintLayout on this path; any other parent throws
            // ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) getParent();
            View[] views = J;
            // J is reallocated only when it is missing or has the wrong length, so repeated calls
            // reuse the same array.
            if (views == null || views.length != E_3) {
                J = new View[E_3];
            }
            for (int i = 0; i < E_3; i++) {
                J[i] = constraintLayout.D_3.get(D[i]);
            }
            // progressViews refers to the same array as J, so later refills of J change it too.
            progressViews = J;

            for (View view2 : progressViews) {
                view = view2;
            }
        } else {
            ViewGroup viewGroup2 = (ViewGroup) getParent();
            int i2 = viewGroup2.getChildCount();
            for (int j = 0; j < i2; ++j) {
                View view3 = viewGroup2.getChildAt(j);
                view = (view3 instanceof ProgressConstraintLayout) ? view3 : null;
            }
        }
    }

    protected ProgressConstraintLayout() {
        super(null);
    }
}
