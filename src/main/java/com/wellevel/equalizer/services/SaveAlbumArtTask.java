package com.wellevel.equalizer.services;

import O6.j_2;
import O6.u_2;

import U6.e_2;
import U6.i_2;

import android.graphics.Bitmap;

import functions.p_2;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

import app.text.regex.o_2;

import coroutine.core.B_2;

import util.ByteFormatter;

/**
 * Writes an album art bitmap to the cache directory and attaches its path to the pending song info.
 */
@e_2(
        c = "com.wellevel.equalizer.services.MediaNotificationListenerService$saveBitmapToCacheAsync$1",
        f = "MediaNotificationListenerService.kt",
        l = {},
        m = "invokeSuspend")
public final class SaveAlbumArtTask extends i_2 implements p_2 {
    public final MediaNotificationListenerService service;
    public final Bitmap bitmap;
    public final String title;
    public final String artist;

    public SaveAlbumArtTask(
            MediaNotificationListenerService mediaNotificationListenerService,
            Bitmap bitmap,
            String title,
            String artist,
            S6.e_2<? super SaveAlbumArtTask> continuation) {
        super(2, (S6.e_2) continuation);
        this.service = mediaNotificationListenerService;
        this.bitmap = bitmap;
        this.title = title;
        this.artist = artist;
    }

    @Override
    public final S6.e_2 i(S6.e_2 continuation, Object obj) {
        String str = this.title;
        String str2 = this.artist;
        return new SaveAlbumArtTask(
                this.service, this.bitmap, str, str2, continuation);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        B_2 coroutineScope = (B_2) obj;
        return ((SaveAlbumArtTask) i((S6.e_2) obj2, coroutineScope)).o(u_2.a);
    }

    @Override
    public final Object o(Object obj) {
        T6.a_2 suspended = T6.a_2.COROUTINE_SUSPENDED;
        j_2.b(obj);
        String str = null;
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            // The file name depends only on title and artist, so the same track always maps to the
            // same file. A null value concatenates as "null" and shares its name with a literal
            // "null".
            String str2 = this.title + '|' + this.artist;
            byte[] bytes = str2.getBytes(l7.a_2.b);
            d7.j_2.e(bytes, "getBytes(...)");
            byte[] digest = instance.digest(bytes);
            d7.j_2.e(digest, "digest(...)");
            String substring = o_2.c0(32, P6.j_2.A(digest, "", null, null, new ByteFormatter(), 30));
            // All album art goes into one subfolder of the cache directory.
            File file = new File(this.service.getCacheDir(), "album_art");
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(file, substring.concat(".jpg"));
            // An existing file for the same title and artist is reused as is, and the bitmap is
            // not written again.
            if (!file2.exists()) {
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                try {
                    this.bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        F5.b_2.e(fileOutputStream, th);
                        throw th2;
                    }
                }
                F5.b_2.e(fileOutputStream, null);
            }
            // Reached only when nothing was thrown. A failure leaves str null, so the pending song
            // stays untouched.
            str = file2.getAbsolutePath();
        } catch (Exception e) {
            P5.b_2.a().b(e);
        }
        if (str != null) {
            MediaNotificationListenerService mediaNotificationListenerService = this.service;
            String str3 = this.title;
            String str4 = this.artist;
            MediaNotificationListenerService.CurrentSongInfo currentSongInfo = mediaNotificationListenerService.pendingSong;
            // The write runs asynchronously, so the pending song may have changed meanwhile. The
            // path is attached only if the song still has the same title and artist and no album
            // art yet. The file stays on disk either way.
            if (currentSongInfo != null
                    && d7.j_2.a(currentSongInfo.title, str3)
                    && d7.j_2.a(currentSongInfo.artist, str4)
                    && currentSongInfo.albumArtUri == null) {
                mediaNotificationListenerService.pendingSong =
                        MediaNotificationListenerService.CurrentSongInfo.withAlbumArtUri(currentSongInfo, str);
            }
        }
        return u_2.a;
    }
}
