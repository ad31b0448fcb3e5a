/*
 * Gathers stateless static helpers alongside a small kind-switched object that serves as a
 * Supplier, HolderFactory and Interceptor. The helpers dispose tag-stored callbacks on each view a
 * walker yields, cancel a work item together with every work item that depends on it, compress and
 * decompress zlib data, and read or write little-endian integers of a chosen byte width. The
 * helpers share no state. Each instance's behaviour is fixed by the kind given at construction,
 * which only get() consults.
 */
package app.measurement;

import android.view.View;

import androidx.work.impl.WorkDatabase;

import com.google.android.gms.internal.measurement.Z5_2;
import com.google.android.gms.internal.measurement.i5;
import com.google.android.gms.internal.measurement.i6_2;
import com.google.android.gms.internal.measurement.j6_2;
import com.google.android.gms.internal.measurement.x6_2;
import com.google.android.gms.internal.measurement.y6_2;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import callbacks.TagCallback;
import callbacks.TagCallbacks;

import collections.ArrayUtils;
import collections.ListUtils;

import functions.Sequence;

import holder.Holder;
import holder.HolderFactory;

import intercept.InterceptedException;
import intercept.Interceptor;

import sequences.SequenceIterator;

import util.collections.Intrinsics;

import viewtree.ViewTreeWalker;

import work.WorkLogger;
import work.WorkState;
import work.impl.Processor;
import work.impl.Scheduler;
import work.impl.WorkManagerImpl;
import work.impl.WorkerWrapper;
import work.model.DependencyDao;
import work.model.WorkSpecDao;

