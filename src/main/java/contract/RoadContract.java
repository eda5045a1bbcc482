package contract;

import java.util.Map;
import listener.SendOrderListener;
import okhttp3.RequestBody;
import rx.Subscription;

/**
 * MVP contract of the order send screens, SendOrderPresenter and SendOrderModel; loading
 * and errors carry the request tag.
 */
public interface RoadContract {

    interface RoadContractView {
        void showLoading(String tag);

        void hideLoading(String tag);

        void onResponse(String res, String type);

        void onEmpty(String msg);

        /**
         * The message comes first and the tag second; both are Strings, so reversing them compiles
         * and mislabels the failure.
         */
        void onFailure(String error, String tag);
    }

    interface Presenter {
        void request(Map<String, String> params, String type, String url, Map<String, RequestBody> files);
    }

    interface Model {
        Subscription request(Map<String, String> params, String url, String action, Map<String, RequestBody> files, SendOrderListener listener);
    }
}
