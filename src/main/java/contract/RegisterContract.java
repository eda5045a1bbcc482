package contract;

import java.util.Map;
import listener.RegisterListener;
import okhttp3.RequestBody;
import rx.Subscription;

/**
 * MVP contract of the registration upload: RegisterPresenter and RegisterModel; the view is
 * FileUploadContract.RegisterView.
 */
public interface RegisterContract {

    interface Presenter {
        /**
         * files travels beside params; Model.request takes url before action and files before the
         * listener, and swapped Strings compile.
         */
        void request(Map<String, String> params, String type, String url, Map<String, RequestBody> files);
    }

    interface Model {
        Subscription request(Map<String, String> params, String url, String action, Map<String, RequestBody> files, RegisterListener listener);
    }
}
