/*
 * Runs as a coroutine body, with invokeSuspend as a state machine in which label records the step
 * to resume at after a DAO call suspends. Step 0 resolves the row's position against
 * viewModel.deviceList and keeps the id in deviceId, so the later steps do not read the list
 * again. Step 1 deletes the device row, and step 2 finishes. create builds a fresh instance for
 * each run, so label starts at 0.
 */
package app.connecteddevice;

import app.audio.effects.PresetDao;
import app.equalizer.AudioDevice;
import app.menu.ItemWithOverflowMenuData;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Deletes the device behind a row of the connected-device list: first its auto-apply rows, then
 * the device itself. A row whose position no longer names a device deletes nothing.
 */
public final class ConnectedDeviceDeleteTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConnectedDeviceViewModel viewModel;
    public final ItemWithOverflowMenuData item;
    public int label;
    public int deviceId;

    public ConnectedDeviceDeleteTask(ConnectedDeviceViewModel viewModel, ItemWithOverflowMenuData item, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectedDeviceDeleteTask(this.viewModel, this.item, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ConnectedDeviceDeleteTask) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A suspending call returns this marker when it has not finished; the task then returns it
        // too, and invokeSuspend is later called again with that call's result.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Read on every entry, resumes included; the first getValue on the Lazy creates the
        // database.
        PresetDao dao = viewModel.database.getValue().getBundleDao();
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                List<AudioDevice> devices = viewModel.deviceList;
                int index = item.position;
                // Example: if the list has shrunk to two devices while the row still carries
                // position 3, the task returns Unit and nothing is deleted.
                if (index < 0 || index >= devices.size()) {
                    return Unit.INSTANCE;
                }
                // Kept in a field rather than a local because case 1 runs in a later invocation,
                // after a suspension.
                this.deviceId = devices.get(index).getDeviceId();
                // Set before the call, so a resume after suspension goes straight to case 1.
                this.label = 1;
                if (dao.deleteAutoApplyByDeviceId(this.deviceId, this) == suspended) {
                    return suspended;
                }
            }
            // fall through
            case 1: {
                // On a resume, result is the outcome of deleteAutoApplyByDeviceId; a failure there
                // is thrown here, before the device row is deleted.
                ResultKt.throwOnFailure(result);
                this.label = 2;
                if (dao.deleteAudioDeviceById(this.deviceId, this) == suspended) {
                    return suspended;
                }
            }
            // fall through
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                // Any label other than 0, 1 or 2 is a broken resume.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
