/*
 * Route list roles: a view for loading, responses, messages and errors, a presenter that takes
 * params, type and url, and a model that reports to a RouteListListener.
 */
package contract;

import java.util.Map;
import listener.RouteListListener;
import rx.Subscription;

/**
 * MVP contract of the route list (OneRoadFragment), RouteListPresenter and RouteListModel.
 */
public interface RouteListContract {

    interface RoadView {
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
         * Returns the rx Subscription; url precedes action.
         */
        Subscription request(Map<String, String> params, String url, String action, RouteListListener listener);
    }
}
