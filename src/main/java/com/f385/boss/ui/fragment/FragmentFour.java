/*
 * Shows orders from DoneOrdersPresenter as a paged list. Requests use the tag "four" and replies
 * come back to onResponse. initView sets paging to page 1 of 10 and connects the adapter to the
 * shared orders list. Pull-down refresh clears that list and asks for page 1 again, and pull-up
 * load-more asks for the next page; both wait 1500 ms first. A successful non-empty reply appends
 * its parsed OrderFourBean items and moves pageNumber on, an empty one shows llTop or a
 * no-more-data toast, and a failure status shows the server's error text.
 */
package com.f385.boss.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.f385.boss.R;
import com.f385.boss.adapter.OrderFourAdapter;
import com.f385.boss.bean.OrderFourBean;
import com.f385.boss.mvp.presenter.DoneOrdersPresenter;
import com.app.boss.ui.activity.DetailActivity;
import com.f385.boss.ui.base.MvpFragment;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.FullyLinearLayoutManager;
import com.app.boss.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import contract.DoneOrdersContract;

/**
 * Gets presenter replies through the DoneOrdersContract.IView callbacks; only onResponse and
 * onRequestError do any work here.
 */
public class FragmentFour extends MvpFragment<DoneOrdersPresenter> implements DoneOrdersContract.IView {

    /**
     * Key under which newInstance stores its argument in the fragment's Bundle; nothing in this
     * class reads it back.
     */
    public static final String ARGUMENT_KEY = "argument";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;

    /**
     * onResponse shows llTop when the first page comes back empty and llTwo when any orders
     * arrive, hiding the other one each time it switches.
     */
    @BindView(R.id.llTop)
    RelativeLayout llTop;

    @BindView(R.id.llTwo)
    RelativeLayout llTwo;

    private OrderFourAdapter adapter;

    /**
     * The same list instance is given to OrderFourAdapter in initView, so appends in onResponse
     * and clear() in onRefresh change what the adapter holds; final keeps that shared reference
     * fixed.
     */
    private final List<OrderFourBean> orders = new ArrayList<>();

    private String token;
    /**
     * Page to ask for next, starting at 1; it moves on only after a non-empty page, so after an
     * empty reply the next load-more asks for the same page again.
     */
    private int pageNumber;
    private int pageSize;
    /**
     * True for load-more requests and false for refreshes; it decides whether an empty reply shows
     * a toast or the empty-state view.
     */
    private boolean loadingMore;
    /**
     * Gates the "notLogin" toast; each path in this class that calls loadOrders sets it to true
     * first.
     */
    private boolean showLoginTip;

    /**
     * Builds the request from the stored token and paging fields; for example, after two non-empty
     * pages of 10 it sends page "3" and size "10".
     */
    private void loadOrders() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("sysCustomer", "o2o-sample");
        map.put("page", pageNumber+"");
        map.put("size", pageSize+"");

