// Stand-in for Google Mobile Ads' load error.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The code that the SDK gives when it has no ad to fill a request. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
