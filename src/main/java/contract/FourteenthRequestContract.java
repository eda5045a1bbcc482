package contract;

import java.util.Map;
import listener.TwoStepListener;
import rx.Subscription;

/**
 * MVP contract of the accepted orders tab: FourteenthRequestPresenter and TwoStepModel; the view
 * is FourteenthRequestView.Callback.
 */
public interface FourteenthRequestContract {

    interface Presenter {
        void request(Map<String, String> params, String type, String url);
    }

    interface Model {
        Subscription request(Map<String, String> params, String url, String action, TwoStepListener listener);
    }
}
