/*
 * Holds a point as three ten-element long arrays and turns it into a byte encoding in which index
 * 31 carries a bit taken from x. Instances are built empty, deep-copied, filled from a Scalar
 * through setFrom, or wrapped around given coordinates. toBytes folds z through a fixed chain of
 * jt calls, combines the result with x and y, and encodes y with x's low bit. The constructor
 * taking a name and AdSettings reuses the fields for unrelated values and leaves z null, so such
 * instances cannot go through the array-based methods.
 */
package app.measurement;

import com.google.android.gms.internal.ads.jt;

import java.io.Serializable;
import java.util.Arrays;

import adview.AdSettings;
import crypto.Scalar;

public final class CurvePoint {
    public final Serializable x;
    public final Serializable y;
    /**
     * Not final because the name-and-settings constructor never assigns it, so it stays null
     * there.
     */
    public Serializable z;

    public CurvePoint() {
        // Fresh zeroed arrays of length ten, the size every other method copies and indexes.
        this(new long[10], new long[10], new long[10]);
    }

    /**
     * Deep-copies all three arrays with Arrays.copyOf, so later writes to the copy leave o
     * untouched. o must hold long arrays, not the name-and-settings form.
     */
    public CurvePoint (CurvePoint o) {
        super();
        long[] source = (long[]) o.x;
        this.x = Arrays.copyOf(source, 10);
        source = (long[]) o.y;
        this.y = Arrays.copyOf(source, 10);
        source = (long[]) o.z;
        this.z = Arrays.copyOf(source, 10);
    }

    public CurvePoint(Scalar tables) {
        // this() runs first so that the arrays setFrom writes into already exist.
        this();
        setFrom(this, tables);
    }

    public CurvePoint(Object xCoord, Serializable yCoord, Serializable zCoord) {
        super();
        this.x = (Serializable) xCoord;
        this.y = yCoord;
        this.z = zCoord;
    }

    /**
     * Stores name in y and settings in x; z stays null.
     */
    public CurvePoint(String name, AdSettings settings) {
        super();
        this.y = name;
        this.x = settings;
    }

    /**
     * Writes into curvePoint's existing arrays instead of replacing them, combining tables.point
     * with tables.factor: x from point.x and factor, y from point.y and point.z, z from point.z
     * and factor. The target must already hold long arrays of length ten.
     */
    public static void setFrom(CurvePoint curvePoint, Scalar tables) {
        long[] xCoord = (long[]) curvePoint.x;
        CurvePoint source = (CurvePoint) tables.point;
        long[] sourceX = (long[]) source.x;
        long[] factor = (long[]) tables.factor;
        jt.n(xCoord, sourceX, factor);

        long[] yCoord = (long[]) curvePoint.y;
        long[] sourceY = (long[]) source.y;
        long[] sourceZ = (long[]) source.z;
        jt.n(yCoord, sourceY, sourceZ);

        jt.n((long[]) curvePoint.z, sourceZ, factor);
    }

