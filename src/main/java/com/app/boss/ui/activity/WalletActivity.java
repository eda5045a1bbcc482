/*
 * Builds the wallet screen, then sends two queries with the saved token: "get" for the balance and
 * "note" for the records. onResponse checks the reply's status, then branches on the same type
 * strings that query passes to the presenter. The agreement item sends a third query, "html",
 * which carries a type instead of the token and opens the returned text in BaseWebActivity.
 */
package com.app.boss.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.f385.boss.R;
import com.f385.boss.adapter.WalletAdapter;
import com.f385.boss.bean.WalletBean;
import com.f385.boss.mvp.presenter.WalletPresenter;
import com.f385.boss.ui.base.BaseWebActivity;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import contract.WalletContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包: the balance ("get"), the recharge records ("note"), the recharge agreement ("html") and
 * recharge through VipActivity.
 */
public class WalletActivity extends MvpActivity<WalletPresenter> implements WalletContract.View, View.OnClickListener {

    private TextView tvMoney;
    /**
     * Handed to the adapter in onCreate and again in setItems; each "note" reply refills this same
     * list in place.
     */
    private final List<WalletBean> records = new ArrayList<>();
    private WalletAdapter adapter;
    /**
     * Read once in onCreate and sent with every query that has no protocol type.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        tvMoney = findViewById(R.id.tvMoney);
        findViewById(R.id.flBack).setOnClickListener(this);
        findViewById(R.id.tvBtnOk).setOnClickListener(this);
        findViewById(R.id.llXieYi).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WalletAdapter(context, records);
        recyclerView.setAdapter(adapter);

        // Read before the two queries, since query puts it in the request map.
        token = SpUtils.getString("token");
        query("get", null);
        query("note", null);
    }

    private void query(String type, String protocolType) {
        Map<String, String> map = new HashMap<>();
        // The map holds either the token or the protocol type, never both; query("html", "5")
        // sends type=5 and sysCustomer only.
        if (protocolType == null) map.put("token", token);
        else map.put("type", protocolType);
        map.put("sysCustomer", "o2o-sample");
        presenter.request(map, "", type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flBack:
                finish();
                break;
            case R.id.tvBtnOk:
                startActivity(new Intent(context, VipActivity.class));
                break;
            case R.id.llXieYi:
                // type 5 is the recharge agreement, as on the recharge screen
                query("html", "5");
                break;
        }
    }

    @Override
    public void onResponse(String res, String type) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            // Any status other than "1" shows the server's error and returns before the type
            // branches; a missing key throws JSONException, caught below.
            if (!jsonObject.getString("status").equals("1")) {
                ToastUtils.show(context, jsonObject.getString("error"));
                return;
            }
            if (type.equals("get")) {
                tvMoney.setText(jsonObject.getJSONObject("data").getString("balance"));
            }
            if (type.equals("note")) {
                // Cleared first so a repeated reply replaces the list instead of appending to it.
                records.clear();
                Gson gson = new Gson();
                // getString yields the text of data, which Gson parses again as an array, one
                // WalletBean per element.
                for (JsonElement e : new JsonParser().parse(jsonObject.getString("data")).getAsJsonArray()) {
                    records.add(gson.fromJson(e, WalletBean.class));
                }
                adapter.setItems(records);
            }
            if (type.equals("html")) {
                Intent intent = new Intent(context, BaseWebActivity.class);
                // The returned data string is opened as the page address.
                intent.putExtra("url", jsonObject.getString("data"));
                startActivity(intent);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; the balance and list keep what they showed.
            e.printStackTrace();
        }
    }

    @Override
    public void onEmpty(String msg) {

    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().show(context, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void showError(String error) {
        // Dismisses the dialog as well as showing the message, so an error does not leave it open.
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, error);
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }
}
