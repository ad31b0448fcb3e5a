package app.measurement;

import android.os.Bundle;

import app.events.RolloutAssignmentAdapter;

/**
 * Immutable snapshot of an event's name, origin, parameters and timestamp.
 */
public final class EventSnapshot {

    /** Event name. */
    public final String name;
    /** Origin of the event. */
    public final String origin;

    /** Event parameters payload. */
    public final Bundle params;

    /** Event timestamp. */
    public final long timestamp;

    /**
     * The argument order (timestamp, params, name, origin) differs from Event's constructor (name,
     * params, origin, timestamp), so take care when swapping between them.
     */
    public EventSnapshot(long timestamp, Bundle params, String name, String origin) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
    }

    /** Builds a snapshot from a live {@link Event}. */
    public static EventSnapshot fromEvent(Event event) {
        return new EventSnapshot(
                event.timestamp,
                event.params.copyBundle(),
                event.name,
                event.origin
        );
    }

    /** Converts this snapshot back into an {@link Event} holding a copy of the parameters. */
    public Event toEvent() {
        // new Bundle(params) is a shallow copy. The event and this snapshot get separate bundles,
        // but nested values inside them are still shared.
        return new Event(name, new ParamBundle(new Bundle(params)), origin, timestamp);
    }

    @Override public String toString() {
        // Builds the text "origin=", origin, ",name=", name, ",params=" and the params text, in
        // that order.
        String paramsText = params.toString();
        return RolloutAssignmentAdapter.appendAndBuild(
                new StringBuilder("origin=").append(origin).append(",name="), name, ",params=", paramsText);
    }
}
