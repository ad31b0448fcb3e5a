package ebml;

import R0.i_2;

import x0.t_2;

public final class VintReader {
    public final t_2 buffer = new t_2(8);
    public int length;

    /**
     * Length comes from the leading zeros of the first byte. For example, 0x41 has marker 0x40 and
     * one extra byte, so its value is 0x01 followed by that byte.
     */
    public final long readVint(i_2 input) {
        input.d(this.buffer.a, 0, 1, false);
        int firstByte = this.buffer.a[0] & 0xFF;

        // A zero first byte carries no length marker.
        if (firstByte == 0) return Long.MIN_VALUE;

        // Find the number of leading zeros to determine the vint length (1-8 bytes)
        int lengthMask = 128;
        int extraBytes = 0;
        while ((firstByte & lengthMask) == 0) {
            lengthMask >>= 1;
            extraBytes++;
        }

        // Remove the length descriptor bit
        firstByte &= ~lengthMask;

        // Since the first byte is non-zero, extraBytes is at most 7 and fits buffer slots 1..7.
        input.d(this.buffer.a, 1, extraBytes, false);

        // accumulated as a long
        long value = firstByte;
        for (int i = 0; i < extraBytes; i++) {
            value = (value << 8) | (this.buffer.a[i + 1] & 0xFF);
        }

        // Counts every byte consumed across calls, marker byte included.
        this.length += extraBytes + 1;
        return value;
    }
}
