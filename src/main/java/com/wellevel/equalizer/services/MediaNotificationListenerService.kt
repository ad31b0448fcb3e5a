/*
 * Tracks what other apps play and records each play that lasted at least ten seconds to the
 * database. Two sources feed updatePendingSong: media-style notifications through
 * onNotificationPosted, and MediaController callbacks set up for active media sessions by
 * sessionsListener and registerController. A single pendingSong holds the play being timed. A new
 * song, a pause or stop, removal of its notification, or onDestroy hands it to savePendingSong,
 * which clears it and launches savePendingSongCoroutine on scope. Art URIs go straight into
 * pendingSong, while art bitmaps are written in the background by saveAlbumArt.
 */
package com.wellevel.equalizer.services

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.wellevel.equalizer.AppDatabase
import app.equalizer.HistoryEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.settings.AppPrefs

/**
 * Listener for detecting music playing in other apps.
 *
 * Uses both NotificationListenerService (notification metadata) and
 * MediaSessionManager (session metadata + album art URIs) to capture
 * what is currently playing with album art.
 */
class MediaNotificationListenerService : NotificationListenerService() {

    /**
     * SupervisorJob keeps one failing save or art task from cancelling the others, and the handler
     * sends uncaught exceptions to Crashlytics; onDestroy cancels this scope, so work launched on
     * it after that point does not run.
     */
    private val scope = CoroutineScope(
        Dispatchers.Default + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    )

    /**
     * Null when no play is being timed; a new value is set only while the package's controller
     * reports STATE_PLAYING.
     */
    @JvmField internal var pendingSong: CurrentSongInfo? = null
    private var sessionManager: MediaSessionManager? = null
    /**
     * Both maps are keyed by package name and hold at most one entry per package; a callback must
     * be unregistered from the controller stored under the same key before either entry is
     * dropped.
     */
    private val controllersByPackage = mutableMapOf<String, MediaController>()
    private val callbacksByPackage = mutableMapOf<String, MediaController.Callback>()

    // System and assistant packages that are never tracked
    private val IGNORED_PACKAGES = setOf(
        "com.google.android.as",
        "com.google.android.googlequicksearchbox",
        "com.google.android.deskclock",
        "com.android.systemui"
    )

    /**
     * startTime is wall-clock milliseconds; the saved duration is the current time minus
     * startTime.
     */
    data class CurrentSongInfo(
        val title: String,
        val artist: String,
        val album: String?,
        val packageName: String,
        val albumArtUri: String?,
        val startTime: Long
    ) {
        fun withAlbumArtUri(uri: String?) = copy(albumArtUri = uri)
    }

    /**
     * Registers controllers for packages not yet tracked and unregisters those whose sessions
     * ended; a null list counts as empty and drops every tracked controller. Example: tracked {A,
     * C}, active {A, B} gives B registered, C removed and A kept as is, even if its controller
     * object changed.
     */
    private val sessionsListener =
        MediaSessionManager.OnActiveSessionsChangedListener { controllers ->
            controllers?.forEach { controller ->
                if (!controllersByPackage.containsKey(controller.packageName)) {
                    registerController(controller)
                }
            }
            // Drop controllers whose sessions are no longer active
            val activePackages = controllers?.map { it.packageName }?.toSet() ?: emptySet()
            // Iterates over a copy of the keys because entries are removed inside the loop.
            controllersByPackage.keys.toList().forEach { pkg ->
                if (pkg !in activePackages) {
                    val removed = controllersByPackage.remove(pkg)
                    callbacksByPackage.remove(pkg)?.let { removed?.unregisterCallback(it) }
                }
            }
        }

