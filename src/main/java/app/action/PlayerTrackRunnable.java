/*
 * Looks up the track type of the renderer stored at index in the player's D array, then passes
 * index, that type and playWhenReady to a0.G.
 */
package app.action;

public final class PlayerTrackRunnable implements Runnable {
    public final androidx.media3.exoplayer.e_2 player;
    public final int index;
    public final boolean playWhenReady;

    public PlayerTrackRunnable(androidx.media3.exoplayer.e_2 player, int index, boolean playWhenReady) {
        this.player = player;
        this.index = index;
        this.playWhenReady = playWhenReady;
    }

    @Override
    public final void run() {
        androidx.media3.exoplayer.e_2 player = this.player;
        int index = this.index;
        int trackType = player.D[index].renderer.getTrackType();
        player.a0.G(index, trackType, this.playWhenReady);
    }
}
