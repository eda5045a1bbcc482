package subscriber;

/**
 * The callback a ResultSubscriber reports to; same contract as SubscriberCallback.
 */
public interface JsonCallback<T> extends SubscriberCallback<T> {
}
