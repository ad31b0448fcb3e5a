/*
 * Decodes variable-length integers whose first set bit in the first byte gives the total length, 1
 * to 8 bytes. readVarint reads the first byte, sizes it with findLengthMask, reads the rest and
 * calls assembleValue.
 */
package ebml;

import R0.i_2;

public final class VarintDecoder {
    public static final long[] LENGTH_MASKS = new long[]{128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};
    public final byte[] buffer = new byte[8];
    public int varintLength;
    public int position;

    /**
     * Example: for 0x42 0x85 of length 2, clearing the marker turns 0x42 into 0x02, giving 0x0285
     * = 645. Without clearing, the result is 0x4285.
     */
    public static long assembleValue(int varintLength, boolean removeLengthMask, byte[] buffer) {
        long value = (long) (buffer[0] & 0xFF);
        if (removeLengthMask) {
            value &= ~LENGTH_MASKS[varintLength - 1];
        }
        for (int i = 1; i < varintLength; i++) {
            value = (value << 8) | ((long) (buffer[i] & 0xFF));
        }
        return value;
    }

    public static int findLengthMask(int firstByte) {
        for (int i = 0; i < 8; i++) {
            if ((LENGTH_MASKS[i] & (long) firstByte) != 0) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Returns -1 when input.b gives false for the first byte and -2 when the length exceeds
     * maxAllowedLength. A zero first byte has no marker and throws. position goes back to 0 on -2
     * and on success, so the next call starts a new varint.
     */
    public final long readVarint(i_2 input, boolean allowEndOfInput, boolean removeLengthMask, int maxAllowedLength) {
        if (this.position == 0) {
            if (!input.b(this.buffer, 0, 1, allowEndOfInput)) return -1L;
            this.varintLength = findLengthMask(this.buffer[0] & 0xFF);
            if (this.varintLength == -1) throw new IllegalStateException("No valid varint length mask found");
            this.position = 1;
        }
        if (this.varintLength > maxAllowedLength) {
            this.position = 0;
            return -2L;
        }
        if (this.varintLength != 1) input.b(this.buffer, 1, this.varintLength - 1, false);
        this.position = 0;
        return assembleValue(this.varintLength, removeLengthMask, this.buffer);
    }
}
