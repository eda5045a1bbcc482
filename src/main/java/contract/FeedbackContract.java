/*
 * A view for loading state, responses, messages and errors, a presenter that accepts params, type
 * and url, and a model that reports to a FeedbackListener.
 */
package contract;

import java.util.Map;
import listener.FeedbackListener;
import rx.Subscription;

/**
 * MVP contract of the feedback screen, FeedbackPresenter and FeedbackModel.
 */
public interface FeedbackContract {

    interface View {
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
         * Returns the rx Subscription of the request.
         */
        Subscription request(Map<String, String> params, String url, String action, FeedbackListener listener);
    }
}
