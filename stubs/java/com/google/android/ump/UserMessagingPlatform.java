// Stand-in for the User Messaging Platform's entry point (the consent SDK isn't served here): its
// consent information answers every update at once that consent is not required.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return (activity, params, onSuccess, onFailure) -> onSuccess.onConsentInfoUpdateSuccess();
    }
}
