/*
 * Serves three unrelated callback roles and casts target per role. As an activity result callback
 * it takes a file picked for restore and launches a restore coroutine in the
 * BackupRestoreViewModel's scope. As a synchronization critical section it runs
 * EventStore.cleanUp. As a task continuation it runs a Runnable and returns an already completed
 * task.
 */
package app.action;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.backuprestore.BackupRestoreFragment;
import app.backuprestore.BackupRestoreViewModel;
import app.backuprestore.RestoreFilePickedCoroutine;
import app.backuprestore.RestoreTask;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback implements SynchronizationGuard.CriticalSection, Continuation, ActivityResultCallback {
    public final Object target;

    public ResultCallback(Object object0) {
        this.target = object0;
    }

    @Override
    public void onActivityResult(Object object) {
        ActivityResult result = (ActivityResult) object;
        Intrinsics.checkNotNullParameter(result, "result");
        // -1 is Activity.RESULT_OK; cancelled picks and results without data do nothing.
        if (result.getResultCode() == -1) {
            Intent intent0 = result.getData();
            if (intent0 != null) {
                Uri uri0 = intent0.getData();
                // A result without a data URI is ignored.
                if (uri0 == null) {
                    return;
                }
                BackupRestoreViewModel backupRestoreViewModel0 = (BackupRestoreViewModel) ((BackupRestoreFragment) target).viewModel.getValue();
                backupRestoreViewModel0.getClass();
                // RestoreTask goes in the coroutine context slot, and the coroutine body receives
                // the view model and the picked URI.
                BuildersKt.launch(ViewModelKt.getViewModelScope(backupRestoreViewModel0), new RestoreTask(backupRestoreViewModel0), CoroutineStart.DEFAULT, new RestoreFilePickedCoroutine(backupRestoreViewModel0, uri0, null));
            }
        }
    }

    @Override
    public Object execute() {
        // Returns whatever cleanUp returns as the section's value.
        return ((EventStore) target).cleanUp();
    }

    @Override
    public Object then(Task task) {
        ((Runnable) target).run();
        return Tasks.forResult(null);
    }
}
