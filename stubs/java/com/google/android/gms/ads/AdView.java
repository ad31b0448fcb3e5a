// Stand-in for Google Mobile Ads' banner view (the SDK isn't served here): an empty frame that
// takes its ad unit and requests, and never shows an ad: each load is logged as "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "Ad failed to load for " + adUnitId + ": " + LoadAdError.NO_FILL);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