public class ProcessingHelper implements Supplier, HolderFactory, Interceptor {
    /**
     * Chooses what get() returns: 0 to 3 pick their own source, any other value the default one.
     */
    public final int kind;
    public ProcessingHelper(int i) {
        this.kind = i;
    }
    /**
     * Every view the walker yields ends up with a TagCallbacks store, since a missing one is
     * created and attached before its callbacks are disposed.
     */
    public static final void disposeTagCallbacks(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");

        Sequence sequence = new ViewTreeWalker(view, null);
        SequenceIterator iterator = new SequenceIterator();
        iterator.state = sequence.iterate(iterator, iterator);

        while (iterator.hasNext()) {
            View next = (View) iterator.next();
            TagCallbacks callbacksStore = (TagCallbacks) next.getTag(2131362451);
            if (callbacksStore == null) {
                callbacksStore = new TagCallbacks();
                next.setTag(2131362451, callbacksStore);
            }
            // Disposes the registered callbacks, last one first
            for (int index = ArrayUtils.lastIndex(callbacksStore.callbacks); -1 < index; --index) {
                callbacksStore.callbacks.get(index).dispose();
            }
        }
    }
    /**
     * Walks dependents depth first, using the list as a stack: removeLast pops and addAll pushes.
     * For a root A with dependents B and C, A is cancelled, then C, then B. Items already
     * SUCCEEDED or FAILED keep their state, but their dependents are still visited.
     */
    public static final void cancelWorkRecursive(WorkManagerImpl workManagerImpl, String uuid) {
        WorkDatabase workDatabase = workManagerImpl.workDatabase;
        Intrinsics.checkNotNullExpressionValue(workDatabase, "workManagerImpl.workDatabase");
        WorkSpecDao workSpecDao = workDatabase.y();
        DependencyDao dependencyDao = workDatabase.t();
        ArrayList identifiers = ArrayUtils.asMutableList(new String[]{uuid});
        while (!identifiers.isEmpty()) {
            String currentId = (String) ListUtils.removeLast(identifiers);
            WorkState state = workSpecDao.getState(currentId);
            if (state != WorkState.SUCCEEDED && state != WorkState.FAILED) {
                workSpecDao.setCancelled(currentId);
            }
            identifiers.addAll(dependencyDao.getDependentIds(currentId));
        }
        // Only the root uuid reaches the processor and the schedulers; dependents are cancelled
        // only in the database.
        Processor processor = workManagerImpl.processor;
        Intrinsics.checkNotNullExpressionValue(processor, "workManagerImpl.processor");
        WorkerWrapper wrapper;
        // Synchronize to ensure thread-safe access to cancelledIds
        synchronized (processor.mLock) {
            WorkLogger.get().debug(Processor.TAG, "Processor cancelling " + uuid);
            processor.cancelledIds.add(uuid);
            wrapper = processor.removeWorker(uuid);
        }
        // Runs after the lock is released, using the wrapper that was removed while the lock was
        // held.
        Processor.finishWork(uuid, wrapper, 1);
        List<Scheduler> schedulers = workManagerImpl.schedulers;
        Iterator<Scheduler> iterator = schedulers.iterator();
        while (iterator.hasNext()) {
            Scheduler schedulerIter = iterator.next();
            schedulerIter.cancel(uuid);
        }
    }
    // Returns the Zlib-compressed version of the given uncompressed ByteArray.
    public static byte[] deflate(byte[] rawBytes) throws IOException {
        Deflater deflater = new Deflater(/* level = */ 1); // low compression: fast
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Closing the stream finishes the zlib data before toByteArray reads it; the deflater is
        // ended separately because a DeflaterOutputStream given its own Deflater does not end it
        // on close.
        try (DeflaterOutputStream defStream = new DeflaterOutputStream(output, deflater)) {
            defStream.write(rawBytes);
        } finally {
            deflater.end();
        }
        return output.toByteArray();
    }
    // Reads in exactly `length` bytes from the input stream and returns the result in a byte array.
    public static byte[] readBytesFully(InputStream inputStream, int length) throws IOException {
        // Loops because read may fill only part of the request; a length of 0 returns an empty
        // array at once, and end of stream before length bytes throws.
        byte[] bytes = new byte[length];
        int bytesRead = 0;
        while (bytesRead < length) {
            int lastReadAmount = inputStream.read(bytes, bytesRead, length - bytesRead);
            if (lastReadAmount < 0) {
                throw new IllegalStateException("Not enough bytes to read: " + length);
            }
            bytesRead += lastReadAmount;
        }
        return bytes;
    }
    // Returns a byte array with the given compressed ByteArray being unpacked using zlib.
    public static byte[] inflate(FileInputStream inStream, int compressedLength, int uncompressedLength) throws IOException {
        Inflater decompressor = new Inflater();
        try {
            byte[] output = new byte[uncompressedLength];
            // Read in a chunk of compressed bytes
            byte[] buffer = new byte[2048];
            int chunkLength = 0;
            int outputLength = 0;
            // Stops at the end of the zlib stream, at a dictionary request, or once
            // compressedLength input bytes are consumed. Each read takes up to 2048 bytes, so for
            // compressedLength 3000 the stream must end after 3000 bytes: a second full read would
            // make chunkLength 4096 and fail the check below.
            while (!decompressor.finished() && !decompressor.needsDictionary() && chunkLength < compressedLength) {
                int readAmount = inStream.read(buffer);

                if (readAmount < 0) {
                    throw new IllegalStateException("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + compressedLength + " bytes");
                }
                decompressor.setInput(buffer, 0, readAmount);

                try {
                    // Output is capped at the space left in the array, so inflated data never
                    // writes past uncompressedLength.
                    outputLength += decompressor.inflate(output, outputLength, uncompressedLength - outputLength);
                    chunkLength += readAmount;
                } catch (DataFormatException e) {
                    String message = e.getMessage();
                    throw new IllegalStateException(message);
                }
            }
            if (chunkLength != compressedLength) {
                throw new IllegalStateException("Didn't read enough bytes during decompression. expected="
                        + compressedLength + " actual=" + chunkLength);
            }
            if (!decompressor.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
            return output;
        } finally {
            // Ends the inflater on success and on every throw, releasing its native memory.
            decompressor.end();
        }
    }
    // Reads a length of little-endian long from the input stream.
    public static long readLittleEndianLong(InputStream inputStream, int length) throws IOException {
        byte[] data = readBytesFully(inputStream, length);
        long value = 0;
        for (int i = 0; i < length; i++) {
            // Masking with 0xFF stops sign extension, since byte 0xFF would otherwise add -1.
            // Bytes {0x34, 0x12} with length 2 give 0x1234, which is 4660.
            value += ((long) data[i] & 0xFFL) << (8 * i);
        }
        return value;
    }
    // Writes a length little-endian long to the output stream.
    public static void writeLittleEndianLong(ByteArrayOutputStream outputStream, long value, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Byte i holds bits 8i to 8i+7, and bits above length bytes are dropped, so 4660 with
            // length 2 writes {0x34, 0x12}.
            bytes[i] = (byte) (0xFF & (value >> (i * 8)));
        }
        outputStream.write(bytes);
    }
    public static void writeLittleEndianShort(ByteArrayOutputStream outputStream, int value) throws IOException {
        writeLittleEndianLong(outputStream, value, /* length = */ 2);
    }

    // Reading the flag list first makes sure its class is initialized
    @Override
    public Object get() {
        // Kind 1 is the only branch that skips reading the flag list.
        switch (kind) {
            case 0:
                {
                    List flags = FlagRegistry.flags;
                    return ((y6_2) x6_2.E.D.D).b();
                }
            case 1:
                return ((j6_2) i6_2.E.D.D).b();
            case 2:
                {
                    List flags = FlagRegistry.flags;
                    return Z5_2.E.get().d();
                }
            case 3:
                {
                    List flags = FlagRegistry.flags;
                    // The cast narrows g()'s result to int before boxing, so this branch yields an
                    // Integer.
                    return (int) i5.E.get().g();
                }
            default:
                {
                    List flags = FlagRegistry.flags;
                    return i5.E.get().n0();
                }
        }
    }

    @Override
    public Object invoke(InterceptedException failure) {
        try {
            throw failure;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public Object createHolder() {
        return new Holder();
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Type erasure removes the cast, so the original throwable escapes unchecked; the
        // RuntimeException return type lets callers write throw so the compiler sees no
        // fall-through.
        throw (T) thrown;
    }
}
