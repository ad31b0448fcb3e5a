/*
 * Supplies a listener-list event whose send only checks that the listener is a non-null
 * EqualizerViewModel, plus a string helper that joins a prefix, a number and a suffix.
 */
package app.events;

import platform.ListenerList;

public final class NoopListener implements ListenerList.Event {
    public final int kind;

    public NoopListener(EqualizerViewModel.DurationFormatter durationFormatter, float value) {
        this.kind = 1;
    }

    public NoopListener(EqualizerViewModel.DurationFormatter durationFormatter, boolean flag, int count) {
        this.kind = 0;
    }

    /**
     * For example, join("track ", 3, " of 9") returns track 3 of 9.
     */
    public static String join(String prefix, int number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    @Override
    public void send(Object listener) {
        int kind = this.kind;
        EqualizerViewModel equalizerViewModel = (EqualizerViewModel) listener;
        switch (kind) {
            case 0:
                equalizerViewModel.getClass();
                return;
            default:
                equalizerViewModel.getClass();
                return;
        }
    }
}
