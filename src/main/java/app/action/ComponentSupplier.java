/*
 * Supplies a value chosen by switching_field. Case 0 yields a new c_2. Any other value fills 12
 * bytes through E0.D_2.i.nextBytes and returns them as a Base64 string.
 */
package app.action;

import android.util.Base64;

import androidx.media3.exoplayer.c_2;

public final class ComponentSupplier implements y5.m_2 {
    public final int switching_field;

    public ComponentSupplier(int i) {
        this.switching_field = i;
    }

    @Override // y5.m_2
    public final Object get() {
        switch (this.switching_field) {
            case 0:
                return new c_2();
            default:
                byte[] bytes = new byte[12];
                E0.D_2.i.nextBytes(bytes);
                // Flags 10 are URL_SAFE plus NO_WRAP. Twelve bytes encode to exactly 16
                // characters, with no padding and no newline.
                return Base64.encodeToString(bytes, 10);
        }
    }
}
