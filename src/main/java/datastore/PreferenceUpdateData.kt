package datastore

import java.util.concurrent.atomic.AtomicBoolean

/** Applies [transform] to this snapshot, freezes the resulting mutable preferences and returns them. */
suspend fun Preferences.updateData(transform: suspend (Preferences) -> Preferences): Preferences {
    val prefs = transform(this)
    // Freeze the result so it can no longer be mutated after returning
    ((prefs as MutablePreferences).frozenState.frozen as AtomicBoolean).set(true)
    return prefs
}
