/*
 * Holds the shared executors: a direct one, and ioExecutor, a ConfirmationViewState built with 3
 * that DispatchRunnable uses to chain continuation results.
 */
package tasks;

import app.handlers.ConfirmationViewState;

import executors.DirectExecutor;

public abstract class Tasks {
    public static final DirectExecutor directExecutor = new DirectExecutor();
    public static final ConfirmationViewState ioExecutor = new ConfirmationViewState(3);
}
