/*
 * Waits for a fixed number of tasks to report and then completes one TaskImpl: with an exception
 * if any failed, otherwise canceled if any was canceled, otherwise successfully with a null
 * result. Each callback updates its counter and calls checkComplete while holding lock, so
 * concurrent reports are counted one at a time.
 */
package tasks;

import java.util.concurrent.ExecutionException;

public final class AllTasksListener implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final Object lock = new Object();
    public final int totalCount;
    public final TaskImpl task;

    public int successCount;
    public int failureCount;
    public int cancelCount;
    public Exception exception;
    public boolean cancelled;

    public AllTasksListener(int totalCount, TaskImpl taskImpl) {
        this.totalCount = totalCount;
        this.task = taskImpl;
    }

    /**
     * Callers hold lock; nothing happens until the three counters add up to totalCount, e.g. with
     * totalCount 3, two successes and then one failure complete the task on the third callback.
     */
    public final void checkComplete() {
        if (successCount + failureCount + cancelCount != totalCount) {
            return;
        }

        // Failure outranks cancellation, and only the most recently reported exception becomes the
        // cause.
        if (exception != null) {
            task.setException(new ExecutionException(failureCount + " out of " + totalCount + " underlying tasks failed", exception));
        } else if (cancelled) {
            task.setCanceled();
        } else {
            task.setResult(null);
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (lock) {
            cancelCount++;
            cancelled = true;
            checkComplete();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        synchronized (lock) {
            failureCount++;
            exception = e;
            checkComplete();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        synchronized (lock) {
            successCount++;
            checkComplete();
        }
    }
}
