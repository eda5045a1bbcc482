package event;

/**
 * Tells the picked-up orders tab that an order was finished, so it reloads.
 */
public class FinishEvent {

    /**
     * Final and set only in the constructor, so a posted event cannot change.
     */
    private final String msg;

    public FinishEvent(String msg) {
        this.msg = msg;
    }
}
