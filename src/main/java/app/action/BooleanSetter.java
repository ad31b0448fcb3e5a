/*
 * Listener event that calls onEnabledChanged with the stored flag on each media.Playback.Listener
 * it receives.
 */
package app.action;

public final class BooleanSetter implements common.OperationBase.Operation {
    public final boolean value;

    public BooleanSetter(boolean value) {
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        ((media.Playback.Listener) obj).onEnabledChanged(this.value);
    }
}
