package event;

/**
 * Asks the order tabs to reload (after an order is sent, or when a push says one was taken).
 */
public class MainTabEvent {

    /**
     * Final and set only in the constructor, so a posted event cannot change.
     */
    private final String tab;

    public MainTabEvent(String tab) {
        this.tab = tab;
    }
}
