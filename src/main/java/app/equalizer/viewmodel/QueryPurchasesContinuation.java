/*
 * Holds the suspended state of the activity's queryPurchases call between its suspension points.
 * On resume it stores the incoming value in result, sets the sign bit of labelBits and re-enters
 * queryPurchases with this same object.
 */
package app.equalizer.viewmodel;

import com.wellevel.equalizer.ui.activities.MainActivity;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.wellevel.equalizer.ui.activities.MainActivity", f = "MainActivity.kt", l = {283, 325}, m = "queryPurchases")
public final class QueryPurchasesContinuation extends ContinuationImpl {
    public final MainActivity activity;
    public int labelBits;
    public Object result;

    public QueryPurchasesContinuation(MainActivity mainActivity, Continuation continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as resumed, which keeps a resumption apart from a fresh
        // call.
        this.labelBits |= Integer.MIN_VALUE;
        return this.activity.queryPurchases(this);
    }
}
