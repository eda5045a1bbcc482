/*
 * Untaken orders roles: the view follows a request through start, finish, retry and error
 * callbacks, with no loading pair; the model reports to an UntakenOrdersListener.
 */
package contract;

import java.util.Map;
import listener.UntakenOrdersListener;
import rx.Subscription;

/**
 * MVP contract of the untaken orders tab (FragmentOne), UntakenOrdersPresenter and
 * UntakenOrdersModel.
 */
public interface UntakenOrdersContract {

    interface IView {
        void onResponse(String res, String type);

        /**
         * Only the start callback carries a tag; onRequestFinish and onRequestRetry take no
         * arguments.
         */
        void onRequestStart(String tag);

        void onRequestFinish();

        void onRequestRetry();

        void onRequestError(String error);
    }

    interface Presenter {
        void request(Map<String, String> params, String type, String url);
    }

    interface Model {
        Subscription request(Map<String, String> params, String url, String action, UntakenOrdersListener listener);
    }
}
