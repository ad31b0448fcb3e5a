/*
 * Fixed list of release note lines, held as a static constant in display order.
 */
package app.settings;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Release notes entries. */
public final class ReleaseNotes {
    public static final List<String> NOTES = CollectionsKt.listOf(new String[]{"Added Your Recap to explore what you've been listening to", "Fixed Bugs", "Performance Improvements"});
}
