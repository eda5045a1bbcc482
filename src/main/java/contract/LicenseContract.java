/*
 * Licence and ID check roles: the view gets onResult rather than onResponse, plus onEmpty and
 * onError beside a loading pair; the model reports to a LicenseListener.
 */
package contract;

import java.util.Map;
import listener.LicenseListener;
import rx.Subscription;

/**
 * MVP contract of the registration licence and ID checks, LicensePresenter and
 * LicenseModel.
 */
public interface LicenseContract {

    interface LicenseView {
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
         * Takes url before action, unlike the presenter.
         */
        Subscription request(Map<String, String> params, String url, String action, LicenseListener listener);
    }
}
