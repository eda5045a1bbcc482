/*
 * Three MVP roles for receipt submission: a view for loading, responses, messages and errors, a
 * presenter that accepts requests, and a model that reports to a SubmitOrderListener.
 */
package contract;

import java.util.Map;
import listener.SubmitOrderListener;
import rx.Subscription;

/**
 * MVP contract of the rider receipt screen, SubmitOrderPresenter and SubmitOrderModel.
 */
public interface DetailUpContract {

    interface DetailUpView {
        void showLoading();

        void hideLoading();

        void onResponse(String res, String type);

        void onMessage(String msg);

        void onError(String error);
    }

    interface Presenter {
        void request(Map<String, String> params, String type, String url);
    }

    interface Model {
        /**
         * Returns the rx Subscription, which the caller can unsubscribe to stop the request.
         */
        Subscription request(Map<String, String> params, String url, String action, SubmitOrderListener listener);
    }
}
