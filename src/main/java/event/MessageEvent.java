package event;

/**
 * Posted by an order tab with the number of orders it holds, so the home screen can badge that
 * tab. The type is the tab: "1", "2" or "3".
 */
public class MessageEvent {

    private final String type;
    /**
     * The count at posting time; the event never changes, so a later count needs a new event.
     */
    private final int count;

    public MessageEvent(String type, int count) {
        this.type = type;
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
