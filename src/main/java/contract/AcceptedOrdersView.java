package contract;

/**
 * MVP contract of the accepted orders tab (FragmentTwo).
 */
public interface AcceptedOrdersView {

    /**
     * Nested, so implementers write AcceptedOrdersView.Callback.
     */
    interface Callback {
        void showLoading();

        void hideLoading();

        void onResponse(String res, String type);

        void onMessage(String msg);

        void onError(String error);
    }
}
