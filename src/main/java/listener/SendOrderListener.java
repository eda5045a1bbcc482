package listener;

/**
 * What SendOrderModel reports for one request: the response JSON with its action, or a failure
 * message with its action, then the end of the request.
 */
public interface SendOrderListener {

    void onSuccess(String json, String action);

    /**
     * Carries the action too, so the caller can tell which request failed.
     */
    void onFailure(String message, String action);

    void onComplete();
}