    override fun onCreate() {
        super.onCreate()
        try {
            // Any exception from the session calls, for example when listener access is not
            // granted, is logged and leaves the service working on notifications alone.
            sessionManager = getSystemService(MEDIA_SESSION_SERVICE) as? MediaSessionManager
            val component = ComponentName(this, MediaNotificationListenerService::class.java)
            sessionManager?.addOnActiveSessionsChangedListener(sessionsListener, component)
            sessionManager?.getActiveSessions(component)?.forEach { registerController(it) }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same 10000 ms minimum as savePendingSong.
        val currentPending = pendingSong
        if (currentPending != null) {
            pendingSong = null
            val duration = System.currentTimeMillis() - currentPending.startTime
            if (duration >= 10000L) {
                // Saved synchronously because the scope is cancelled below
                runBlocking {
                    savePendingSongCoroutine(this@MediaNotificationListenerService, currentPending, duration)
                }
            }
        }
        // Cancelled only after the blocking save above has finished, so that save is not lost; any
        // art task still running is cancelled.
        scope.cancel()
        try {
            sessionManager?.removeOnActiveSessionsChangedListener(sessionsListener)
            // Each callback is unregistered from its own controller before the map is cleared.
            controllersByPackage.forEach { (pkg, c) -> callbacksByPackage.remove(pkg)?.let { c.unregisterCallback(it) } }
            controllersByPackage.clear()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        if (sbn == null) return

        // Only media-style notifications are handled
        if (!isMediaNotification(sbn)) return

        try {
            // The notification's title, text and sub text are read as title, artist and album.
            val extras = sbn.notification.extras
            val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
            val artist = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()
            val album = extras.getCharSequence(Notification.EXTRA_SUB_TEXT)?.toString()

            if (!title.isNullOrBlank() && !artist.isNullOrBlank()) {
                // The art URI is null here because notifications give art only as an image,
                // handled below.
                updatePendingSong(title, artist, album, sbn.packageName, null)

                // Get album art from notification
                val bitmap = try {
                    // Only a BitmapDrawable yields a bitmap; any other drawable type gives null
                    // and no art is saved.
                    sbn.notification.getLargeIcon()
                        ?.loadDrawable(this)
                        ?.let { it as? BitmapDrawable }
                        ?.bitmap
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    null
                }

                if (bitmap != null) {
                    scope.launch {
                        saveAlbumArt(this@MediaNotificationListenerService, bitmap, title, artist)
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        if (sbn == null) return

        // Save the pending song when its media notification is removed
        if (isMediaNotification(sbn)) {
            // Notifications removed by a package other than the pending song's leave the pending
            // song untouched.
            val pending = pendingSong
            if (pending != null && pending.packageName == sbn.packageName) {
                savePendingSong()
            }
        }
    }

    private fun handleMetadata(metadata: MediaMetadata, packageName: String) {
        // Use MediaSession metadata, which may also carry album art
        val title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE)
            ?: metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE)
        // Title falls back to DISPLAY_TITLE and artist to ALBUM_ARTIST when the main keys are
        // missing.
        val artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST)
            ?: metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST)
        val album = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM)

        if (!title.isNullOrBlank() && !artist.isNullOrBlank()) {
            // Get album art URI if available
            val albumArtUri = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI)
                ?: metadata.getString(MediaMetadata.METADATA_KEY_ART_URI)

            updatePendingSong(title, artist, album, packageName, albumArtUri)

            // Without an album art URI, fall back to the embedded bitmap
            if (albumArtUri.isNullOrBlank()) {
                // The bitmap is stored only when no art URI exists, so a URI always wins over an
                // embedded image.
                val bitmap = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
                    ?: metadata.getBitmap(MediaMetadata.METADATA_KEY_ART)
                if (bitmap != null) {
                    scope.launch {
                        saveAlbumArt(this@MediaNotificationListenerService, bitmap, title, artist)
                    }
                }
            }
        }
    }

    private fun updatePendingSong(
        title: String,
        artist: String,
        album: String?,
        packageName: String,
        albumArtUri: String?
    ) {
        // Ignored and excluded packages never change pendingSong.
        if (packageName in IGNORED_PACKAGES) return

        // Skip packages excluded in preferences
        val excludesSet = AppPrefs.prefs.getString("74565434dgdgdfdsf23", "")?.let { set ->
            if (set.isBlank()) emptySet() else set.split(",").toSet()
        } ?: emptySet()
        if (excludesSet.contains(packageName)) return

        // Same title, artist and package means the same play continues: only a missing art URI is
        // filled in, an existing one is never replaced, and startTime stays as it was.
        if (pendingSong?.let { it.title == title && it.artist == artist && it.packageName == packageName } == true) {
            // Same song update (e.g. a new art URI)
            if (albumArtUri != null && pendingSong?.albumArtUri == null) {
                pendingSong = pendingSong?.withAlbumArtUri(albumArtUri)
            }
            return
        }

        val controller = controllersByPackage[packageName]
        // A different song replaces pendingSong only while this package's controller is playing;
        // with no tracked controller, or a paused one, nothing changes. The previous play is saved
        // first so its duration ends now.
        if (controller?.playbackState?.state == PlaybackState.STATE_PLAYING) {
            savePendingSong()
            pendingSong = CurrentSongInfo(title, artist, album, packageName, albumArtUri, System.currentTimeMillis())
        }
    }

