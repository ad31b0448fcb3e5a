/*
 * Holds two untyped references, primary and secondary, and gives them a different role in each
 * method: each method casts them to the types it needs, so an instance works only with the methods
 * that match what it was built with. The EditText constructor pairs a text field with an
 * EmojiEditHelper for the key-listener, input-connection and emoji methods. Other instances carry
 * a WorkDatabase_Impl with an insert adapter for preferences, an AtomicInteger counter with an
 * AtomicBoolean flag for tryAcquire and unblock, or two analytics receivers. A non-null field of
 * the wrong type fails with ClassCastException.
 */
package app.bridge;

import data.SqlQuery;
import data.Database;

import O6.u_2;

import adsutil.AdsLogger;

import logging.ErrorLogger;

import hosting.HostEventListener;
import hosting.ViewHost;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.emoji2.text.EmojiCompat;
import androidx.work.impl.WorkDatabase_Impl;

import analytics.CrashlyticsReceiver;
import analytics.EventReceiver;

import checks.NullChecks;

import com.google.android.gms.internal.ads.Ej;
import com.google.android.gms.internal.ads.Hk;
import com.google.android.gms.internal.ads.Qf0;
import com.google.android.gms.internal.ads.Tf0;
import com.google.android.gms.internal.ads.Xn;
import com.google.android.gms.internal.ads.Yi;
import com.google.android.gms.internal.ads.Zn;
import com.google.android.gms.internal.ads.ag0;
import com.google.android.gms.internal.ads.bg0;
import com.google.android.gms.internal.ads.ej;
import com.google.android.gms.internal.ads.hz;
import com.google.android.gms.internal.ads.lk;

import dbutil.DbQueries;

import emoji.EmojiAwareInputConnection;
import emoji.EmojiEditHelper;
import emoji.EmojiWatcher;
import emoji.WrappedKeyListener;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import remote.WrappedObject;

import res.ResourceIds;

import results.ResultHolder;

import tracking.DefaultEventReceiver;

import work.Preference;
import work.PreferenceInsertAdapter;
import work.PreferenceStore;

public final class AppBridge implements Zn, HostEventListener, hz, PreferenceStore {
    public Object primary;
    public Object secondary;

    public AppBridge(EditText editText) {
        this.primary = editText;
        // The helper built here is what wrapKeyListener, wrapInputConnection and syncEmojiState
        // read through secondary.
        this.secondary = new EmojiEditHelper(editText);
    }


    public AppBridge(Object obj, Object obj2) {
        this.primary = obj;
        this.secondary = obj2;
    }


    public AppBridge() {

    }


    /**
     * Reports that no engine could be obtained: primary receives the ej error through b before
     * secondary's j is called.
     */
    @Override // com.google.android.gms.internal.ads.Zn
    public final void a() {
        AdsLogger.logMessage("callJs > getEngine: Promise rejected");
        ej error = new ej("Unable to obtain a JavascriptEngine.");

        ((Xn) primary).b(error);
        ((Yi) secondary).j();

    }


