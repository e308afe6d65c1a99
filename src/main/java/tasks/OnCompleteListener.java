package tasks;

/** A listener interface for receiving notification that a task has reached a terminal state. */
public interface OnCompleteListener {

    /**
     * Called when the Task is completed.
     *
     * @param task The completed Task.
     */
    void onComplete(Task task);
}
