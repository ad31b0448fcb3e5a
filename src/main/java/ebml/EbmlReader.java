/*
 * Keeps reader state: a listener, a stack of open element headers with type and size, a varint
 * decoder, and position, count and depth fields.
 */
package ebml;

import R0.i_2;

import java.util.ArrayDeque;

public final class EbmlReader {
    public EbmlParser.Listener listener;
    public final byte[] scratch = new byte[8];
    public final ArrayDeque<ElementHeader> headerStack = new ArrayDeque<>();
    public final VarintDecoder varintDecoder = new VarintDecoder();
    public long position;
    public int elementCount;
    public int depth;

    /**
     * Combines the first count bytes of scratch big-endian after passing scratch to input.b. count
     * must be 0 to 8, and 0 gives 0. For example, bytes 01 02 give 258.
     */
    public final long readUnsignedBytes(i_2 input, int count) {
        byte[] scratchBuffer = this.scratch;
        input.b(scratchBuffer, 0, count, false);
        long value = 0L;
        for (int i = 0; i < count; i++) {
            value = (value << 8) | (scratchBuffer[i] & 0xFFL);
        }
        return value;
    }

    public static final class ElementHeader {
        public final int type;
        public final long size;

        public ElementHeader(int type, long size) {
            this.type = type;
            this.size = size;
        }
    }
}
