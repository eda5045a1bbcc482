package callback;

/**
 * What FreightModel reports for one request: the response JSON with its type, or a failure message,
 * then the end of the request.
 */
public interface FreightCallback {

    /**
     * res is the response JSON as text, passed with its type.
     */
    void onSuccess(String res, String type);

    void onError(String error);

    /**
     * Reported last, after onSuccess or onError of the same request.
     */
    void onComplete();
}
