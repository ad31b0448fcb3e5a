/*
 * Holds an owner and a values object whose real types depend on which of three callbacks runs: as
 * a finished event it forwards a PlayerHandle plus an event bundle to an EqualizerViewModel, as a
 * guarded block it records payload drops on an Uploader, and as a task step it hands event data to
 * the owner. The creator must pair owner and values with the callback that will fire, or the casts
 * throw.
 */
package app.events;

import common.Flags;
import common.PlayerHandle;
import metrics.DropInfo;
import platform.ListenerList;
import sync.Guard;
import tasks.EventData;
import tasks.Step;
import upload.Uploader;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ErrorCodeReporter implements ListenerList.FinishedEvent, Guard.Block, Step {
    public final Object values;
    public final Object owner;

    public ErrorCodeReporter(Object owner, Object values) {
        this.owner = owner;
        this.values = values;
    }

    @Override
    public void finish(Object listener, Flags flags) {
        EqualizerViewModel equalizerViewModel = (EqualizerViewModel) listener;
        EqualizerViewModel.EventBundle bundle = new EqualizerViewModel.EventBundle(flags, ((OverviewViewModel) this.owner).eventTimes);
        equalizerViewModel.handleEvents((PlayerHandle) this.values, bundle);
    }

    @Override
    public Object perform() {
        Uploader uploader = (Uploader) this.owner;
        uploader.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.values).entrySet()) {
            // Each map entry becomes one drop record, with the key as the string argument and the
            // Integer value widened to long.
            uploader.store.recordDrop((long) ((Integer) entry.getValue()).intValue(), DropInfo.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public Object apply(EventData eventData) {
        return ((com.google.firebase.remoteconfig.internal.c_2) this.owner).b(eventData, 0L, (HashMap) this.values);
    }
}
