/*
 * Order detail roles: a view for loading, responses, messages and errors, a presenter that takes
 * params, type and url, and a model that reports to an OrderDetailListener.
 */
package contract;

import java.util.Map;
import listener.OrderDetailListener;
import rx.Subscription;

/**
 * MVP contract of the order detail screens, OrderDetailPresenter and OrderDetailModel.
 */
public interface OrderDetailContract {

    interface OrderDetailView {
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
         * url precedes action, the reverse of the presenter's order.
         */
        Subscription request(Map<String, String> params, String url, String action, OrderDetailListener listener);
    }
}
