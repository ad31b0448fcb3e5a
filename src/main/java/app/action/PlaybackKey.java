/*
 * Value key that pairs a period index with a seekable flag. equals and hashCode agree, so it can
 * serve as a hash-map key. DEFAULT is index 0, not seekable.
 */
package app.action;

public final class PlaybackKey {
    public static final PlaybackKey DEFAULT = new PlaybackKey(0, false);
    public final int periodIndex;
    public final boolean windowIsSeekable;

    public PlaybackKey(int i, boolean z) {
        this.periodIndex = i;
        this.windowIsSeekable = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PlaybackKey.class != obj.getClass()) {
            return false;
        }
        PlaybackKey playbackKey = (PlaybackKey) obj;
        return this.periodIndex == playbackKey.periodIndex && this.windowIsSeekable == playbackKey.windowIsSeekable;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Puts the flag in the lowest bit, so keys that differ only in the flag never collide. For
        // example, (3, true) hashes to 7 and (3, false) to 6.
        return (this.periodIndex << 1) + (this.windowIsSeekable ? 1 : 0);
    }
}
