package subscriber;

/**
 * What a CallbackSubscriber reports: every response body to onSuccess, a failure as a readable
 * message to onError, and the end of the request to onCompleted.
 */
public interface SubscriberCallback<T> {

    /**
     * CallbackSubscriber calls onCompleted right after this, so closing UI belongs there.
     */
    void onError(String message);

    void onSuccess(T data);

    void onCompleted();
}
