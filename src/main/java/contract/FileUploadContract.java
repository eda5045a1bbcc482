/*
 * Upload MVP roles: both views pair a loading state with responses and errors, but they use
 * different names, onNoData/showError against onMessage/onError; requests carry a map of okhttp
 * RequestBody file parts alongside the params.
 */
package contract;

import java.util.Map;
import listener.FileUploadListener;
import okhttp3.RequestBody;
import rx.Subscription;

/**
 * MVP contract of the order resend screen, FileUploadPresenter and FileUploadModel; RegisterView is the
 * view of RegisterPresenter.
 */
public interface FileUploadContract {

    interface FileUploadView {
        void showLoading();

        void hideLoading();

        void onResponse(String res, String type);

        void onNoData(String msg);

        void showError(String error);
    }

    /**
     * Differs from FileUploadView only in the names onMessage and onError.
     */
    interface RegisterView {
        void showLoading();

        void hideLoading();

        void onResponse(String res, String type);

        void onMessage(String msg);

        void onError(String error);
    }

    interface Presenter {
        void request(Map<String, String> params, String type, String url, Map<String, RequestBody> files);
    }

    interface Model {
        /**
         * Reports to a FileUploadListener and returns the rx Subscription.
         */
        Subscription request(Map<String, String> params, String url, String action, Map<String, RequestBody> files, FileUploadListener listener);
    }
}
