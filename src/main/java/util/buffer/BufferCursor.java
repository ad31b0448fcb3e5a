/*
 * Cursor over storage that readShort treats as a ByteBuffer and takeLong treats as a long[] ring.
 * The same three int fields mean different things in each use. In readShort, offset is a base and
 * limit a bound. In takeLong, offset counts the remaining elements, position is the head, and
 * limit is an index mask.
 */
package util.buffer;

import app.measurement.ArrayPool;

import java.nio.ByteBuffer;
import java.util.NoSuchElementException;

public class BufferCursor {
    public Object storage;
    public int offset = 0;
    public int position = 0;
    public int limit = 0;

    public BufferCursor() {
        // The first cursor built this way creates the shared pool, and later ones reuse it.
        if (ArrayPool.instance == null) {
            ArrayPool.instance = new ArrayPool(9);
        }
    }

    public int readShort(int index) {
        // Only the upper bound is checked; an index at or past limit yields 0 instead of throwing.
        if (index < this.limit) {
            return ((ByteBuffer) this.storage).getShort(this.offset + index);
        }
        return 0;
    }

    public long takeLong() {
        int i = this.offset;
        if (i != 0) {
            long[] jArr = (long[]) this.storage;
            int i2 = this.position;
            long result = jArr[i2];
            // limit acts as a mask, so capacity must be a power of two: with limit 7, position 7
            // wraps to 0.
            this.position = this.limit & (i2 + 1);
            this.offset = i - 1;
            return result;
        }
        // Thrown when no elements remain, that is, when offset is 0.
        throw new NoSuchElementException();
    }

    // Skips the shared pool setup done by the no-argument constructor.
    public BufferCursor(int i) {
    }
}
