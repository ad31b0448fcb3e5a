/*
 * Callback contract notified when an ad has loaded and when it finishes.
 */
package app.settings;

public interface AdEventListener {
    void onFinished();

    void onLoaded();
}
