/*
 * Adapter placed on a task's listener queue; the constructor fixes a kind of 0 for cancel, 1 for
 * complete, 2 for failure, 3 for success, or 4 for continuation. onComplete filters by outcome and
 * posts the delivery to its executor. The success, failure and cancel callbacks forward to a
 * TaskImpl held in listener, which is how the kind-0 and kind-4 instances built in
 * DispatchRunnable case 2 pass a continuation's outcome along.
 */
package tasks;

import app.handlers.ConfirmationViewState;

import java.util.concurrent.Executor;

public final class TaskDispatcher implements CompletionListener, OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final int kind;

    /**
     * Kinds 0 to 3 get a fresh monitor here, but kind 4 stores its SuccessContinuation in this
     * field. listener holds the user callback, or, for kind 4, the TaskImpl to complete.
     */
    public final Object lock;
    public final Executor executor;
    public final Object listener;

    /**
     * The executor for kind 0 is a ConfirmationViewState, the same type as Tasks.ioExecutor.
     */
    public TaskDispatcher(ConfirmationViewState confirmationViewState, OnCanceledListener onCanceledListener) {
        kind = 0;
        lock = new Object();
        executor = confirmationViewState;
        listener = onCanceledListener;
    }

    public TaskDispatcher(Executor executor, OnCompleteListener onCompleteListener) {
        kind = 1;
        lock = new Object();
        this.executor = executor;
        listener = onCompleteListener;
    }

    public TaskDispatcher(Executor executor, OnFailureListener onFailureListener) {
        kind = 2;
        lock = new Object();
        this.executor = executor;
        listener = onFailureListener;
    }

    public TaskDispatcher(Executor executor, OnSuccessListener onSuccessListener) {
        kind = 3;
        lock = new Object();
        this.executor = executor;
        listener = onSuccessListener;
    }

    public TaskDispatcher(Executor executor, SuccessContinuation successContinuation, TaskImpl taskImpl) {
        kind = 4;
        this.executor = executor;
        lock = successContinuation;
        listener = taskImpl;
    }

    /**
     * Like onFailure and onSuccess, this ignores kind and casts listener to TaskImpl, so it is
     * used only on instances whose listener is a TaskImpl.
     */
    @Override
    public final void onCanceled() {
        switch (kind) {
            default:
                ((TaskImpl) listener).setCanceled();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        switch (kind) {
            default:
                ((TaskImpl) listener).setException(e);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            default:
                ((TaskImpl) listener).setResult(result);
        }
    }

    @Override
    public final void onComplete(final Task task) {
        switch (kind) {
            case 0:
                final TaskImpl taskImpl = (TaskImpl) task;
                // Kind 0 acts only when the task was canceled, and stays silent for success or
                // failure.
                if (taskImpl.canceled) {
                    synchronized (lock) {
                        if (listener == null) return;
                    }
                    executor.execute(new androidx.activity.i_2(this, 21));
                }
                break;
            case 1:
                synchronized (lock) {
                    if (listener == null) return;
                }
                executor.execute(new android.support.v4.media.g_2(29, this, task));
                break;
            case 2:
                // A task counts as failed only when it is neither successful nor canceled, so a
                // cancellation never reaches a failure listener.
                if (!task.isSuccessful() && !((TaskImpl) task).canceled) {
                    synchronized (lock) {
                        if (listener == null) return;
                    }
                    executor.execute(new DispatchRunnable(0, this, task));
                }
                break;
            case 3:
                if (task.isSuccessful()) {
                    synchronized (lock) {
                        if (listener == null) return;
                    }
                    executor.execute(new DispatchRunnable(1, this, task));
                }
                break;
            default:
                // Kind 4, and any other unmatched kind, posts DispatchRunnable case 2 whatever the
                // outcome; that case decides what to do with the result.
                executor.execute(new DispatchRunnable(2, this, task));
                break;
        }
    }
}
