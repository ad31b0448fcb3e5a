package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The adaptive banner MainActivity keeps and hands to BottomSheetFragment. load() requests an ad
 * for wherever the banner is attached now.
 */
public class AdBannerView extends AdView {
    public AdBannerView(Context context) {
        super(context);
    }

    public void load() {
        loadAd(new AdRequest.Builder().build());
    }
}