    /**
     * Inserts the preference through the adapter in secondary inside one transaction on the
     * database in primary. The transaction is marked successful only after insert returns; if
     * insert throws, the finally block still ends it, unmarked, and the exception propagates.
     */
    @Override // work.PreferenceStore
    public void runInTransaction(Preference preference) {
        Database database = (WorkDatabase_Impl) primary;
        database.checkThread();
        database.beginTransaction();
        try {
            ((PreferenceInsertAdapter) secondary).insert(preference);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }


    /**
     * Passes the host's FrameLayout, wrapped in a WrappedObject, to primary's h0. A
     * RemoteException is logged with an empty message and swallowed, and an Hk built from
     * secondary is returned either way.
     */
    @Override // com.google.android.gms.internal.ads.hz
    public Object c(Object obj) {
        ViewHost host = (ViewHost) obj;
        lk target = (lk) primary;
        try {
            // lets the RemoteException handler compile
            if (false) {
                throw (RemoteException) null;
            }
            FrameLayout layout = host.getFrameLayout();
            target.h0(new WrappedObject<>(layout));
        } catch (RemoteException e) {
            ErrorLogger.logException("", e);
        }
        return new Hk((Ej) secondary);
    }


    /**
     * No matching row gives null, and so does a row whose long_value is SQL NULL; otherwise the
     * stored number is boxed, so a stored 0 comes back as 0L, not null.
     */
    @Override
    public Long getLongPreference(String str) {
        Long valueOf;
        // The 1 is the bind-argument count; bind indexes are 1-based, so position 1 fills the
        // single ? with the key.
        SqlQuery acquire = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        acquire.bindString(1, str);
        Database database = (WorkDatabase_Impl) primary;
        database.checkThread();
        Cursor query = DbQueries.query(database, acquire);
        try {
            if (query.moveToFirst()) {
                if (!query.isNull(0)) {
                    valueOf = Long.valueOf(query.getLong(0));
                } else {
                    valueOf = null;
                }
            } else {
                valueOf = null;
            }
            return valueOf;
        } finally {
            // Runs even when reading throws, closing the cursor before the query object is
            // released.
            query.close();
            acquire.release();
        }
    }


    @Override // hosting.HostEventListener
    public void deliverEvent(Object obj) {
        ag0 source = (ag0) primary;
        Tf0 tf0 = source.a;
        ((bg0) obj).k(0, tf0, (Qf0) secondary);
    }


    /**
     * Forwards the holder's value to primary's t; a RemoteException is logged with an empty
     * message and not rethrown.
     */
    @Override
    public void sendResult(ResultHolder result) {
        try {
            // lets the RemoteException handler compile
            if (false) {
                throw (RemoteException) null;
            }
            ((lk) primary).t(result.getValue());
            return;
        } catch (RemoteException e) {
            ErrorLogger.logException("", e);
            return;
        }
    }


    /**
     * Counts a holder in primary unless the flag in secondary is set, deciding under this object's
     * monitor so unblock cannot interleave. Example: flag false and count 0 gives count 1 and
     * true; flag true leaves the count alone and returns false. unblock expects one call per true
     * result.
     */
    public boolean tryAcquire() {
        boolean z;
        synchronized (this) {
            if (!((AtomicBoolean) secondary).get()) {
                ((AtomicInteger) primary).incrementAndGet();
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }


    /**
     * A NumberKeyListener, an existing WrappedKeyListener or null comes back unchanged, and any
     * other listener is wrapped once, so wrapping never nests.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            ((EmojiEditHelper) secondary).delegate.getClass();
            if (!(keyListener instanceof WrappedKeyListener)) {
                if (keyListener == null) {
                    return null;
                }
                return keyListener instanceof NumberKeyListener ? keyListener : new WrappedKeyListener(keyListener);
            }
            return keyListener;
        }
        return keyListener;
    }


    public void applyStyleAttributes(AttributeSet attrs, int defStyleAttr) {
        EditText editText = (EditText) primary;
        TypedArray obtainStyledAttributes = editText.getContext().obtainStyledAttributes(attrs, ResourceIds.editTextAttrs, defStyleAttr, 0);
        boolean booleanValue;
        try {
            // A missing value at index 14 counts as true, so syncEmojiState receives true unless
            // the attribute is explicitly false.
            booleanValue = obtainStyledAttributes.hasValue(14) ? obtainStyledAttributes.getBoolean(14, true) : true;
        } finally {
            // The TypedArray must be recycled even if reading fails, and it cannot be read after
            // recycling.
            obtainStyledAttributes.recycle();
        }

        syncEmojiState(booleanValue);
    }


    /**
     * A null connection yields null; one that is already an EmojiAwareInputConnection is returned
     * as is so it is not wrapped twice; any other is wrapped around delegate.view with the editor
     * info.
     */
    public EmojiAwareInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiEditHelper helper = (EmojiEditHelper) secondary;

        if (inputConnection == null) {
            helper.getClass();
            return null;
        } else {

            EmojiEditHelper.Delegate delegate = helper.delegate;

            delegate.getClass();
            return inputConnection instanceof EmojiAwareInputConnection ? (EmojiAwareInputConnection) inputConnection : new EmojiAwareInputConnection(delegate.view, inputConnection, editorInfo);

        }

    }


    /**
     * Does nothing when the watcher's enabled flag already equals z. Otherwise the watcher's load
     * callback, if any, is removed from EmojiCompat's init callbacks under the write lock of
     * mInitLock, the flag is updated, and when enabling, the text field is processed with the
     * current EmojiCompat load state.
     */
    public void syncEmojiState(boolean z) {
        EmojiEditHelper.Delegate delegate = ((EmojiEditHelper) secondary).delegate;

        EmojiWatcher watcher = delegate.watcher;
        if (watcher.enabled == z) {
            return;
        }

        EmojiWatcher.LoadCallback callback = watcher.loadCallback;
        if (callback != null) {
            EmojiCompat emojiCompat = EmojiCompat.get();
            emojiCompat.getClass();
            NullChecks.checkNotNull(callback, "initCallback cannot be null");
            ReentrantReadWriteLock readWriteLock = emojiCompat.mInitLock;
            ((ReadWriteLock) readWriteLock).writeLock().lock();
            try {
                emojiCompat.mInitCallbacks.remove(callback);
            } finally {
                ((ReadWriteLock) readWriteLock).writeLock().unlock();
            }
        }

        watcher.enabled = z;
        if (z) {

            int loadState = EmojiCompat.get().getLoadState();

            EmojiWatcher.processOnEnable(watcher.editText, loadState);

        }
    }


    /**
     * Reverses one successful tryAcquire under the same monitor. The decrement comes before the
     * check, so a call with the count at 0 leaves it at -1 and then throws IllegalStateException.
     */
    public void unblock() {
        synchronized (this) {
            ((AtomicInteger) primary).decrementAndGet();
            if (((AtomicInteger) primary).get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
            u_2 unit = u_2.a;
        }
    }


    /**
     * Events without a name string are dropped after logging; a missing params bundle becomes an
     * empty one. Params whose _o is clx go to the receiver in primary, all others to secondary:
     * name purchase with no params reaches secondary with an empty Bundle. bundle itself must not
     * be null.
     */
    public void onAnalyticsMessage(int i, Bundle bundle) {
        Locale locale = Locale.US;
        String str = "Analytics listener received message. ID: " + i + ", Extras: " + bundle;
        // Level 2 is Log.VERBOSE, so the message is built on every call but printed only when
        // verbose logging is on for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", str, null);
        }

        String string = bundle.getString("name");
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            EventReceiver receiver = null;
            if ("clx".equals(bundle2.getString("_o"))) {
                receiver = (CrashlyticsReceiver) primary;
            } else {
                receiver = (DefaultEventReceiver) secondary;
            }
            if (receiver != null) {
                receiver.onEvent(string, bundle2);
            }
        }
    }
}
