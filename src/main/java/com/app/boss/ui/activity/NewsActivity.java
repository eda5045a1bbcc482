/*
 * Shows a paged notification list: onCreate starts at page 1 with size 10, sets up the list and
 * the pull layout, and requests the first page through the presenter. Each reply tagged "one"
 * advances the page counter, appends parsed items to the shared list and pushes that list to the
 * adapter, while an empty first page switches to the empty-state layout instead. Pull-to-refresh
 * resets the page and clears the list before asking again; pull-up asks for the next page. The
 * isRefreshingMore flag tells the reply handler which of the two produced an empty result.
 */
package com.app.boss.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.adapter.NewsAdapter;
import com.f385.boss.bean.NewsBean;
import com.f385.boss.mvp.presenter.NewsPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.FullyLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import contract.NewsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends MvpActivity<NewsPresenter> implements NewsContract.NewsView {

    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.llTop)
    RelativeLayout llTop;
    @BindView(R.id.llTwo)
    RelativeLayout llTwo;

    /**
     * The same list instance goes to the adapter in setupList and to setItems after each reply, so
     * refresh empties it in place rather than replacing it.
     */
    private final List<NewsBean> newsList = new ArrayList<>();

    private NewsAdapter adapter;//通知列表适配器

    private String token;

    /**
     * True after a pull-up, false after a refresh and at start; decides whether an empty page
     * shows a toast or the empty-state layout.
     */
    private boolean isRefreshingMore;//是否加载更多数据

    /**
     * pageNo is the page the next request asks for. Example: the first reply moves it from 1 to 2,
     * so the first pull-up requests page 2.
     */
    private int pageNo,pageSize;//用于分页

    @Override
    public void start() {

    }

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    public void onResponse(String result,String way) {

        if(way.equals("one")){//通知列表接口返回

            try {
                JSONObject jsonObject=new JSONObject(result);
                if(jsonObject.getString("status").equals("1")){

                    // Advanced on every status-1 reply, empty or not.
                    pageNo++;
                    String listData = jsonObject.getString("data");

                    // A blank data string or a literal empty array counts as empty. During pull-up
                    // that means there is nothing more to load; otherwise the empty-state layout
                    // replaces the list.
                    if(StringUtils.isBlank(listData) || listData.equals("[]")){
                        if(isRefreshingMore){
                            ToastUtils.show(context,"全部数据已加载完毕");

                        }else{
                            llTwo.setVisibility(View.GONE);
                            llTop.setVisibility(View.VISIBLE);

                        }

                    }else{
                        llTop.setVisibility(View.GONE);
                        llTwo.setVisibility(View.VISIBLE);
                        //对数据进行转换展示
                        JsonParser parser = new JsonParser();
                        // Only org.json's JSONException is caught here; a data value that Gson
                        // cannot read as an array throws an unchecked exception instead.
                        JsonArray jsonArray = parser.parse(listData).getAsJsonArray();
                        Gson gson = new Gson();

                        for(JsonElement element:jsonArray){
                            NewsBean bean = gson.fromJson(element, NewsBean.class);
                            newsList.add(bean);
                        }

                    }

                    // Runs on both the empty and non-empty paths, so a refresh that cleared the
                    // list and got nothing back still hands the adapter the empty list.
                    adapter.setItems(newsList);//更新数据

                }else{
                    ToastUtils.show(context,jsonObject.getString("error"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onNotify(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError(String error) {
        ToastUtils.show(context,error);
    }

    @OnClick({R.id.flBack})
    public void mainEvent(View view){

        switch (view.getId()) {

            case R.id.flBack:
                finish();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news);

        token= SpUtils.getString("token");

        pageNo=1;
        pageSize=10;

        setupList();

    }

    /**
     * 通知列表数据初始化
     */
    public void setupList(){

        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new NewsAdapter(context, newsList);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new NewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        SinaRefreshView headerView = new SinaRefreshView(context);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setPureScrollModeOn(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // After a one-second delay, marks the request as a load-more and asks for the
                // current pageNo; finishLoadmore runs right after the request is sent, not when
                // its reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefreshingMore = true;
                        requestNews();

                        refreshLayout.finishLoadmore();

                    }

                }, 1000);

            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resets paging and empties the shared list before requesting page 1 again, so the
                // reply replaces the old items rather than extending them.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefreshingMore = false;
                        pageNo=1;
                        newsList.clear();

                        requestNews();

                        refreshLayout.finishRefreshing();

                    }

                }, 1000);

            }

        });


        // First request, sent with isRefreshingMore still false, so an empty first page shows the
        // empty-state layout.
        requestNews();

    }

    //---以下展示获取或者更新数据接口，以及接口逻辑
    private void requestNews(){

        //进行网络请求
        Map<String,String> params = new HashMap<>();
        params.put("token",token);
        params.put("sysCustomer", "o2o-chengfeng");
        // Paging values are sent as strings because the parameter map holds only strings.
        params.put("pageNo",pageNo+"");
        params.put("pageSize",pageSize+"");

        // The "one" tag routes the reply to the only branch onResponse handles.
        presenter.request(params,"","one");

    }
    //---以上展示获取或者更新数据接口，以及接口逻辑

}
