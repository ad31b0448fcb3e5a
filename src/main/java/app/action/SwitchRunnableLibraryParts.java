// Library internals (R8 merged them into SwitchRunnable); kept out of the build.
package app.action;

import audio.AudioManagers;
import com.google.android.gms.internal.ads.X5_2;
import core.AppInstance;
import installations.InstallationsClient;
import installations.InstallationsException;
import installstore.InstallationEntry;
import installstore.InstallationStore;
import java.io.IOException;
import jobs.JobRunner;
import mediautil.ObservableValue;
import mediautil.Platform;
import util.collections.Intrinsics;
import work.ValueTask;

/**
 * The library parts of SwitchRunnable: ExoPlayer's audio session id, Firebase Installations'
 * registration and a job runner step. They have no public equivalent and were removed from
 * SwitchRunnable.
 */
final class SwitchRunnableLibraryParts {
    /**
     * Picks the work by selector. 0 casts arg1 to a player and posts a fresh audio session id, 1
     * casts it to an InstallationsClient and brings its stored entry up to date, and any other
     * value runs one JobRunner step. An arg1 of the wrong type for its selector throws
     * ClassCastException at the cast.
     */
    public final void run(int selector, Object arg1) {
        switch (selector) {
            case 0: {
                androidx.media3.exoplayer.d_2 player = (androidx.media3.exoplayer.d_2) arg1;
                player.getClass();
                int version = Platform.sdkInt;
                // The id is generated on the calling thread. The ValueTask carrying it runs later,
                // on the holder's handler.
                Integer sessionId = AudioManagers.get(player.e).generateAudioSessionId();
                ObservableValue holder = player.F;
                holder.getClass();
                ValueTask action = new ValueTask(1, holder, sessionId);
                holder.handler.post(action);
                break;
            }
            case 1: {
                InstallationsClient client = (InstallationsClient) arg1;
                client.getClass();
                InstallationEntry registration;
                // The stored entry is read while holding the class-wide InstallationsClient.lock.
                // The object from X5_2.c gets d() in the finally block even when read() throws,
                // and a null one is skipped.
                synchronized (InstallationsClient.lock) {
                    AppInstance config = client.app;
                    config.checkAlive();
                    X5_2 lock = X5_2.c(config.context);
                    try {
                        registration = client.storage.read();
                    } finally {
                        if (lock != null) {
                            lock.d();
                        }
                    }
                }
                InstallationStore.Status registerStatus;
                InstallationEntry result;
                try {
                    if (false) {
                        throw (InstallationsException) null;
                    }
                    // registerStatus keeps REGISTER_ERROR for the outcome check below. An entry
                    // that failed to register or was never registered is registered again. A
                    // registered entry that the validator finds unexpired ends the case with
                    // nothing stored or notified. Any other entry only fetches a new token.
                    InstallationStore.Status status = registration.getStatus();
                    registerStatus = InstallationStore.Status.REGISTER_ERROR;
                    if ((status == registerStatus ? 1 : 0) != 0 || (registration.getStatus() == InstallationStore.Status.UNREGISTERED ? 1 : 0) != 0) {
                        result = client.register(registration);
                    } else if (!client.validator.isExpired(registration)) {
                        break;
                    } else {
                        result = client.fetchToken(registration);
                    }
                } catch (InstallationsException e) {
                    client.notifyFailure(e);
                    break;
                }
                // The result is stored first, then notifyChanged gets both the old and the new
                // entry.
                client.store(result);
                client.notifyChanged(registration, result);
                if (result.getStatus() == InstallationStore.Status.REGISTERED) {
                    client.updateId(result.id);
                }
                // A REGISTER_ERROR result reports a plain InstallationsException. NOT_GENERATED or
                // ATTEMPT_MIGRATION report the retry IOException, and any other status reports
                // success. For example, UNREGISTERED, then register returning REGISTERED, means it
                // is stored, the id is updated and notifySuccess is called.
                if (result.getStatus() == registerStatus) {
                    client.notifyFailure(new InstallationsException());
                } else if (result.status != InstallationStore.Status.NOT_GENERATED && result.status != InstallationStore.Status.ATTEMPT_MIGRATION) {
                    client.notifySuccess(result);
                } else {
                    client.notifyFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                }
                break;
            }
            default: {
                JobRunner.runStep((JobRunner) arg1);
                break;
            }
        }
    }
}
