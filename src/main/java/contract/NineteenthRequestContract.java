package contract;

import java.util.Map;
import listener.GetQueryListener;
import rx.Subscription;

/**
 * MVP contract of the registration region lookup (RuzhuActivity), NineteenthRequestPresenter and
 * GetQueryModel.
 */
public interface NineteenthRequestContract {

    interface RequestView {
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
        Subscription request(Map<String, String> params, String url, String action, GetQueryListener listener);
    }
}
