package listener;

/**
 * What LicenseModel reports for one request: the response JSON with its action, or a failure
 * message, then the end of the request.
 */
public interface LicenseListener {

    void onSuccess(String json, String action);

    /**
     * Gets no action, unlike onSuccess, to name the request that failed.
     */
    void onFailure(String message);

    void onComplete();
}
