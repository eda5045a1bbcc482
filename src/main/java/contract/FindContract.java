/*
 * Password MVP roles: a view for loading, responses, messages and errors via showError, a
 * presenter that takes params, type and url, and a model that reports to a
 * VerificationCodeListener.
 */
package contract;

import java.util.Map;
import listener.VerificationCodeListener;
import rx.Subscription;

/**
 * MVP contract of the password screens, PasswordPresenter and VerificationCodeModel.
 */
public interface FindContract {

    interface ChangePwdView {
        void showLoading();

        void hideLoading();

        void onResponse(String res, String type);

        void onMessage(String msg);

        void showError(String error);
    }

    interface Presenter {
        void request(Map<String, String> params, String type, String url);
    }

    interface Model {
        /**
         * Here url comes before action, unlike in the presenter.
         */
        Subscription request(Map<String, String> params, String url, String action, VerificationCodeListener listener);
    }
}
