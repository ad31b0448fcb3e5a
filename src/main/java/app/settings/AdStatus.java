package app.settings;

/**
 * Where one splash ad stands: still loading, loaded, or failed to load.
 */
public enum AdStatus {
    PENDING,
    LOADED,
    FAILED
}
