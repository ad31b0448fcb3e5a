package app.settings;

/**
 * What the splash screen does next once the app-open ad, the interstitial and the timer are
 * weighed.
 */
public enum NextStep {
    WAIT,
    SHOW_APP_OPEN,
    SHOW_INTERSTITIAL,
    NAVIGATE
}
