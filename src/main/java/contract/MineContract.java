/*
 * Mine screen roles: a view for loading, responses, onNotify messages and errors, a presenter that
 * takes params, type and url, and a model that reports to a MineListener.
 */
package contract;

import java.util.Map;
import listener.MineListener;
import rx.Subscription;

/**
 * MVP contract of the mine screen, MinePresenter and MineModel.
 */
public interface MineContract {

    interface MineView {
        void showLoading();

        void hideLoading();

        void onResponse(String res, String type);

        void onNotify(String msg);

        void onError(String error);
    }

    interface Presenter {
        void request(Map<String, String> params, String type, String url);
    }

    interface Model {
        /**
         * Here url precedes action.
         */
        Subscription request(Map<String, String> params, String url, String action, MineListener listener);
    }
}
