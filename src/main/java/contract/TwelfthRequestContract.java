package contract;

import java.util.Map;
import listener.CancelSingleListener;
import rx.Subscription;

/**
 * MVP contract of the untaken orders tab (FragmentOne), TwelfthRequestPresenter and
 * CancelSingleModel.
 */
public interface TwelfthRequestContract {

    interface IView {
        void onResponse(String res, String type);

        void onRequestStart(String tag);

        void onRequestFinish();

        void onRequestRetry();

        void onRequestError(String error);
    }

    interface Presenter {
        void request(Map<String, String> params, String type, String url);
    }

    interface Model {
        Subscription request(Map<String, String> params, String url, String action, CancelSingleListener listener);
    }
}
