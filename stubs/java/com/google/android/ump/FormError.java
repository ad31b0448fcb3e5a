// Stand-in for the User Messaging Platform's error type: never made, since no request fails here.
package com.google.android.ump;

public class FormError {
}
