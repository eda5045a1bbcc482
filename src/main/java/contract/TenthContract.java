package contract;

import java.util.Map;
import listener.OneItemListener;
import rx.Subscription;

/**
 * MVP contract of the messages screen, TenthRequestPresenter and OneItemModel.
 */
public interface TenthContract {

    interface NewsView {
        void start();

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
        Subscription request(Map<String, String> params, String url, String action, OneItemListener listener);
    }
}
