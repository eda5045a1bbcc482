package contract;

import java.util.Map;
import listener.SingleItemListener;
import rx.Subscription;

/**
 * MVP contract of the feedback screen, SixthRequestPresenter and SingleItemModel.
 */
public interface SixthRequestContract {

    interface View {
        void showLoading();

        void hideLoading();

        void onResponse(String res, String type);

        void onMessage(String msg);

        void onError(String error);
    }

    interface Presenter {
        void request(Map<String, String> params, String type, String url);
    }

    interface Model {
        Subscription request(Map<String, String> params, String url, String action, SingleItemListener listener);
    }
}
