/*
 * Runs a list of ImageHeaderParser instances, in order, against one image source and returns the
 * first definite answer. For method a that is an orientation other than -1; for b and c it is a
 * type other than UNKNOWN. Each parser sees the source from the same start, through mark and reset
 * for streams or a rewind to position 0 for a ByteBuffer.
 */
package com.bumptech.glide.load;

import F2.h_2;

import L2.z_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class a_2 {
    public static int a(ArrayList parsers, InputStream stream, h_2 arrayPool) throws IOException {
        // A null stream returns -1 at once, and an empty parser list also ends at -1.
        if (stream == null) {
            return -1;
        }
        InputStream inputStream = stream;
        // Mark and reset need mark support, so a stream without it is wrapped in a z_2 built with
        // arrayPool.
        if (!stream.markSupported()) {
            inputStream = new z_2(stream, arrayPool);
        }
        // Mark so that every parser reads from the start of the stream
        inputStream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; ++i) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser)parsers.get(i);
            try {
                int orientation = imageHeaderParser.b(inputStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            }
            finally {
                // Because the reset is in a finally block, it also runs when a parser throws; the
                // exception then propagates and the remaining parsers are not tried.
                inputStream.reset();
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType b(ArrayList parsers, InputStream inputStream, h_2 arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream markedStream = inputStream;
        if (!inputStream.markSupported()) {
            markedStream = new z_2(inputStream, arrayPool);
        }
        // 5242880 is 5 × 1024 × 1024, a read limit of 5 MiB; a parser that reads past it can leave
        // reset unable to return, and reset then throws IOException.
        markedStream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; ++i) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser)parsers.get(i);
            try {
                ImageHeaderParser.ImageType imageType = imageHeaderParser.c(markedStream);
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            }
            finally {
                markedStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType c(ArrayList parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; ++i) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser)parsers.get(i);
            try {
                ImageHeaderParser.ImageType imageType = imageHeaderParser.a(byteBuffer);
                if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imageType;
                }
            }
            finally {
                // After each parser the buffer goes back to absolute position 0, whatever its
                // position was on entry.
                AtomicReference bufferRef = Y2.a_2.a;
                ((Buffer)byteBuffer).position(0);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
