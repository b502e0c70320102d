package listener;

/**
 * Called with the position of the sub-task whose action was tapped.
 */
public interface OnSubTaskActionListener {
    /**
     * Only the position is passed; the implementer finds the sub-task.
     */
    void onAction(int position);
}
