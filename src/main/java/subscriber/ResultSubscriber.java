package subscriber;

/**
 * A CallbackSubscriber taking a JsonCallback.
 */
public class ResultSubscriber<T> extends CallbackSubscriber<T> {

    /**
     * Only narrows the accepted callback type; all behaviour comes from CallbackSubscriber.
     */
    public ResultSubscriber(JsonCallback<T> callback) {
        super(callback);
    }
}
