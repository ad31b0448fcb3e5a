// Stand-in for the User Messaging Platform's request parameters: carries nothing, since no
// consent form is ever needed here.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
