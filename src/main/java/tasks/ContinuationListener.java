/*
 * When a task completes, it posts a runnable to its executor that carries this listener and the
 * task. Its success, failure and cancel callbacks forward the outcome unchanged to the held
 * TaskImpl.
 */
package tasks;

import java.util.concurrent.Executor;

public final class ContinuationListener implements CompletionListener, OnSuccessListener, OnFailureListener, OnCanceledListener {
    /**
     * Kind 0 selects runnable code 27; any other value selects 28, both built on the same runnable
     * class.
     */
    public final int kind;

    public final Executor executor;
    public final Continuation2 continuation;
    public final TaskImpl task;

    public ContinuationListener(Executor executor, Continuation2 continuation, TaskImpl taskImpl, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.continuation = continuation;
        this.task = taskImpl;
    }

    @Override
    public final void onCanceled() {
        task.setCanceled();
    }

    @Override
    public final void onFailure(Exception e) {
        task.setException(e);
    }

    @Override
    public final void onSuccess(Object obj) {
        task.setResult(obj);
    }

    @Override
    public final void onComplete(final Task task) {
        switch (kind) {
            case 0:
                executor.execute(new android.support.v4.media.g_2(27, this, task));
                break;
            default:
                executor.execute(new android.support.v4.media.g_2(28, this, task));
                break;
        }
    }
}
