package app.postpurchase;

import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;

import e.p_2;

// Finishes with RESULT_OK on back press once the sequence has completed.
public final class BackPressCallback extends p_2 {

    public final PostPurchaseActivity activity;

    public BackPressCallback(PostPurchaseActivity postPurchaseActivity) {
        super(true);
        this.activity = postPurchaseActivity;
    }

    @Override
    public final void a() {
        PostPurchaseActivity postPurchaseActivity = this.activity;
        // Until sequenceCompleted is set, a back press here does nothing.
        if (!postPurchaseActivity.sequenceCompleted) {
            return;
        }
        // -1 is Activity.RESULT_OK.
        postPurchaseActivity.setResult(-1);
        postPurchaseActivity.finish();
    }
}
