package listener;

/**
 * Called with the millis of a chosen time that the user removed.
 */
public interface TimeSelectionListener {
    /**
     * The time is a boxed Long; unboxing a null would throw.
     */
    void onTimeRemoved(Long time);
}
