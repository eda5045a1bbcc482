package contract;

import java.util.Map;
import listener.PickedUpOrdersListener;
import rx.Subscription;

/**
 * MVP contract of the picked-up orders tab: PickedUpOrdersPresenter and PickedUpOrdersModel; the
 * view is PickedUpOrdersView.Callback.
 */
public interface PickedUpOrdersContract {

    interface Presenter {
        /**
         * type comes before url here, url before action in Model.request; a swap still compiles.
         */
        void request(Map<String, String> params, String type, String url);
    }

    interface Model {
        Subscription request(Map<String, String> params, String url, String action, PickedUpOrdersListener listener);
    }
}
