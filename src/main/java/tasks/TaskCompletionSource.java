/*
 * Owns one TaskImpl and completes it. The set methods delegate straight to the task, while the try
 * variants complete it only if it is not yet complete and otherwise do nothing.
 */
package tasks;

import repository.TeamMemberRepository;

public final class TaskCompletionSource {
    public final TaskImpl task = new TaskImpl();

    public final void setException(Exception exception) {
        task.setException(exception);
    }

    public final void setResult(Object object) {
        task.setResult(object);
    }

    public final void trySetException(Exception exception) {
        TaskImpl taskImpl = task;
        TeamMemberRepository.checkNotNull(exception, "Exception must not be null");
        // The flag and the value are set under the task's lock, so only the first of several
        // concurrent completions wins. The listener queue is flushed after the lock is released,
        // so listeners are never run while it is held.
        synchronized (taskImpl.lock) {
            if (taskImpl.complete) {
                return;
            }
            taskImpl.complete = true;
            taskImpl.exception = exception;
        }
        taskImpl.listenerQueue.flush(taskImpl);
    }

    public final void trySetResult(Object object) {
        TaskImpl taskImpl = task;
        synchronized (taskImpl.lock) {
            if (taskImpl.complete) {
                return;
            }
            taskImpl.complete = true;
            taskImpl.result = object;
        }
        taskImpl.listenerQueue.flush(taskImpl);
    }
}