    /*
    Scales x and y by an inverse computed from z, encodes y and stores the
    low bit of x in the top bit of the last byte.
     */
    public final byte[] toBytes() {

        // Thirteen scratch arrays. t0 to t2 take the final combinations, t3 to t10 keep
        // intermediate values that are read again later, and t11 and t12 swap roles as source and
        // destination of each jt.o call.
        long[] t0 = new long[10];
        long[] t1 = new long[10];
        long[] t2 = new long[10];
        long[] t3 = new long[10];
        long[] t4 = new long[10];
        long[] t5 = new long[10];
        long[] t6 = new long[10];
        long[] t7 = new long[10];
        long[] t8 = new long[10];
        long[] t9 = new long[10];
        long[] t10 = new long[10];
        long[] t11 = new long[10];
        long[] t12 = new long[10];
        long[] zCoord = (long[]) this.z;

        jt.o(t3, zCoord);
        jt.o(t12, t3);
        jt.o(t11, t12);
        jt.n(t4, t11, zCoord);
        jt.n(t5, t4, t3);
        jt.o(t11, t5);
        jt.n(t6, t11, t4);
        jt.o(t11, t6);
        jt.o(t12, t11);
        jt.o(t11, t12);
        jt.o(t12, t11);
        jt.o(t11, t12);
        jt.n(t7, t11, t6);
        jt.o(t11, t7);
        jt.o(t12, t11);
        // Despite the nesting, the loops run one after another. Each while(true) only checks its
        // bound, and the block run once a bound is reached starts the next loop, until the
        // innermost block returns. The two outermost loops therefore never repeat.
        int step = 2;
        int round = 2;

        while(true) {
            while(true) {
                // The runs of jt.o between successive jt.n combinations are 10, 20, 10, 50, 100
                // and 50 calls long, then 5 before t0 is formed. For example, this loop makes
                // passes at round 2, 4, 6 and 8, adding 8 calls to the 2 already made from t7.
                if(round >= 10) {
                    // The last pass left its value in t12, which is why this combination reads
                    // t12. Each loop alternates t11 and t12 so its result lands where the next
                    // jt.n reads it.
                    jt.n(t8, t12, t7);
                    jt.o(t11, t8);
                    jt.o(t12, t11);
                    step = 2;

                    while(true) {
                        // Passes run for step 2 through 18, nine passes of two calls, giving 18
                        // calls on top of the two made just before.
                        if(step >= 20) {
                            jt.n(t11, t12, t8);
                            jt.o(t12, t11);
                            jt.o(t11, t12);
                            step = 2;

                            while(true) {
                                if(step >= 10) {
                                    jt.n(t9, t11, t7);
                                    jt.o(t11, t9);
                                    jt.o(t12, t11);
                                    step = 2;

                                    while(true) {
                                        // Twenty-four passes, 48 calls, plus the two before them,
                                        // come between t9 and the combination into t10.
                                        if(step >= 50) {
                                            jt.n(t10, t12, t9);
                                            jt.o(t12, t10);
                                            jt.o(t11, t12);
                                            step = 2;

                                            while(true) {
                                                // Forty-nine passes, 98 calls, plus the two before
                                                // them, precede the combination of t11 with t10.
                                                if(step >= 100) {
                                                    jt.n(t12, t11, t10);
                                                    jt.o(t11, t12);
                                                    jt.o(t12, t11);
                                                    step = 2;

                                                    while(true) {
                                                        if(step >= 50) {
                                                            jt.n(t11, t12, t9);
                                                            jt.o(t12, t11);
                                                            jt.o(t11, t12);
                                                            jt.o(t12, t11);
                                                            jt.o(t11, t12);
                                                            jt.o(t12, t11);
                                                            // x and y are each combined with this same t0 before
                                                            // either is encoded.
                                                            jt.n(t0, t12, t5);
                                                            jt.n(t1, (long[]) this.x, t0);
                                                            jt.n(t2, (long[]) this.y, t0);
                                                            // The array returned by jt.q on t2 becomes the
                                                            // result; reading index 31 requires it to hold at
                                                            // least 32 bytes.
                                                            byte[] encoded = jt.q(t2);
                                                            byte last = encoded[31];
                                                            byte[] xBytes = jt.q(t1);
                                                            // XORs the lowest bit of x's encoding into bit 7 of
                                                            // the last byte. With last = 0x12 and xBytes[0] = 5
                                                            // the byte becomes 0x92, while an even xBytes[0]
                                                            // leaves it at 0x12.
                                                            encoded[31] = (byte) (last ^ (xBytes[0] & 1) << 7);
                                                            return encoded;
                                                        }

                                                        jt.o(t11, t12);
                                                        jt.o(t12, t11);
                                                        step += 2;
                                                    }
                                                }

                                                jt.o(t12, t11);
                                                jt.o(t11, t12);
                                                step += 2;
                                            }
                                        }

                                        jt.o(t11, t12);
                                        jt.o(t12, t11);
                                        step += 2;
                                    }
                                }

                                jt.o(t12, t11);
                                jt.o(t11, t12);
                                step += 2;
                            }
                        }

                        jt.o(t11, t12);
                        jt.o(t12, t11);
                        step += 2;
                    }
                }

                jt.o(t11, t12);
                jt.o(t12, t11);
                round += 2;
            }
        }
    }
}
