/*
 * Recharge roles: a view for loading, responses, onEmpty and onFailure, a presenter that takes
 * params, type and url, and a model that loads through a RechargeCallback.
 */
package contract;

import callback.RechargeCallback;
import java.util.Map;
import rx.Subscription;

/**
 * MVP contract of the recharge screen, RechargePresenter and RechargeModel.
 */
public interface VipContract {

    interface VipView {
        void showLoading();

        void hideLoading();

        void onResponse(String res, String type);

        void onEmpty(String msg);

        void onFailure(String error);
    }

    interface Presenter {
        void request(Map<String, String> params, String type, String url);
    }

    interface Model {
        /**
         * Named load, with type after url.
         */
        Subscription load(Map<String, String> params, String url, String type, RechargeCallback callback);
    }
}
