package listener;

/**
 * Called with the position of the tapped progress row.
 */
public interface CompletionListener {
    /**
     * Only the position is passed; the implementer looks the row up.
     */
    void onItemClick(int index);
}
