/*
 * Home screen roles: a view for loading, responses, onNoData and errors, a presenter that takes
 * params, type and url, and a model that reports to a HomeListener.
 */
package contract;

import java.util.Map;
import listener.HomeListener;
import rx.Subscription;

/**
 * MVP contract of the home screens, HomePresenter and HomeModel.
 */
public interface OrderContract {

    interface OrderView {
        void showLoading();

        void hideLoading();

        void onResponse(String res, String type);

        void onNoData(String msg);

        void onError(String error);
    }

    interface Presenter {
        void request(Map<String, String> params, String type, String url);
    }

    interface Model {
        /**
         * Returns the rx Subscription for the request.
         */
        Subscription request(Map<String, String> params, String url, String action, HomeListener listener);
    }
}
