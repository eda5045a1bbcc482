/*
 * Search roles: the presenter's entry point is submit, not request, and it takes okhttp
 * RequestBody file parts; the view's onError carries a type, as SearchSendListener's failures
 * carry an action.
 */
package contract;

import java.util.Map;
import listener.SearchSendListener;
import okhttp3.RequestBody;
import rx.Subscription;

/**
 * MVP contract of the school address search (OneSchoolFragment), SearchSendPresenter and
 * SearchSendModel.
 */
public interface SearchSendContract {

    interface SchoolView {
        void showLoading();

        void hideLoading();

        void onResponse(String res, String type);

        void onMessage(String msg);

        void onError(String error, String type);
    }

    interface Presenter {
        void submit(Map<String, String> params, String type, String url, Map<String, RequestBody> files);
    }

    interface Model {
        /**
         * Files pass through here, with url before action.
         */
        Subscription request(Map<String, String> params, String url, String action, Map<String, RequestBody> files, SearchSendListener listener);
    }
}
