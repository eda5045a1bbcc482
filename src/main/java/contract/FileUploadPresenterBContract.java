package contract;

import java.util.Map;
import listener.OneUploadListener;
import okhttp3.RequestBody;
import rx.Subscription;

/**
 * MVP contract of the registration upload: FileUploadPresenterB and OneUploadModel; the view is
 * FileUploadContract.IView.
 */
public interface FileUploadPresenterBContract {

    interface Presenter {
        void request(Map<String, String> params, String type, String url, Map<String, RequestBody> files);
    }

    interface Model {
        Subscription request(Map<String, String> params, String url, String action, Map<String, RequestBody> files, OneUploadListener listener);
    }
}
