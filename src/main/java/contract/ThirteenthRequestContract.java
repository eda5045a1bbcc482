package contract;

import java.util.Map;
import listener.ThreeStepListener;
import rx.Subscription;

/**
 * MVP contract of the picked-up orders tab: ThirteenthRequestPresenter and ThreeStepModel; the
 * view is ThirteenthRequestView.Callback.
 */
public interface ThirteenthRequestContract {

    interface Presenter {
        void request(Map<String, String> params, String type, String url);
    }

    interface Model {
        Subscription request(Map<String, String> params, String url, String action, ThreeStepListener listener);
    }
}
