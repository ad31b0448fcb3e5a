/*
 * Drives the app's launch path under Robolectric and prints what each screen shows. It first
 * reports the Application's class, its default shared preferences, the night mode and the app-open
 * ad manager. It then builds the activity named by the launcher intent, and after that each
 * activity the previous screen started. After each screen the main looper idles for ten simulated
 * seconds. describe prints the visible widgets, and save renders the last screen to a PNG. The
 * loop stops after eight screens, or when a screen starts nothing with a component.
 */
package com.wellevel.equalizer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import java.io.File
import java.time.Duration

/**
 * The README's start command: does the host's part of starting the app as a phone would. Robolectric
 * has already created the Application named in the manifest; this sends the launcher intent to the
 * launcher activity, follows each activity that it starts, prints each screen, and saves a PNG of
 * the last one to target/last-screen.png. Not a test: run only by name (see the README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        // packageName + "_preferences" in mode 0 is the file PreferenceManager's default shared
        // preferences use. Sorting by key keeps the printed map stable between runs.
        println("  prefs: ${(app.getSharedPreferences(app.packageName + "_preferences", 0).all).toSortedMap()}")
        println("  night mode: ${AppCompatDelegate.getDefaultNightMode()}")
        if (app is MyApplication) println("  app-open ad manager: ${app.adManager?.javaClass?.simpleName ?: "none"}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var last: Activity? = null
        var screens = 0
        // The cap of eight ends the loop even if activities keep starting one another.
        while (intent != null && screens < 8) {
            // getLaunchIntentForPackage sets a component, and later intents are filtered to ones
            // with a component, so the !! holds. asSubclass throws if the named class is not an
            // Activity.
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            // idleFor advances the looper's clock ten seconds, so posted and delayed messages run
            // before the screen is read, such as a timed hand-off to the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            screens++
            last = activity
            // "(finished)" marks a screen that called finish during setup or during the idle
            // above.
            println("Screen $screens: ${cls.name} \"${activity.title}\"${if (activity.isFinishing) " (finished)" else ""}")
            describe(activity.window.decorView, "  ")
            // Only explicit intents are followed; one without a component ends the loop, since no
            // class can be built from it.
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }
        }
        // Only the last screen is drawn; if no screen was built, nothing is saved.
        last?.let { save(it.window.decorView) }
    }

    /**
     * Walks the tree depth-first and prints only leaves a user can read or tap; a hidden view
     * skips its whole subtree. CompoundButton is matched before TextView because it is one, so
     * switches print on or off. A ViewGroup prints nothing itself; its children all print at the
     * same indent.
     */
    private fun describe(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is CompoundButton -> println("$indent${view.javaClass.simpleName} \"${view.text}\" ${if (view.isChecked) "on" else "off"}")
            is TextView -> if (view.text.isNotBlank()) println("$indent${view.javaClass.simpleName} \"${view.text}\"")
            is ViewGroup -> for (i in 0 until view.childCount) describe(view.getChildAt(i), indent)
            else -> if (view.hasOnClickListeners()) println("$indent${view.javaClass.simpleName} (clickable)")
        }
    }

    private fun save(view: View) {
        try {
            // A view not yet laid out has width or height 0; 1080 by 1920 is used then, so
            // createBitmap always gets a positive size.
            val w = view.width.takeIf { it > 0 } ?: 1080
            val h = view.height.takeIf { it > 0 } ?: 1920
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative to the run's working directory; if target is missing,
            // outputStream throws and the catch below reports it.
            val file = File("target/last-screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved ${file.path}")
        } catch (e: Throwable) {
            println("No PNG: ${e.message}")
        }
    }
}