        presenter.request(map, "", "four");
    }

    /**
     * Stores the argument in the fragment's arguments Bundle, which Android keeps when it
     * recreates the fragment.
     */
    public static FragmentFour newInstance(String argument) {
        FragmentFour fragment = new FragmentFour();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_KEY, argument);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Acts only on replies tagged "four"; status "1" means success, and any other status is
     * described by the reply's type and error fields.
     */
    @Override
    public void onResponse(String response , String type) {
        Log.i("--66--",response+"---"+type);
        if(type.equals("four")){
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");

                if(status.equals("1")){
                    String data = jsonObject.getString("data");

                    // A blank data string and an empty JSON array both count as no orders.
                    if(StringUtils.isBlank(data)|| data.equals("[]")){
                        // On load-more an empty page only marks the end, so the rows already shown
                        // stay; on a refresh the list was cleared, so the empty-state view takes
                        // its place.
                        if(loadingMore){
                            ToastUtils.show(context, "没有更多数据了");
                        }else{
                            llTwo.setVisibility(View.GONE);
                            llTop.setVisibility(View.VISIBLE);
                        }
                    }else{
                        llTop.setVisibility(View.GONE);
                        llTwo.setVisibility(View.VISIBLE);
                        // Counting this page as loaded makes the next load-more ask for the
                        // following one; for example, page 1 with items moves pageNumber to 2.
                        pageNumber++;

                        // 获取JsonArray对象
                        JsonArray array = new JsonParser().parse(data).getAsJsonArray();

                        Gson gson = new Gson();
                        // 遍历JsonArray对象
                        for (JsonElement element : array) {
                            // Each element becomes one OrderFourBean added after the rows already
                            // loaded, which is how load-more grows the list.
                            OrderFourBean bean = gson.fromJson(element, OrderFourBean.class);
                            orders.add(bean);
                        }
                    }

                    // Runs on every success, even when nothing was added, so the adapter shows
                    // whatever the list now holds.
                    adapter.setOrders(orders);

                }else{
                    String errorType = jsonObject.getString("type");

                    // For "notLogin" the server's error text is not shown; a re-login toast
                    // appears instead when showLoginTip is set. Other types show the reply's error
                    // field.
                    if(errorType.equals("notLogin")){
                        if(showLoginTip){
                            ToastUtils.show(context,"您的账号在别处登录,请重新登录！");
                        }
                    }else{
                        String error = jsonObject.getString("error");
                        ToastUtils.show(context,error);
                    }
                }
            } catch (JSONException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestStart(String tag) {}

    @Override
    public void onRequestFinish() {}

    @Override
    public void onRequestRetry() {}

    /**
     * Only closes the shared loading dialog; no message is shown and the list stays as it is.
     */
    @Override
    public void onRequestError(String errorMsg) {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_four;
    }

    /**
     * Must run before any reply arrives, since onResponse uses the adapter created here. The token
     * is read from SpUtils only here, so a token saved later is used only after the view is
     * created again.
     */
    @Override
    protected void initView(View view) {
        showLoginTip = false;
        loadingMore = false;
        token = SpUtils.getString("token");
        pageNumber = 1;
        pageSize = 10;

        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new OrderFourAdapter(context, orders);
        mRecyclerView.setAdapter(adapter);
        // Tapping the row or its button opens DetailActivity with type "4" and the tapped order's
        // number; other view ids are ignored.
        adapter.setButtonClickListener(new OrderFourAdapter.OnButtonClickListener() {
            @Override
            public void onClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.layout:
                    case R.id.tvBtnInto:
                        Intent intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("type", "4");
                        intent.putExtra("orderNo", orders.get(position).getOrderNo());
                        startActivity(intent);
                        break;
                }
            }
        });

        SinaRefreshView sinaRefreshView = new SinaRefreshView(context);
        sinaRefreshView.setArrowResource(R.drawable.arrow);
        sinaRefreshView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(sinaRefreshView);
        // With pure scroll mode off, pulling triggers refresh and load-more instead of only
        // scrolling.
        refreshLayout.setPureScrollModeOn(false);

        /**
         * 下拉刷新/上拉加载效果
         */
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter(){
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Waits 1500 ms before requesting; finishLoadmore runs right after loadOrders
                // returns, not when the reply reaches onResponse.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadingMore = true;
                        showLoginTip = true;
                        loadOrders();
                        refreshLayout.finishLoadmore();
                    }
                }, 1500);
            }

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Paging is reset, and the list is cleared and redrawn before the request,
                        // so the new page 1 replaces the old rows instead of being appended to
                        // them.
                        loadingMore = false;
                        showLoginTip = true;
                        pageNumber = 1;
                        orders.clear();
                        adapter.notifyDataSetChanged();
                        loadOrders();
                        refreshLayout.finishRefreshing();
                    }
                }, 1500);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, paging is reset and a refresh is started, while
        // refreshLayout is bound (not before the view is created or after it is destroyed).
        if(getUserVisibleHint() && refreshLayout != null){
            pageNumber = 1;
            pageSize = 10;
            refreshLayout.startRefresh();
        }
    }

    /**
     * The presenter gets this fragment as its view, which is how replies reach onResponse and
     * onRequestError.
     */
    @Override
    protected DoneOrdersPresenter createPresenter() {
        return new DoneOrdersPresenter(this);
    }
}
