/*
 * Serves three callback roles and casts target to whatever each role needs. As an operation, kind
 * selects the event: 0 sends a PlaybackInfo's repeat mode to a player listener, and any other
 * value sends an EventPayload to an EventRecord. As a component factory it builds a
 * ReportController from the container, using target as the qualifier for its executor. As a task
 * continuation it counts down a latch.
 */
package app.action;

import android.content.Context;

import app.events.EventRecord;

import components.ComponentContainer;
import components.ComponentFactory;
import components.Qualified;

import core.AppInstance;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import media.Player;

import mediautil.OperationBase;

import platform.PlatformInfo;

import reporting.ReportConsumer;
import reporting.ReportController;

import tasks.Continuation;
import tasks.Task;

public final class KeyedCallback implements OperationBase.Operation, Continuation, ComponentFactory {
    public final int kind;
    public final Object target;

    public KeyedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always sets kind to 1, so invoke takes the EventRecord branch; the callback argument is not
     * stored.
     */
    public KeyedCallback(EventRecord.Callback callback, EventPayload payload) {
        this.kind = 1;
        this.target = payload;
    }

    @Override
    public void invoke(Object object) {
        switch (this.kind) {
            case 0: {
                ((Player.Listener) object).onRepeatModeChanged(((PlaybackInfo) target).repeatMode);
                return;
            }
            // Any kind other than 0 lands here, not only 1.
            default: {
                ((EventRecord) object).onEvent((EventPayload) target);
            }
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        // Target must be a Qualified here; it selects which Executor the container supplies to the
        // controller.
        return new ReportController(container.get(Context.class), container.get(AppInstance.class).getKey(), container.getSet(ReportConsumer.class), container.getProvider(PlatformInfo.class), (Executor) container.getQualified((Qualified) target));
    }

    @Override
    public Object then(Task task) {
        ((CountDownLatch) target).countDown();
        return null;
    }
}
