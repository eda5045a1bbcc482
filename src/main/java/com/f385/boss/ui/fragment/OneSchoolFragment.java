/*
 * Search page for send destinations: each change to the search box posts its text with tag
 * "search", and the reply's data array replaces searchResults shown in the list. initData focuses
 * the box, sets up the list and runs one search with an empty keyword. Tapping a result opens
 * SendRoadNewActivity for type "2" or SendSchoolActivity otherwise, passing ids, names and fee.
 * llTop is shown when a search returns nothing and llTwo when it returns results.
 * setUserVisibleHint focuses the box again and shows the keyboard after a delay each time the page
 * becomes visible.
 */
package com.f385.boss.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.f385.boss.R;
import com.f385.boss.adapter.SearcherFeeAdapter;
import com.f385.boss.bean.SearcherBean;
import com.f385.boss.mvp.presenter.SearchSendPresenter;
import com.app.boss.ui.activity.SendRoadNewActivity;
import com.app.boss.ui.activity.SendSchoolActivity;
import com.f385.boss.ui.base.MvpFragment;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.EditTextWithDel;
import com.app.boss.view.FullyLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import contract.SearchSendContract.SchoolView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSchoolFragment extends MvpFragment<SearchSendPresenter> implements SchoolView {

    public static final String ARGUMENT = "argument";


    public static OneSchoolFragment newInstance(String argument) {
        OneSchoolFragment fragment = new OneSchoolFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT, argument);
        fragment.setArguments(args);
        return fragment;
    }

    private ViewGroup decorView;
    @BindView(R.id.llTop)
    RelativeLayout llTop;
    @BindView(R.id.llTwo)
    RelativeLayout llTwo;
    @BindView(R.id.edtSearch)
    EditTextWithDel edtSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private String token;
    /**
     * Latest text of the search box, sent as "nameSn"; set to "" when blank before sending.
     */
    private String keyword;
    private String lastKeyword;
    private String selectedName;
    private String selectedAddress;
    private String secondAddrName;
    private String firstId;
    private String secondId;

    private SearcherFeeAdapter adapter;

    /**
     * Shared with the adapter, which is given this same list, and refilled in place by onResponse.
     */
    private final List<SearcherBean> searchResults = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searcher;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // Order matters: the token must be read and setupList must create the adapter before
        // searchSchools, because the reply calls adapter.setItems.
        showKeyboard(edtSearch);

        decorView = (ViewGroup) activity.getWindow().getDecorView();

        token = SpUtils.getString("token");

        setupList();
        searchSchools();
    }

    @Override
    protected SearchSendPresenter createPresenter() {
        return new SearchSendPresenter(this);
    }

    public void setupList() {
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SearcherFeeAdapter(context, searchResults);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearcherFeeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped result's ids are kept on the fragment as well as passed in the
                // intent.
                firstId = searchResults.get(position).getFirstId();
                secondId = searchResults.get(position).getSecondId();

                // Type "2" adds "号" after the second address name in selectedAddress, other types
                // do not: first "X" and second "12" give "X 12号" versus "X 12". A null type throws
                // here.
                if (searchResults.get(position).getType().equals("2")) {
                    secondAddrName = searchResults.get(position).getSecondAddrName();
                    selectedName = searchResults.get(position).getName();
                    selectedAddress = searchResults.get(position).getFirstAddrName() + " " +
                            searchResults.get(position).getSecondAddrName() + "号";

                    Intent intent = new Intent(context, SendRoadNewActivity.class);
                    // "toPage" "1" with ids and psMoney; roadNo carries the second address name,
                    // name the first address name, chooseAddr the result's own name.
                    intent.putExtra("toPage", "1");
                    intent.putExtra("roadNo", searchResults.get(position).getSecondAddrName());
                    intent.putExtra("name", searchResults.get(position).getFirstAddrName());
                    intent.putExtra("chooseAddr", searchResults.get(position).getName());
                    intent.putExtra("firstId", searchResults.get(position).getFirstId());
                    intent.putExtra("secondId", searchResults.get(position).getSecondId());
                    intent.putExtra("psMoney", searchResults.get(position).getPsMoney());
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.pop_top_in, R.anim.pop_bottom_out_two);
                } else {
                    secondAddrName = "";
                    selectedName = searchResults.get(position).getName();
                    selectedAddress = searchResults.get(position).getFirstAddrName() + " " +
                            searchResults.get(position).getSecondAddrName();

                    Intent intent = new Intent(context, SendSchoolActivity.class);
                    intent.putExtra("toPage", "1");
                    intent.putExtra("roadNo", searchResults.get(position).getSecondAddrName());
                    intent.putExtra("name", searchResults.get(position).getFirstAddrName());
                    intent.putExtra("chooseAddr", searchResults.get(position).getName());
                    intent.putExtra("firstId", searchResults.get(position).getFirstId());
                    intent.putExtra("secondId", searchResults.get(position).getSecondId());
                    intent.putExtra("psMoney", searchResults.get(position).getPsMoney());
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.pop_top_in, R.anim.pop_bottom_out_two);
                }
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change sends its own request at once, with no delay and no cancel of
                // earlier ones.
                keyword = s.toString();
                searchSchools();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void searchSchools() {
        HashMap<String, RequestBody> files = new HashMap<>();

        // A null or blank keyword becomes "", so the first call from initData, made before
        // anything is typed, searches with an empty string.
        if (StringUtils.isBlank(keyword)) {
            keyword = "";
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("nameSn", keyword);
        params.put("sysCustomer", "o2o-demoshop");

        // No files go with a search, so the file map is passed empty.
        presenter.submit(params, "", "search", files);
    }

    public void showKeyboard(EditText editText) {
        //设置可获得焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        //请求获得焦点
        editText.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    @Override
    public void onResponse(String result, String tag) {
        // Logs every raw reply with its tag.
        Log.i("--66--", result + "---" + tag);
        if (tag.equals("search")) {
            try {
                JSONObject object = new JSONObject(result);
                if (object.getString("status").equals("1")) {
                    // Cleared on any success, so results from an earlier keyword never mix with
                    // the new ones.
                    searchResults.clear();

                    result = object.getString("data");
                    // Blank or "[]" data hides the list area and shows llTop instead.
                    if (!StringUtils.isBlank(result) && !result.equals("[]")) {
                        llTop.setVisibility(View.GONE);
                        llTwo.setVisibility(View.VISIBLE);
                        JsonArray array = new JsonParser().parse(result).getAsJsonArray();

                        Gson gson = new Gson();
                        for (JsonElement element : array) {
                            SearcherBean bean = gson.fromJson(element, SearcherBean.class);
                            searchResults.add(bean);
                        }
                    } else {
                        llTwo.setVisibility(View.GONE);
                        llTop.setVisibility(View.VISIBLE);
                    }

                    // Runs for both branches, so an empty reply also clears the shown list.
                    adapter.setItems(searchResults);
                } else {
                    // Failures show the server's "error" text; a missing key throws a
                    // JSONException, caught and printed below.
                    ToastUtils.show(context, object.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String message, String tag) {
        // Shows the message for any tag.
        ToastUtils.show(context, message);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint may run before views are bound, leaving edtSearch null at that point;
        // initData then focuses it and shows the keyboard.
        if (this.getUserVisibleHint() && edtSearch != null) {
            Log.i("--99--", "--one---");
            edtSearch.setFocusable(true);
            edtSearch.setFocusableInTouchMode(true);
            //请求获得焦点
            edtSearch.requestFocus();
            // The keyboard is shown 800 ms later, giving the page time to settle after becoming
            // visible. A new Timer thread is created on each call, and run() executes on it rather
            // than the UI thread; the timer is cancelled once run() is done, so its thread ends.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //调用系统输入法
                    InputMethodManager inputManager =
                            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(edtSearch, 0);
                    timer.cancel();
                }
            }, 800);
        }
    }
}
