/*
 * Holds every view of the upgrade screen as a public final field, set once by the constructor and
 * never reassigned. It does no lookup and no null checks, so the caller supplies all twenty views
 * in the constructor's parameter order. getRoot returns the ScrollView passed as root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of the upgrade screen (layout activity_upgrade), bound by hand in UpgradeActivity.onCreate.
 * textView1 to textView9 are positional, in the order of their ids.
 */
public final class UpgradeBinding implements ViewBinding {
    public final ScrollView root;
    public final ImageButton btnBack;
    public final MaterialButton btnRestore;
    public final MaterialButton btnSkip;
    public final MaterialButton btnSubscribe;
    public final MaterialCardView cardLifetime;
    public final MaterialCardView cardMonthly;
    public final MaterialCardView cardYearly;
    public final LinearLayout ll;
    public final ShimmerFrameLayout shimmerLayout;
    public final LinearLayout innerLayout;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;

    /**
     * Several parameters share a type: three MaterialButtons, three MaterialCardViews, two
     * LinearLayouts and nine TextViews. Two swapped arguments within one of these groups still
     * compile, and the mistake only shows when code changes the wrong view.
     */
    public UpgradeBinding(ScrollView root, ImageButton btnBack, MaterialButton btnRestore, MaterialButton btnSkip,
            MaterialButton btnSubscribe, MaterialCardView cardLifetime, MaterialCardView cardMonthly,
            MaterialCardView cardYearly, LinearLayout ll, ShimmerFrameLayout shimmerLayout, LinearLayout innerLayout,
            TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5,
            TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnRestore = btnRestore;
        this.btnSkip = btnSkip;
        this.btnSubscribe = btnSubscribe;
        this.cardLifetime = cardLifetime;
        this.cardMonthly = cardMonthly;
        this.cardYearly = cardYearly;
        this.ll = ll;
        this.shimmerLayout = shimmerLayout;
        this.innerLayout = innerLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
    }

    @Override
    public View getRoot() {
        // Returns the root passed to the constructor, unchanged; generic code sees the layout only
        // through this ViewBinding method.
        return this.root;
    }
}
