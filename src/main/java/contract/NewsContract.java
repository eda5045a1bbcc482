/*
 * Messages screen roles: a view that has a start hook besides loading, responses, notices and
 * errors, a presenter, and a model that reports to a NewsListener.
 */
package contract;

import java.util.Map;
import listener.NewsListener;
import rx.Subscription;

/**
 * MVP contract of the messages screen, NewsPresenter and NewsModel.
 */
public interface NewsContract {

    interface NewsView {
        /**
         * start is a separate hook from the loading pair.
         */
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
        Subscription request(Map<String, String> params, String url, String action, NewsListener listener);
    }
}
