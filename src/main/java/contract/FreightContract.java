/*
 * Freight MVP roles: a view with loading, responses, empty results and errors, a presenter that
 * takes params, type and url, and a model that loads through a FreightCallback.
 */
package contract;

import callback.FreightCallback;
import java.util.Map;
import rx.Subscription;

/**
 * MVP contract of the freight screens, FreightPresenter and FreightModel.
 */
public interface FreightContract {

    interface View {
        void showLoading();

        void hideLoading();

        void onResponse(String res, String type);

        void onEmpty(String msg);

        void showError(String error);
    }

    interface Presenter {
        void request(Map<String, String> params, String type, String url);
    }

    interface Model {
        /**
         * Named load, with type after url.
         */
        Subscription load(Map<String, String> params, String url, String type, FreightCallback callback);
    }
}
