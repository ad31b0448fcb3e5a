package app.measurement;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.ui.CrashThreadJsonAdapter;

/**
 * Device time zone offset and locale tag.
 */
public final class LocaleInfo extends BaseComponent {

    public long offsetMinutes;
    public String localeTag;

    /** Creates this internal component bound to the runtime. */
    public LocaleInfo(MeasurementApp owner) {
        super(owner);
    }

    /**
     * Always returns false after refreshing both fields.
     */
    @Override public final boolean refreshLocale() {
        Calendar cal = Calendar.getInstance();
        // Zone plus DST offset, in milliseconds, converted to minutes with truncation. For
        // example, UTC+5:30 is 19,800,000 ms, which gives 330. Zones west of UTC give negative
        // values.
        long tzOffset = TimeUnit.MINUTES.convert(
                cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET),
                TimeUnit.MILLISECONDS);
        this.offsetMinutes = tzOffset;
        Locale loc = Locale.getDefault();
        // Lowercasing with Locale.ENGLISH keeps the result independent of the default locale, for
        // example the Turkish dotless i.
        String lang = loc.getLanguage().toLowerCase(Locale.ENGLISH);
        String country = loc.getCountry().toLowerCase(Locale.ENGLISH);
        this.localeTag = CrashThreadJsonAdapter.concatThreeStrings(lang, "-", country);
        return false;
    }

    /** Returns the timezone offset in minutes from UTC. */
    public final long getOffsetMinutes() { ensureLoaded(); return this.offsetMinutes; }

    /** Returns the language tag in "en-us" format (lowercase). */
    public final String getLocaleTag() { ensureLoaded(); return this.localeTag; }
}
