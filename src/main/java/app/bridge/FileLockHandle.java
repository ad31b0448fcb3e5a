/*
 * Uses two fields, owner and state, whose types depend on the constructor, for unrelated roles:
 * registry lookups serialized on a private monitor object, an exclusive lock on a ".lck" file,
 * putting a task back on a pool when a callback completes, and storing an offline ad ping before
 * scheduling its sender. Each method uses the fields for one role, so it works only on an instance
 * built by the matching constructor.
 */
package app.bridge;

import adsconfig.AdsGlobals;

import adsutil.AdsLogger;
import adsutil.AdsServices;
import adsutil.PingScheduler;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;

import app.events.TextBuilder;

import com.google.android.gms.internal.ads.TD;
import com.google.android.gms.internal.ads.UD;
import com.google.android.gms.internal.ads.dZ;
import com.google.android.gms.internal.ads.gM;
import com.google.android.gms.internal.ads.hM;
import com.google.android.gms.internal.ads.qM;

import util.collections.j_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import registry.TokenRegistry;

import remote.WrappedObject;

import tokens.WorkToken;

import work.WorkId;

public final class FileLockHandle implements qM, dZ {

    public final Object owner;
    public Object state;


    /**
     * The fresh Object in state is the monitor that the registry lookups below synchronize on.
     */
    public FileLockHandle(TokenRegistry registry) {
        this.owner = registry;
        this.state = new Object();
    }

    public FileLockHandle(hM pool, gM task) {
        this.owner = task;
        Objects.requireNonNull(pool);
        this.state = pool;
    }

    /**
     * owner becomes the lock path, e.g. "app.db" gives "app.db.lck"; state stays null, which
     * lockFile reads as not yet locked.
     */
    public FileLockHandle(String str) {
        j_2.f(str, "filename");
        this.owner = str.concat(".lck");
    }

    public FileLockHandle(TD td, UD ud) {
        this.owner = td;
        this.state = ud;
    }


    public final boolean containsId(WorkId workSpecId) {
        boolean containsKey;
        Object object = state;
        synchronized (object) {
            containsKey = ((LinkedHashMap) ((TokenRegistry) owner).tokens).containsKey(workSpecId);
        }
        return containsKey;
    }


    /**
     * Returns at once if a channel is already held, so repeated calls are no-ops. Otherwise it
     * creates missing parent directories, opens the file for writing, which truncates it, and
     * blocks in FileChannel.lock until the exclusive lock is granted; the lock lasts while that
     * channel stays open.
     */
    public final void lockFile() throws IOException {
        String str = (String) this.owner;

        FileChannel fileChannel = (FileChannel) this.state;
        if (fileChannel != null) {
            return;
        }
        try {

            File file = new File(str);
            File parentFile = file.getParentFile();

            if (parentFile != null) {
                parentFile.mkdirs();
            }

            FileOutputStream outputStream = new FileOutputStream(file);
            fileChannel = outputStream.getChannel();
            // Stored before locking so the failure path can find and close the channel.
            this.state = fileChannel;

            if (fileChannel != null) {
                fileChannel.lock();
            }

        } catch (Throwable e) {

            // Any failure closes the channel and clears state, so a later call starts over, and is
            // rethrown as IllegalStateException naming the path.
            FileChannel fileChannel2 = (FileChannel) this.state;

            if (fileChannel2 != null) {
                fileChannel2.close();
            }

            state = null;

            throw new IllegalStateException(TextBuilder.concat("Unable to lock file: '", str, "'."), e);
        }

    }


    public final List getWorkSpecsById(String str) {
        List tokens;
        j_2.f(str, "workSpecId");
        Object object = state;
        synchronized (object) {
            tokens = ((TokenRegistry) this.owner).byWorkSpecId(str);
        }
        return tokens;
    }


    public final WorkToken getWorkInfo(WorkId workSpecId) {
        WorkToken obj;
        j_2.f(workSpecId, "id");
        Object object = state;
        synchronized (object) {
            obj = ((TokenRegistry) this.owner).byId(workSpecId);
        }
        return obj;
    }

    public final WorkToken getWorkSpecInfo(WorkId workSpecId) {
        WorkToken obj;
        Object object = state;
        synchronized (object) {
            obj = ((TokenRegistry) this.owner).findById(workSpecId);
        }
        return obj;
    }


    /**
     * On failure the pool's field d is cleared and the task is not put back.
     */
    @Override // com.google.android.gms.internal.ads.qM
    public final void i(Throwable th) {
        hM pool = (hM) this.state;
        synchronized (pool) {
            pool.d = null;
        }
    }

    /**
     * Under the pool's monitor, d is cleared, the task in owner goes back to the front of pool.c,
     * and pool.b runs when pool.e equals 1.
     */
    @Override // com.google.android.gms.internal.ads.qM
    public final void f(Object obj) {

        Void result = (Void) obj;
        hM pool = (hM) this.state;
        synchronized (pool) {
            pool.d = null;
            pool.c.addFirst((gM) this.owner);
            if (pool.e == 1) {
                pool.b();
            }
        }
    }


    /**
     * Writes one row to offline_buffered_pings from the UD in state, then, if a ping scheduler
     * exists for the TD's context, schedules the offline sender, logging a RemoteException instead
     * of throwing. Always returns null.
     */
    @Override
    public final Object e_5(Object database) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;

        TD internalPool = (TD) this.owner;
        // Fails with NullPointerException before any row is written if owner is null.
        internalPool.getClass();

        ContentValues contentValues = new ContentValues();
        UD ud = ((UD) this.state);

        contentValues.put("timestamp", Long.valueOf(ud.a));
        contentValues.put("gws_query_id", ud.b);
        contentValues.put("url", ud.c);
        // event_state is stored as one less than ud.d, e.g. d of 2 is written as 1.
        contentValues.put("event_state", Integer.valueOf(ud.d - 1));
        sQLiteDatabase.insert("offline_buffered_pings", null, contentValues);

        AdsServices services = AdsGlobals.instance.adsServices;

        Context context = internalPool.D;
        PingScheduler scheduler = AdsServices.getPingScheduler(context);

        if (scheduler != null) {

            try {
                // lets the RemoteException handler compile
                if (false) {
                    throw (RemoteException) null;
                }
                scheduler.scheduleOfflinePingSender(new WrappedObject<>(context));
            } catch (RemoteException e) {
                AdsLogger.logException("Failed to schedule offline ping sender.", e);
            }

        }

        return null;
    }


}
