package contract;

/**
 * MVP contract of the picked-up orders tab (FragmentThree).
 */
public interface PickedUpOrdersView {

    /**
     * Kept apart from PickedUpOrdersContract, which declares no view of its own.
     */
    interface Callback {
        void showLoading();

        void hideLoading();

        void onResponse(String res, String type);

        void onMessage(String msg);

        void onError(String error);
    }
}
