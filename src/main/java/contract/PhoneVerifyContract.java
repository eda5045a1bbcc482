/*
 * Phone check roles: the view gets onResult with its type, plus onEmpty and onError beside a
 * loading pair; the presenter takes params, type and url; the model reports to a
 * CodeCheckListener.
 */
package contract;

import java.util.Map;
import listener.CodeCheckListener;
import rx.Subscription;

/**
 * MVP contract of the registration phone check (RuTwoActivity), PhoneVerifyPresenter and
 * CodeCheckModel.
 */
public interface PhoneVerifyContract {

    interface PhoneVerifyView {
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
         * Returns the rx Subscription.
         */
        Subscription request(Map<String, String> params, String url, String action, CodeCheckListener listener);
    }
}
