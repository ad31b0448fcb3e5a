package com.wellevel.equalizer.utils;

/**
 * Loaded once when the class initializes; the native method below depends on it.
 */
public final class ApiKeyProvider {
    static {
        System.loadLibrary("apikey");
    }

    /**
     * Returns the API key provided by the native library.
     *
     * @return the API key as a String.
     */
    public static final native String getApiKeyFromNative();
}
