package tasks;

/** A listener interface for receiving notification that a task has failed. */
public interface OnFailureListener {

    /**
     * Called when the Task fails with an exception.
     *
     * @param e The exception that caused the Task to fail.
     */
    void onFailure(Exception e);
}