    private fun registerController(controller: MediaController) {
        val pkg = controller.packageName
        if (pkg in IGNORED_PACKAGES) return

        val callback = object : MediaController.Callback() {
            override fun onMetadataChanged(metadata: MediaMetadata?) {
                metadata?.let { handleMetadata(it, controller.packageName) }
            }

            override fun onPlaybackStateChanged(state: PlaybackState?) {
                if (state == null) return
                val pkgName = controller.packageName

                when (state.state) {
                    PlaybackState.STATE_PLAYING -> {
                        val pending = pendingSong
                        // Metadata is re-read only when nothing is pending or another package owns
                        // the pending song; changes within the same package arrive through
                        // onMetadataChanged.
                        if (pending?.packageName != pkgName) {
                            val metadata = controllersByPackage[pkgName]?.metadata
                            if (metadata != null) {
                                handleMetadata(metadata, pkgName)
                            }
                        }
                    }
                    PlaybackState.STATE_PAUSED,
                    PlaybackState.STATE_STOPPED -> {
                        // Pausing or stopping a package that does not own the pending song has no
                        // effect.
                        if (pendingSong?.packageName == pkgName) {
                            savePendingSong()
                        }
                    }
                }
            }
        }
        controller.registerCallback(callback)
        // put returns any callback already stored for this package; it is unregistered from the
        // previously stored controller, which is why this runs before the next line replaces that
        // controller.
        callbacksByPackage.put(pkg, callback)?.let { old -> controllersByPackage[pkg]?.unregisterCallback(old) }
        controllersByPackage[controller.packageName] = controller

        // Initial sync check
        controller.metadata?.let { handleMetadata(it, controller.packageName) }
    }

    private fun isMediaNotification(sbn: StatusBarNotification): Boolean {
        val notification = sbn.notification
        val template = notification.extras.getString(Notification.EXTRA_TEMPLATE)
        // Matches the framework or AndroidX MediaStyle template, or any notification carrying a
        // media session token.
        return template == "android.app.Notification\$MediaStyle" ||
                template == "androidx.media.app.NotificationCompat\$MediaStyle" ||
                notification.extras.containsKey(Notification.EXTRA_MEDIA_SESSION)
    }

    private fun savePendingSong() {
        // pendingSong is cleared before the length check, so repeated calls save a play at most
        // once. Example: startTime 1000 and now 9000 give 8000 ms, under 10000, so the play is
        // dropped.
        val pending = pendingSong ?: return
        pendingSong = null
        val duration = System.currentTimeMillis() - pending.startTime
        if (duration < 10000L) return

        scope.launch { savePendingSongCoroutine(this@MediaNotificationListenerService, pending, duration) }
    }

    /**
     * Stores one finished play in song_plays, with the pending song's art URI or else the art of an
     * earlier play of the same song, and gives that art to the song's other plays.
     */
    private suspend fun savePendingSongCoroutine(service: MediaNotificationListenerService, pending: CurrentSongInfo, duration: Long) {
        run {
            try {
                val dao = AppDatabase.companion.getDatabase(applicationContext).getAutoApplyConfigDao()
                // The art URI is preferred. Without one, the label falls back to the value
                // dao.findAlbumArtUri returns for this title and artist.
                var securityLabel = pending.albumArtUri
                // A blank art URI counts as missing, as does null.
                if (securityLabel.isNullOrBlank()) {
                    securityLabel = dao.findAlbumArtUri(pending.title, pending.artist)
                }
                dao.insertSongPlay(
                    HistoryEntity(
                        title = pending.title,
                        artist = pending.artist,
                        album = pending.album,
                        packageName = pending.packageName,
                        playedAt = pending.startTime,
                        duration = duration,
                        albumArtUri = securityLabel
                    )
                )
                // A blank or null label is stored on the new row but not copied to the song's
                // other plays.
                if (!securityLabel.isNullOrBlank()) {
                    dao.updateAlbumArtUri(pending.title, pending.artist, securityLabel)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Caches the album art bitmap as cache/album_art/<sha256>.jpg and attaches the file's path to the
     * pending song if it is still the same song without art (SaveAlbumArtTask).
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun saveAlbumArt(service: MediaNotificationListenerService, bitmap: Bitmap, title: String, artist: String) {
        // coroutineScope makes saveAlbumArt return only after SaveAlbumArtTask and any children it
        // starts have finished.
        coroutineScope {
            (SaveAlbumArtTask(service, bitmap, title, artist, null) as suspend CoroutineScope.() -> Any?).invoke(this)
        }
    }

    object ListenerAccessChecker {
        /**
         * Checks if the app has notification listener permission granted.
         */
        fun isListenerEnabled(context: Context): Boolean {
            val packageName = context.packageName
            // Returns true when the package name appears anywhere in the setting's string, and
            // false when the setting is not set.
            val enabledListeners = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
            return enabledListeners != null && enabledListeners.contains(packageName)
        }
    }
}
