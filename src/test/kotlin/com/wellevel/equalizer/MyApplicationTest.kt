/*
 * Checks what MyApplication.onCreate writes into AppPrefs. Robolectric has already run onCreate
 * once before each test. Each test reads what that first run stored, changes the store, calls
 * onCreate again and checks what the second run kept or wrote.
 */
package com.wellevel.equalizer

import androidx.appcompat.app.AppCompatDelegate
import app.settings.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    @Test
    fun startStoresFirstLaunchTimeOnceAndResetsLaunchFlag() {
        // 0 is the default for a missing key, so a non-zero value proves that the first run stored
        // a time.
        val first = AppPrefs.prefs.getLong("539584hfsjdhfj2342dsf", 0L)
        assertNotEquals(0L, first)
        AppPrefs.prefs.edit().putInt("nkj563h46j54l6k5", 7).commit()
        app.onCreate()
        assertEquals(first, AppPrefs.prefs.getLong("539584hfsjdhfj2342dsf", 0L))
        assertEquals(1, AppPrefs.prefs.getInt("nkj563h46j54l6k5", 0))
    }

    @Test
    fun presetCountSeedIsWrittenOnlyWhileTheCountIsZero() {
        assertEquals(3, AppPrefs.prefs.getInt("63546lk35j6lk56po", 0))
        AppPrefs.prefs.edit().remove("63546lk35j6lk56po").commit()
        // With a non-zero count, the second onCreate leaves the removed key absent.
        AppPrefs.setPresetCount(5)
        app.onCreate()
        assertFalse(AppPrefs.prefs.contains("63546lk35j6lk56po"))
    }

    @Test
    fun nightModeComesFromTheStoredValue() {
        AppPrefs.prefs.edit().putString("23455434jgfgjlkjfdfd", "2").commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
