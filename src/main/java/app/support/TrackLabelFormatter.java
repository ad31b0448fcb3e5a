/*
 * Produces a String label for a given TrackFormat; implementations decide the wording.
 */
package app.support;

import playback.TrackFormat;

public interface TrackLabelFormatter {
    String formatLabel(TrackFormat format);
}
