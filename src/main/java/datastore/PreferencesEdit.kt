package datastore

/**
 * Extension like DataStore.edit that applies [transform] to a [MutablePreferences]
 * derived from [this] snapshot and returns the mutable instance.
 */
suspend fun Preferences.edit(transform: suspend (MutablePreferences) -> Unit): MutablePreferences {
    // The copy keeps this snapshot unchanged and preserves its key order.
    val mutable = MutablePreferences(LinkedHashMap(this.asMap()), false)
    transform(mutable)
    return mutable
}
