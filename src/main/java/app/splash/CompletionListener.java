package app.splash;

/**
 * Told once a splash ad is done with, whether it was dismissed or failed to show.
 */
public interface CompletionListener {
    void onComplete();
}
