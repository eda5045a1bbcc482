package subscriber;

import java.io.IOException;

import org.json.JSONException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Hands an Rx result to a SubscriberCallback. Every body the server sends reaches onSuccess,
 * whatever its status; a transport, HTTP or parse failure reaches onError with a message a user
 * can read. Either way the request ends with one onCompleted, so a loading view is always closed.
 */
public class CallbackSubscriber<T> extends Subscriber<T> {

    private final SubscriberCallback<T> callback;

    public CallbackSubscriber(SubscriberCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(T t) {
        callback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(message(e));
        // Rx sends no onCompleted after onError, so it is called here to end the request either
        // way.
        callback.onCompleted();
    }

    @Override
    public void onCompleted() {
        callback.onCompleted();
    }

    private static String message(Throwable e) {
        if (e instanceof HttpException) {
            // For example, a 404 response becomes "HTTP 404".
            return "HTTP " + ((HttpException) e).code();
        }
        if (e instanceof IOException) {
            return "网络连接失败";
        }
        if (e.getCause() instanceof JSONException) {
            return "数据解析失败";
        }
        // Falls back to toString when there is no message, so onError never receives null.
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}
