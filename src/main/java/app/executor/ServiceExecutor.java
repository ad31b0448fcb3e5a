/*
 * Adapts an ExecutorService to the plain Executor interface; each command goes straight to the
 * service, so its threads, ordering and shutdown rules decide how, or whether, the command runs.
 */
package app.executor;

import app.events.RolloutAssignmentAdapter;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Executor that forwards every task to the wrapped {@link ExecutorService}.
 */
public final class ServiceExecutor implements Executor {

    public final ExecutorService service;

    public ServiceExecutor(ExecutorService service, RolloutAssignmentAdapter preco_container) {
        this.service = service;
    }

    @Override
    public final void execute(Runnable command) {
        this.service.execute(command);
    }
}
