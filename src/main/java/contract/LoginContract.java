/*
 * Login MVP roles: a view with a loading pair, responses, onEmpty and showError, a presenter that
 * takes params, type and url, and a model that reports to a LoginListener.
 */
package contract;

import java.util.Map;
import listener.LoginListener;
import rx.Subscription;

/**
 * MVP contract of the login screen, LoginPresenter and LoginModel.
 */
public interface LoginContract {

    interface LoginView {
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
         * Returns the rx Subscription.
         */
        Subscription request(Map<String, String> params, String url, String action, LoginListener listener);
    }
}
