/*
 * Maps a successful task's result to a new TaskImpl, whose outcome a kind-4 TaskDispatcher
 * forwards to its own task.
 */
package tasks;

public interface SuccessContinuation {
    TaskImpl then(Object object);
}
