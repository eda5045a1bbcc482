/*
 * MVP roles whose view follows a request through start, finish, retry and error callbacks rather
 * than a loading pair; the model reports to a DoneOrdersListener.
 */
package contract;

import java.util.Map;
import listener.DoneOrdersListener;
import rx.Subscription;

/**
 * MVP contract of the finished orders tab (FragmentFour), DoneOrdersPresenter and
 * DoneOrdersModel.
 */
public interface DoneOrdersContract {

    interface IView {
        void onResponse(String res, String type);

        /**
         * Only the start callback carries a tag.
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
        Subscription request(Map<String, String> params, String url, String action, DoneOrdersListener listener);
    }
}
