/*
 * Region lookup roles: a view that gets onResult, onEmpty and onError plus a loading pair, a
 * presenter that takes params, type and url, and a model that reports to a RegionListener.
 */
package contract;

import java.util.Map;
import listener.RegionListener;
import rx.Subscription;

/**
 * MVP contract of the registration region lookup (RuzhuActivity), RegionPresenter and
 * RegionModel.
 */
public interface RegionContract {

    interface RequestView {
        void showLoading();

        void hideLoading();

        void onResult(String res, String type);

        void onEmpty(String msg);

        void onError(String error);
    }

    interface Presenter {
        void request(Map<String, String> params, String type, String url);
    }

    interface Model {
        /**
         * Takes url before action.
         */
        Subscription request(Map<String, String> params, String url, String action, RegionListener listener);
    }
}
