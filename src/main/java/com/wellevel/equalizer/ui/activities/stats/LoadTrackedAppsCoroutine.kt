/*
 * Reads the tracked package names from the database on the IO dispatcher, then shows either the
 * empty view or the list. For each package it resolves a display label, flags it if it appears in
 * a comma-separated preference value, sorts by lowercase label and replaces the adapter's items.
 * The binding views are changed after withContext returns, so the caller's context must be one
 * that may touch the UI.
 */
package com.wellevel.equalizer.ui.activities.stats

import android.view.View
import com.wellevel.equalizer.AppDatabase
import app.settings.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadTrackedApps(activity: IgnoredAppsActivity) {
    val trackedPackages = withContext(Dispatchers.IO) {
        val db = AppDatabase.companion.getDatabase(activity.applicationContext)
        db.getAutoApplyConfigDao().getTrackedPackages()
    }

    // Returning here skips the preference read and leaves the adapter's previous items in place.
    if (trackedPackages.isEmpty()) {
        activity.binding.emptyView.visibility = View.VISIBLE
        activity.binding.recycler.visibility = View.GONE
        return
    }

    activity.binding.emptyView.visibility = View.GONE
    activity.binding.recycler.visibility = View.VISIBLE

    val ignoredValue = AppPrefs.prefs.getString("74565434dgdgdfdsf23", "") ?: ""
    // A blank value gives an empty set; "a.b,c.d" gives {"a.b", "c.d"}.
    val ignoredPackages = if (ignoredValue.isBlank()) emptySet() else ignoredValue.split(",").toSet()

    activity.adapter.items = trackedPackages
        .map { packageName ->
            // Fall back to the last package segment when the app label can't be read
            val appName = try {
                val appInfo = activity.packageManager.getApplicationInfo(packageName, 0)
                activity.packageManager.getApplicationLabel(appInfo).toString()
            } catch (e: Exception) {
                // For example, "com.example.player" becomes "player".
                packageName.substringAfterLast('.')
            }

            IgnoredAppsActivity.AppItem(
                packageName,
                appName,
                ignoredPackages.contains(packageName)
            )
        }
        .sortedBy { it.appName.lowercase() }
    // The whole list is replaced, so a full refresh is signalled.
    activity.adapter.notifyDataSetChanged()
}
