package app.equalizer.viewmodel;

import com.wellevel.equalizer.ui.activities.MainActivity;

/**
 * Holds resume state for queryPurchases across its suspension points.
 */
@U6.e_2(c = "com.wellevel.equalizer.ui.activities.MainActivity", f = "MainActivity.kt", l = {283, 325}, m = "queryPurchases")
public final class QueryPurchasesContinuation extends U6.c_2 {
    public final MainActivity activity;
    public int labelBits;
    public Object result;

    public QueryPurchasesContinuation(MainActivity mainActivity, U6.c_2 continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, so queryPurchases continues from its stored
        // state instead of starting over.
        this.labelBits |= Integer.MIN_VALUE;
        return this.activity.queryPurchases(this);
    }
}
