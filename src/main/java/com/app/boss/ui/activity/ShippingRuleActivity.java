/*
 * Fetches the freight rules once on create through the FreightPresenter and lists them in a
 * RecyclerView. The adapter is built over ruleList, the same list the response handler clears and
 * refills, so the list and the adapter's items share one object. A "get" response with status "1"
 * is turned, element by element, into RuleBean objects with Gson; any other status shows the
 * server's error text. The token comes from shared preferences before the request is made.
 */
package com.app.boss.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.adapter.RuleAdapter;
import com.f385.boss.bean.RuleBean;
import com.f385.boss.mvp.presenter.FreightPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.FullyLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import contract.FreightContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:   运费规则
 */

public class ShippingRuleActivity extends MvpActivity<FreightPresenter> implements FreightContract.View {


    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private String token;

    /**
     * Final and handed to the adapter at creation, so it is refilled in place and never replaced.
     */
    private final List<RuleBean> ruleList = new ArrayList<>();
    private RuleAdapter adapter;

    @Override
    protected FreightPresenter createPresenter() {
        return new FreightPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_role);

        token = SpUtils.getString("token");

        // The layout manager and adapter are set before requestRules, so the response always has
        // an adapter to update.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RuleAdapter(context, ruleList);
        mRecyclerView.setAdapter(adapter);

        requestRules();
    }

    private void requestRules() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("sysCustomer", "o2o-sample");
        presenter.request(map, "", "get");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public void onResponse(String response, String type) {
        Log.i("--66--", response + "---" + type);
        // Only the "get" tag sent by requestRules is handled, and other tags are ignored.
        if (type.equals("get")) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    // Cleared on each success, so a repeated response replaces the rules instead
                    // of appending to them.
                    ruleList.clear();
                    // data is read as a string and parsed again with Gson. A blank value or the
                    // literal "[]" skips parsing and leaves the list empty, so "[]" shows no rows.
                    String data = object.getString("data");
                    if (!StringUtils.isBlank(data) && !data.equals("[]")) {
                        JsonParser parser = new JsonParser();
                        JsonArray array = parser.parse(data).getAsJsonArray();
                        Gson gson = new Gson();
                        for (JsonElement element : array) {
                            RuleBean bean = gson.fromJson(element, RuleBean.class);
                            ruleList.add(bean);
                        }
                    }
                    // Called even when the list is empty, so the adapter drops any earlier rows.
                    adapter.setItems(ruleList);
                } else {
                    ToastUtils.show(context, object.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEmpty(String type) {

    }

    @OnClick(R.id.flBack)
    public void mainEvent(View v) {
        switch (v.getId()) {
            case R.id.flBack:
                finish();
                break;
            default:
                break;
        }
    }
}
