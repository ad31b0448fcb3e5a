/*
 * Supplies the h0 field of the given e_2 player, read afresh on every get call.
 */
package app.action;

public final class PlayerGetter implements functions.ValueSupplier {
    public final androidx.media3.exoplayer.e_2 player;

    public PlayerGetter(androidx.media3.exoplayer.e_2 player) {
        this.player = player;
    }

    @Override
    public final Object get() {
        return this.player.h0;
    }
}
