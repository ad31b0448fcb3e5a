package app.action;

import activityresult.ActivityResult;
import activityresult.ResultHandler;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.backuprestore.BackupRestoreFragment;
import app.backuprestore.BackupRestoreViewModel;
import app.backuprestore.RestoreFilePickedCoroutine;
import app.backuprestore.RestoreTask;

import coroutines.CoroutineLauncher;

import crashlytics.NativeComponent;
import crashlytics.NativeComponentHolder;

import deferred.Deferred;
import deferred.Provider;

import media.Player;

import mediautil.OperationBase;

import persist.EventStore;

import sync.SyncGuard;

import tasks.Continuation;
import tasks.Task;
import tasks.Tasks;

import util.collections.Intrinsics;

/**
 * Each interface method casts target to its own type, so only the method matching how this was
 * built may be called.
 */
public final class ResultCallback implements OperationBase.Operation, SyncGuard.Section, Deferred.Handler, Continuation, ResultHandler {
    public final Object target;

    public ResultCallback(Object object0) {
        this.target = object0;
    }

    @Override
    public void invoke(Object object) {
        ((Player.Listener) object).onMetadataChanged(((androidx.media3.exoplayer.d_2) target).O);
    }

    @Override
    public void onAvailable(Provider provider) {
        NativeComponentHolder holder = (NativeComponentHolder) target;
        holder.getClass();
        // The message is logged only when the tag allows level 3, which is Log.DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The provided component replaces whatever the holder held before.
        NativeComponent component = (NativeComponent) provider.get();
        holder.component.set(component);
    }

    @Override
    public void onResult(Object object) {
        ActivityResult result = (ActivityResult) object;
        Intrinsics.checkParameter(result, "result");
        // -1 is Activity.RESULT_OK; cancelled picks and results without data or a URI are ignored.
        if (result.resultCode == -1) {
            Intent intent0 = result.data;
            if (intent0 != null) {
                Uri uri0 = intent0.getData();
                if (uri0 == null) {
                    return;
                }
                BackupRestoreViewModel backupRestoreViewModel0 = (BackupRestoreViewModel) ((BackupRestoreFragment) target).viewModel.getValue();
                backupRestoreViewModel0.getClass();
                // Starts the restore of the picked URI in the view model's coroutine scope.
                CoroutineLauncher.launch(androidx.lifecycle.l0_2.a(backupRestoreViewModel0), new RestoreTask(backupRestoreViewModel0), null, new RestoreFilePickedCoroutine(backupRestoreViewModel0, uri0, null), 2);
            }
        }
    }

    @Override
    public Object execute() {
        return ((EventStore) target).cleanUp();
    }

    @Override
    public Object then(Task task) {
        ((Runnable) target).run();
        return Tasks.completed(null);
    }
}
