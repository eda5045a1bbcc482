package contract;

/**
 * MVP contract of the EmptyPresenter, a presenter without requests.
 */
public interface EmptyContract {

    /**
     * No methods: EmptyPresenter asks nothing of its view.
     */
    interface EmptyView {
    }

    interface Presenter {
        void clear();
    }
}
