/*
 * Callback that receives a finished Task; ContinuationListener and TaskDispatcher implement it.
 */
package tasks;

public interface CompletionListener {
    void onComplete(Task task);
}
