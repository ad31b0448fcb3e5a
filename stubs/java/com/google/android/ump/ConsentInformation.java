// Stand-in for the User Messaging Platform's consent information (the consent SDK isn't served
// here): only the callback type the app implements. Consent is never required.
package com.google.android.ump;

public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
