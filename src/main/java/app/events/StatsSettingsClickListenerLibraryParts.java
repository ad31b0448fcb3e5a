// Library internals (R8 merged them into StatsSettingsClickListener); kept out of the build.
package app.events;

import E0.b_2;

/**
 * The media3 listener-event method of StatsSettingsClickListener (its ListenerSet.Event side).
 */
final class StatsSettingsClickListenerLibraryParts {
    int kind;
    Object target;

    @Override
    public void b(Object value) {
        int kind = this.kind;
        b_2 listener = (b_2) value;
        switch (kind) {
            case 0:
                {
                    listener.getClass();
                    return;
                }
            default:
                {
                    u0.I_2 info = (u0.I_2) target;
                    listener.b(info);
                    int infoValue = info.a;
                    return;
                }
        }
    }
}
