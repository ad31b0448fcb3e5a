// Library internals (R8 merged them into InterstitialCallback); kept out of the build.
package app.action;

/**
 * The library parts of InterstitialCallback: ExoPlayer's audio session listener. They have no
 * public equivalent and were removed from InterstitialCallback.
 */
final class InterstitialCallbackLibraryParts {
    // The object the merged class was built with.
    Object target;

    public void onChanged(Object object, Object object1) {
        ((Integer) object).getClass();
        Integer sessionId = (Integer) object1;
        int v = sessionId;
        androidx.media3.exoplayer.d_2 player = (androidx.media3.exoplayer.d_2) target;
        player.x0();
        player.q0(1, 10, sessionId);
        player.q0(2, 10, sessionId);
        IntValueCallback intCallback = new IntValueCallback(v);
        player.m.send(21, intCallback);
    }
}
