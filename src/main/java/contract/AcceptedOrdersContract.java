package contract;

import java.util.Map;
import listener.AcceptedOrdersListener;
import rx.Subscription;

/**
 * MVP contract of the accepted orders tab: AcceptedOrdersPresenter and AcceptedOrdersModel; the view
 * is AcceptedOrdersView.Callback.
 */
public interface AcceptedOrdersContract {

    interface Presenter {
        /**
         * Presenter takes type before url; the Model takes url, then action.
         */
        void request(Map<String, String> params, String type, String url);
    }

    interface Model {
        /**
         * Returns the Subscription so the caller can unsubscribe it when the screen goes.
         */
        Subscription request(Map<String, String> params, String url, String action, AcceptedOrdersListener listener);
    }
}
