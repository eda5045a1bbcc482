/*
 * Submits form parameters, two key strings and RequestBody parts keyed by name through
 * SearchSendModel. Loading is shown first and hidden when the listener completes. Listener results
 * go back to the view.
 */
package com.f385.boss.mvp.presenter;

import java.util.Map;

import okhttp3.RequestBody;

import listener.SearchSendListener;
import contract.SearchSendContract;

import com.f385.boss.mvp.model.SearchSendModel;
import com.f385.boss.ui.base.BasePresenter;

public class SearchSendPresenter extends BasePresenter<SearchSendContract.SchoolView> implements SearchSendContract.Presenter {
    private final SearchSendContract.Model model;

    public SearchSendPresenter(SearchSendContract.SchoolView view) {
        attachView(view);
        model = new SearchSendModel();
    }

    @Override
    public void submit(Map<String, String> params, String key1, String key2, Map<String, RequestBody> files) {
        view.showLoading();
        // The model returns a subscription, which the base presenter holds instead of this class.
        addSubscription(model.request(params, key1, key2, files, new SearchSendListener() {
            @Override
            public void onComplete() {
                view.hideLoading();
            }

            @Override
            public void onFailure(String message, String action) {
                // A null message ends the error path with nothing shown;
                // hideLoading then comes only if onComplete still fires.
                if (message == null)
                    return;
                // The action label goes to the view along with the message, so the view can tell
                // which call failed.
                view.onError(message, action);
            }

            @Override
            public void onSuccess(String json, String action) {
                // The JSON text is passed on unparsed, together with the action label that the
                // listener reported.
                view.onResponse(json, action);
            }
        }));
    }
}
