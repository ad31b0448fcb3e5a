/*
 * Collects separate helpers: snapping a horizontal coordinate inside a tagged cell to a stepped
 * value, looking up result columns by name with quoted and dotted fallbacks, and mapping small
 * indexes. Instances act as suppliers and functions whose behaviour depends on kind: get reads one
 * of several flag values, and apply reads a value from a billing object. Column lookups chain,
 * with getColumnIndexOrThrow calling findColumnIndex, which tries indexOfColumn first. The shared
 * decimalFormat is created on the first call to roundToStep.
 */
package app.measurement;

import android.os.Build;

import com.google.android.gms.internal.measurement.W5_2;
import com.google.android.gms.internal.measurement.e5_2;
import com.google.android.gms.internal.measurement.f5_2;
import com.google.android.gms.internal.measurement.i5;
import com.google.android.gms.internal.measurement.o5_2;
import com.google.android.gms.internal.measurement.p5_2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import M6.c_2;
import T1.g_2;
import a4.d_2;
import app.text.regex.k;
import y3.e_2;

public final class MeasurementUtils implements Supplier, d_2, e_2 {
    /**
     * Created on first use with English symbols and '.' as separator, so the text it produces can
     * be read back by Float.parseFloat under any default locale.
     */
    public static DecimalFormat decimalFormat;
    /**
     * Selects the branch taken in get; 4 and any value outside 0 to 3 fall to the default branch.
     */
    public final int kind;

    public MeasurementUtils(int i) {
        this.kind = i;
    }

    // Maps x inside the cell to the cell's tag value minus the unfilled part, snapped to step and kept to two decimals.
    public static float roundToStep(c_2 cell, float step, float x) {
        if (decimalFormat == null) {
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
            decimalFormatSymbols.setDecimalSeparator('.');
            decimalFormat = new DecimalFormat("#.##", decimalFormatSymbols);
        }
        // The fraction of the cell covered by x is first cut to two decimals, then divided by
        // step, rounded to a whole number and multiplied back. Example: left 100, width 200, x 150
        // gives 0.25; with step 0.5 that is 0.5, rounded to 1, so snapped is 0.5.
        float snapped = Math.round(Float.parseFloat(decimalFormat.format((x - cell.getLeft()) / cell.getWidth())) / step) * step;
        // The tag must be an Integer or the cast throws. Continuing the example with tag 3: 3 - (1
        // - 0.5) = 2.5.
        return Float.parseFloat(decimalFormat.format(((Integer) cell.getTag()).intValue() - (1.0f - snapped)));
    }

    // Tries the exact name, then the backtick-quoted name; on API 25 and below also matches a "." suffix.
    public static final int findColumnIndex(V1.c_2 sqliteStatement, String str) {
        d7.j_2.f(sqliteStatement, "<this>");
        int indexOfColumn = indexOfColumn(sqliteStatement, str);
        // Fallbacks run only when the exact name is not found, in order: the backtick-quoted name,
        // then the dotted forms.
        if (indexOfColumn < 0) {
            indexOfColumn = indexOfColumn(sqliteStatement, "`" + str + "`");
            if (indexOfColumn < 0 && Build.VERSION.SDK_INT <= 25 && str.length() != 0) {
                int columnCount = sqliteStatement.d0();
                String str2 = ".".concat(str);
                String str3 = "." + str + "`";
                int i = 0;
                while (true) {
                    if (i >= columnCount) {
                        // No column matched either dotted form, so the result is -1.
                        indexOfColumn = -1;
                        break;
                    }
                    String columnName = sqliteStatement.N(i);
                    int length = columnName.length();
                    // Names shorter than str plus two characters cannot hold a prefix, a dot and
                    // str, so they are skipped. length is then reused as a flag, where -1 means
                    // neither form matched. Example: for str "id", the name "t.id" is checked with
                    // k.C against ".id", and a name starting with a backtick is also checked
                    // against ".id`".
                    if (length >= str.length() + 2) {
                        if (!k.C(columnName, str2, false) && (columnName.charAt(0) != '`' || !k.C(columnName, str3, false))) {
                            length = -1;
                        }
                        if (length != -1) {
                            indexOfColumn = i;
                            break;
                        }
                    }
                    i++;
                }
            }
        }
        return indexOfColumn;
    }

    public static final int indexOfColumn(V1.c_2 sqliteStatement, String str) {
        d7.j_2.f(sqliteStatement, "<this>");
        d7.j_2.f(str, "name");
        if (sqliteStatement instanceof g_2) {
            throw null;
        }
        // Returns the first position whose reported name equals str exactly, or -1, including when
        // the count is zero.
        int columnCount = sqliteStatement.d0();
        for (int i = 0; i < columnCount; i++) {
            if (str.equals(sqliteStatement.N(i))) {
                return i;
            }
        }
        return -1;
    }

    public static final int getColumnIndexOrThrow(V1.c_2 sqliteStatement, String str) {
        d7.j_2.f(sqliteStatement, "stmt");
        int findColumnIndex = findColumnIndex(sqliteStatement, str);
        if (findColumnIndex >= 0) {
            return findColumnIndex;
        }
        // The list of every column name is built only on failure, to show in the exception
        // message.
        int columnCount = sqliteStatement.d0();
        ArrayList arrayList = new ArrayList(columnCount);
        for (int i = 0; i < columnCount; i++) {
            arrayList.add(sqliteStatement.N(i));
        }
        throw new IllegalArgumentException("Column '" + str + "' does not exist. Available columns: [" + P6.q_2.G(arrayList, null, null, null, null, 63) + "]");
    }

    public static final Object unwrap(Object obj) {
        // Objects of type n7.q_2 are replaced by the result of O6.j_2.a on their a field; anything
        // else, null included, is returned unchanged.
        return obj instanceof n7.q_2 ? O6.j_2.a(((n7.q_2) obj).a) : obj;
    }

    // Maps 0..2 to 1..3; any other input gives 1.
    public static int fromIndex(int i) {
        // Example: fromIndex(2) matches iArr[2] = 3 because 3 - 1 == 2, and returns 3;
        // fromIndex(5) finds no match and returns 1.
        int[] iArr = {1, 2, 3};
        for (int i3 = 0; i3 < 3; i3++) {
            int i4 = iArr[i3];
            int i5 = i4 - 1;
            if (i4 == 0) {
                throw null;
            }
            if (i5 == i) {
                return i4;
            }
        }
        return 1;
    }

    @Override
    public final Object get() {
        // Each kind reads a different source; the default branch narrows the value from L() to int
        // before boxing it.
        switch (this.kind) {
            case 0:
                List list = FlagRegistry.flags;
                return ((f5_2) e5_2.E.D.D).b();
            case 1:
                return ((p5_2) o5_2.E.D.D).a();
            case 2:
                List list2 = FlagRegistry.flags;
                return i5.E.get().d0();
            case 3:
                List list3 = FlagRegistry.flags;
                return W5_2.E.get().c();
            default:
                List list4 = FlagRegistry.flags;
                return Integer.valueOf((int) i5.E.get().L());
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Throws ClassCastException if obj is not an I3_2.
        return ((com.google.android.gms.internal.play_billing.I3_2) obj).c();
    }
}
