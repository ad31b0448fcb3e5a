/*
 * Saves an album art bitmap as a JPEG under the cache directory in album_art. The file is named
 * from a SHA-256 hash of the title and artist, so the same song always maps to one file. After the
 * file exists, its absolute path is put on the service's pendingSong, but only if that entry still
 * names the same title and artist and has no art yet. Each invoke call builds a fresh copy through
 * create and runs invokeSuspend, which has no suspension points. Exceptions are recorded with
 * Crashlytics and leave pendingSong unchanged.
 */
package com.wellevel.equalizer.services;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

import kotlinx.coroutines.CoroutineScope;

/**
 * Writes an album art bitmap to the cache directory and attaches its path to the pending song info.
 */
@DebugMetadata(
        c = "com.wellevel.equalizer.services.MediaNotificationListenerService$saveBitmapToCacheAsync$1",
        f = "MediaNotificationListenerService.kt",
        l = {},
        m = "invokeSuspend")
public final class SaveAlbumArtTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // The captured inputs; create copies all four into each new instance.
    public final MediaNotificationListenerService service;
    public final Bitmap bitmap;
    public final String title;
    public final String artist;

    public SaveAlbumArtTask(
            MediaNotificationListenerService mediaNotificationListenerService,
            Bitmap bitmap,
            String title,
            String artist,
            Continuation<? super SaveAlbumArtTask> continuation) {
        super(2, (Continuation) continuation);
        this.service = mediaNotificationListenerService;
        this.bitmap = bitmap;
        this.title = title;
        this.artist = artist;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.title;
        String str2 = this.artist;
        return new SaveAlbumArtTask(
                this.service, this.bitmap, str, str2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((SaveAlbumArtTask) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Stays null unless the file already existed or was written, and only a non-null path
        // reaches pendingSong.
        String str = null;
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            // The '|' separator joins title and artist into one key, and UTF-8 bytes keep the hash
            // the same on every device.
            String str2 = this.title + '|' + this.artist;
            byte[] bytes = str2.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] digest = instance.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            // A 32-byte digest gives 64 hex characters; taking 32 keeps the first 16 bytes, so the
            // file name is 32 hex characters plus ".jpg". The limit of -1 means joinToString never
            // truncates.
            String substring = StringsKt.take(ArraysKt.joinToString(digest, "", "", "", -1, "...", b -> String.format("%02x", b)), 32);
            File file = new File(this.service.getCacheDir(), "album_art");
            // If the directory cannot be created, opening the stream below throws and the outer
            // catch records it.
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(file, substring.concat(".jpg"));
            // An existing file is reused without rewriting, so the first bitmap saved for a title
            // and artist stays.
            if (!file2.exists()) {
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                boolean written = false;
                try {
                    // JPEG at quality 85 on the 0–100 scale.
                    written = this.bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
                } catch (Throwable th) {
                    // Closes the stream, deletes the partial file, then rethrows so the outer
                    // catch can record the exception.
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(fileOutputStream, th);
                        file2.delete();
                        throw th2;
                    }
                }
                CloseableKt.closeFinally(fileOutputStream, null);
                // When compress reports failure, the empty file is removed and the task ends
                // without touching pendingSong.
                if (!written) {
                    file2.delete();
                    return Unit.INSTANCE;
                }
            }
            str = file2.getAbsolutePath();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        if (str != null) {
            MediaNotificationListenerService mediaNotificationListenerService = this.service;
            String str3 = this.title;
            String str4 = this.artist;
            MediaNotificationListenerService.CurrentSongInfo currentSongInfo = mediaNotificationListenerService.pendingSong;
            // Attaches the path only if the pending song is still the one this task was started
            // for and has no art, so a song that changed while the file was written is left alone.
            if (currentSongInfo != null
                    && Intrinsics.areEqual(currentSongInfo.getTitle(), str3)
                    && Intrinsics.areEqual(currentSongInfo.getArtist(), str4)
                    && currentSongInfo.getAlbumArtUri() == null) {
                // Replaces pendingSong with the value withAlbumArtUri returns.
                mediaNotificationListenerService.pendingSong =
                        currentSongInfo.withAlbumArtUri(str);
            }
        }
        return Unit.INSTANCE;
    }
}
