package listener;

/**
 * Called with the position of the tapped time slot and the date label it belongs to.
 */
public interface TimeSlotListener {
    /**
     * The first argument is a position, not a time value.
     */
    void onTimeToggled(int time, String dateLabel);
}
