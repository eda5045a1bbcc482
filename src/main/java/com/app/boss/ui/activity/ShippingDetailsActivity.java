/*
 * Shows a freight breakdown for one of two request kinds, chosen by the "type" intent extra. A
 * value of "1" sends a road request with route and roadNo; any other value sends a school request
 * with addrId. Both requests go through the FreightPresenter with a tag, and the presenter reports
 * back to onResponse with that same tag, which picks the parsing branch. Each branch reads the
 * same data fields and writes the total and base amounts. It shows each of the three optional
 * charge rows only when that charge's value is not blank. The token read in onCreate must be set
 * before either request method builds its map.
 */
package com.app.boss.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.mvp.presenter.FreightPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;

import contract.FreightContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc:   运费明细
 */

public class ShippingDetailsActivity extends MvpActivity<FreightPresenter> implements FreightContract.View {

    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R.id.rlThree)
    RelativeLayout rlThree;
    @BindView(R.id.llInto)
    LinearLayout llInto;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvAddMoney)
    TextView tvAddMoney;
    @BindView(R.id.tvOtherMoney)
    TextView tvOtherMoney;
    @BindView(R.id.tvBaseMoney)
    TextView tvBaseMoney;
    @BindView(R.id.tvBuMoney)
    TextView tvBuMoney;

    /**
     * Set once in onCreate from shared preferences and the launching intent. Route and roadNo are
     * filled only for type "1", and addrId only otherwise, so the unused ones stay null.
     */
    private String token, pageType, route, roadNo, addrId;

    @Override
    protected FreightPresenter createPresenter() {
        // Passes this activity as the contract view, so the presenter can call back showError,
        // onResponse and onEmpty.
        return new FreightPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_details);

        // Read before either request is built, since both request maps carry the token.
        token = SpUtils.getString("token");
        pageType = getIntent().getStringExtra("type");
        // The caller must supply the type extra. Only the exact string "1" picks the road path, so
        // "2" or any other text falls into the school branch.
        if (pageType.equals("1")) {
            route = getIntent().getStringExtra("route");
            roadNo = getIntent().getStringExtra("roadNo");
            requestRoadMoney();
        } else {
            addrId = getIntent().getStringExtra("addrId");
            requestSchoolMoney();
        }
    }

    /**
     * Builds the parameter map from fields set in onCreate. HashMap accepts nulls, so a missing
     * route or roadNo extra goes into the map as null.
     */
    private void requestRoadMoney() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("route", route);
        map.put("roadNo", roadNo);
        map.put("sysCustomer", "o2o-sample");
        // The third argument is the tag that comes back as type in onResponse; it must match the
        // "road" branch there.
        presenter.request(map, "", "road");
    }

    /**
     * Same request shape as the road one, but keyed by addrId and tagged "school", which
     * onResponse matches to pick its branch.
     */
    private void requestSchoolMoney() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("addrId", addrId);
        map.put("sysCustomer", "o2o-sample");
        presenter.request(map, "", "school");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Presenter errors surface only as a toast, and the amount views keep whatever they showed
        // before.
        ToastUtils.show(context, msg);
    }

    @Override
    public void onResponse(String response, String type) {
        Log.i("--66--", response + "---" + type);
        // The type is the tag passed to presenter.request. "road" and "school" run identical
        // parsing, and any other tag is ignored.
        if (type.equals("road")) {
            try {
                JSONObject object = new JSONObject(response);
                // Only status "1" counts as success, and any other status shows the server's error
                // text. A missing status, data or money field throws JSONException, which is only
                // logged, so the views stay as they were.
                if (object.getString("status").equals("1")) {
                    String baseMoney = object.getJSONObject("data").getString("baseMoney");
                    String needMoney = object.getJSONObject("data").getString("needMoney");
                    // needMoney is shown as returned, while the other amounts get the suffix "元";
                    // for example, a baseMoney of "5" shows as "5元".
                    tvMoney.setText(needMoney);
                    tvBaseMoney.setText(baseMoney + "元");
                    String temporaryIncreaseMoney = object.getJSONObject("data").getString("temporaryIncreaseMoney");
                    String fixedIncreaseMoney = object.getJSONObject("data").getString("fixedIncreaseMoney");
                    String subsidyMoney = object.getJSONObject("data").getString("subsidyMoney");
                    // Visibility is set in both outcomes, so the layout's default never decides
                    // whether a charge row appears.
                    if (StringUtils.notBlank(temporaryIncreaseMoney)) {
                        tvAddMoney.setText(temporaryIncreaseMoney + "元");
                        rlOne.setVisibility(View.VISIBLE);
                    } else {
                        rlOne.setVisibility(View.GONE);
                    }
                    if (StringUtils.notBlank(fixedIncreaseMoney)) {
                        tvOtherMoney.setText(fixedIncreaseMoney + "元");
                        rlTwo.setVisibility(View.VISIBLE);
                    } else {
                        rlTwo.setVisibility(View.GONE);
                    }
                    if (StringUtils.notBlank(subsidyMoney)) {
                        tvBuMoney.setText(subsidyMoney + "元");
                        rlThree.setVisibility(View.VISIBLE);
                    } else {
                        rlThree.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(context, object.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This is a separate if rather than an else, but the two tags differ, so at most one
        // branch runs per call.
        if (type.equals("school")) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    String baseMoney = object.getJSONObject("data").getString("baseMoney");
                    String needMoney = object.getJSONObject("data").getString("needMoney");
                    tvMoney.setText(needMoney);
                    tvBaseMoney.setText(baseMoney + "元");
                    String temporaryIncreaseMoney = object.getJSONObject("data").getString("temporaryIncreaseMoney");
                    String fixedIncreaseMoney = object.getJSONObject("data").getString("fixedIncreaseMoney");
                    String subsidyMoney = object.getJSONObject("data").getString("subsidyMoney");
                    if (StringUtils.notBlank(temporaryIncreaseMoney)) {
                        tvAddMoney.setText(temporaryIncreaseMoney + "元");
                        rlOne.setVisibility(View.VISIBLE);
                    } else {
                        rlOne.setVisibility(View.GONE);
                    }
                    if (StringUtils.notBlank(fixedIncreaseMoney)) {
                        tvOtherMoney.setText(fixedIncreaseMoney + "元");
                        rlTwo.setVisibility(View.VISIBLE);
                    } else {
                        rlTwo.setVisibility(View.GONE);
                    }
                    if (StringUtils.notBlank(subsidyMoney)) {
                        tvBuMoney.setText(subsidyMoney + "元");
                        rlThree.setVisibility(View.VISIBLE);
                    } else {
                        rlThree.setVisibility(View.GONE);
                    }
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

    /**
     * The generated binding routes both the back button and the rules row here, and the view id
     * picks the action.
     */
    @OnClick({R.id.flBack, R.id.llInto})
    public void mainEvent(View v) {
        switch (v.getId()) {
            case R.id.flBack:
                finish();
                break;
            case R.id.llInto:
                // Opens the rules screen without extras, and this screen stays on the back stack
                // beneath it.
                startActivity(new Intent(context, ShippingRuleActivity.class));
                break;
            default:
                break;
        }
    }
}
