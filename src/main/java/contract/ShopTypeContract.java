/*
 * Shop type roles: a view for loading, onResult, onEmpty and errors, a presenter that takes
 * params, type and url, and a model that reports to a ShopTypeListener.
 */
package contract;

import java.util.Map;
import listener.ShopTypeListener;
import rx.Subscription;

/**
 * MVP contract of the registration shop type (RuOneActivity), ShopTypePresenter and
 * ShopTypeModel.
 */
public interface ShopTypeContract {

    interface ShopTypeView {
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
         * url precedes action, the reverse of the presenter's order.
         */
        Subscription request(Map<String, String> params, String url, String action, ShopTypeListener listener);
    }
}
