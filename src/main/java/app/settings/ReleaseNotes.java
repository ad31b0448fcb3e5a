package app.settings;

import java.util.List;

/** Release notes entries. */
public final class ReleaseNotes {
    /**
     * Each array element is one note.
     */
    public static final List<String> NOTES = P6.k.u(new String[]{"Added Your Recap to explore what you've been listening to", "Fixed Bugs", "Performance Improvements"});
}
