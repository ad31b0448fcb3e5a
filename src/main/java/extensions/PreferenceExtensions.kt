package extensions

import android.content.SharedPreferences
import app.events.JsonBitmapInfoAdapter
import app.events.PaddingInsetsListener

/** Stores one boolean and applies it (JsonBitmapInfoAdapter.putBooleanPref). */
fun SharedPreferences.putBooleanPref(key: String, value: Boolean) =
    JsonBitmapInfoAdapter.putBooleanPref(this, key, value)

/** Stores one float and applies it (PaddingInsetsListener.putFloatPreference). */
fun SharedPreferences.putFloatPreference(key: String, value: Float) =
    PaddingInsetsListener.putFloatPreference(this, key, value)
