/*
 * Listener event that passes the stored int value to K on each u0.x_2.c_2 listener it is invoked
 * with.
 */
package app.action;

public final class SeekListener implements x0.o_2.a_2 {
    public final int value;
    public final PlaybackInfo playbackInfo;

    public SeekListener(PlaybackInfo playbackInfo, int i) {
        this.playbackInfo = playbackInfo;
        this.value = i;
    }

    @Override // x0.o_2.a_2
    public final void b(Object obj) {
        u0.x_2.c_2 playerListener = (u0.x_2.c_2) obj;
        u0.z_2 timeline = this.playbackInfo.timeline;
        playerListener.K(this.value);
    }
}
