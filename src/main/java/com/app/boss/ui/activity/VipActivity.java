/*
 * Membership recharge screen that pays through WeChat. onCreate reads the token, fixes payType to
 * "wx", creates and registers the WeChat API, requests the tier list with the tag "list", and sets
 * up a three-column grid. Tapping a tier stores its id and amount, and the OK button then chains
 * "new" (create order) into "sign" (get payment parameters), which hands a PayReq to WeChat and
 * closes the screen. Every reply arrives in onResponse and is routed by its tag string. The
 * agreement row requests "html" and opens the returned URL in BaseWebActivity.
 */
package com.app.boss.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.f385.boss.R;
import com.f385.boss.adapter.VipAdapter;
import com.f385.boss.bean.VipBean;
import com.f385.boss.mvp.presenter.RechargePresenter;
import com.f385.boss.ui.base.BaseWebActivity;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.ChoiceDialog;
import com.app.boss.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import contract.VipContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipActivity extends MvpActivity<RechargePresenter> implements VipContract.VipView {

    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvBtnOk)
    TextView tvBtnOk;
    @BindView(R.id.llXieYi)
    LinearLayout llXieYi;

    /**
     * rechargeId and consumeMoneyRmb are set when a tier is tapped, and createOrder reads them;
     * orderNo is set by the "new" reply and read by requestPaySign and checkPayResult.
     */
    private String token, rechargeId, consumeMoneyRmb,orderNo;

    private IWXAPI wxApi;
    private String payType;
    /**
     * Holds the login-expired dialog so that its button handlers can dismiss it.
     */
    ChoiceDialog dialog = null;

    /**
     * Shown when the order request fails with type "notLogin"; the OK button runs logout and the
     * cancel button only closes the dialog.
     */
    public void showLoginExpired(){
        dialog = ChoiceDialog.builder(context).setMessage("您的账号在别处登录,请重新登录！")
                .setOkButton("确定", (v) -> logout(v))
                .setCancelButton("关闭", (v) -> dismissDialog(v)).build().display();
    }

    /**
     * Dismisses the dialog, clears the push alias, wipes every entry in the "app" preferences
     * file, starts LoginActivity and then finishes all activities through appManager.
     */
    private void logout(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        JPushInterface.setAlias(context, 0, "");
        JPushInterface.deleteAlias(context, 0);
        SharedPreferences.Editor editor = context.getSharedPreferences("app", Context.MODE_PRIVATE).edit();
        // commit writes the cleared preferences synchronously, before the login screen starts.
        editor.clear().commit();
        startActivity(new Intent(context, LoginActivity.class));
        appManager.finishAllActivity();
    }

    private void dismissDialog(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Stops with a toast asking the user to pick an amount when consumeMoneyRmb is blank, which is
     * the state before any tier has been tapped. A blank rechargeId is sent as an empty string
     * rather than blocking the order.
     */
    private void createOrder() {
        if (StringUtils.isBlank(consumeMoneyRmb)){
            consumeMoneyRmb ="";
            ToastUtils.show(context,"请选取充值金额！");return;
        }
        if (StringUtils.isBlank(rechargeId)){
            rechargeId ="";
        }
        Map<String, String> postParam = new HashMap<>();
        postParam.put("token", token);
        postParam.put("sysCustomer", "o2o-sample");
        postParam.put("rechargeId", rechargeId);
        postParam.put("consumeMoneyRmb", consumeMoneyRmb);
        // The reply comes back under the tag "new", whose success branch stores orderNo and goes
        // straight on to requestPaySign.
        presenter.request(postParam, "", "new");
    }

    /**
     * Requires orderNo from the "new" reply. It sends the fixed payType and the platform "shop",
     * and its reply, tagged "sign", carries the WeChat payment parameters.
     */
    private void requestPaySign() {
        Map<String, String> postParam = new HashMap<>();
        postParam.put("token", token);
        postParam.put("sysCustomer", "o2o-sample");
        postParam.put("orderNo", orderNo);
        postParam.put("payType", payType);
        postParam.put("platform", "shop");
        presenter.request(postParam, "", "sign");
    }

    /**
     * Sends orderNo and the platform "shop" under the tag "yan"; onResponse shows a success toast
     * or the error text with a failure icon.
     */
    private void checkPayResult() {
        Map<String, String> postParam = new HashMap<>();
        postParam.put("token", token);
        postParam.put("sysCustomer", "o2o-sample");
        postParam.put("orderNo", orderNo);
        postParam.put("platform", "shop");
        presenter.request(postParam, "", "yan");
    }

    /**
     * Shared with VipAdapter, so list positions from clicks index straight into it.
     */
    private final List<VipBean> vipList = new ArrayList<>();
    private VipAdapter adapter;
    private void loadVipList() {
        Map<String, String> postParam = new HashMap<>();
        postParam.put("token", token);
        postParam.put("sysCustomer", "o2o-sample");
        presenter.request(postParam, "", "list");
    }

    private void loadAgreement() {
        Map<String, String> postParam = new HashMap<>();
        // The literal "5" is sent as the type field with the tag "html".
        postParam.put("type", "5");
        postParam.put("sysCustomer", "o2o-sample");
        presenter.request(postParam, "", "html");
    }

    public void initRecycler() {
        // Three tiers per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new VipAdapter(context, vipList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new VipAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Remembers the tapped tier for createOrder and highlights it through
                // setSelectedPosition; a later tap replaces both the values and the highlight.
                rechargeId = vipList.get(position).getId();
                consumeMoneyRmb = vipList.get(position).getConsumeMoneyRmb();
                adapter.setSelectedPosition(position);
            }
        });
    }

    @Override
    public void onResponse(String resp,String tag) {
        // The branches are separate if statements keyed on the tag, so each reply runs the one
        // branch that matches its tag, and an unknown tag does nothing.
        if (tag.equals("list")) {
            try {
                JSONObject jsonObject = new JSONObject(resp);
                String status = jsonObject.getString("status");
                if (status.equals("1")) {
                    //会员
                    String data = jsonObject.getString("data");
                    // As in the address list, blank or "[]" data skips parsing but still refreshes
                    // the adapter, and parsed tiers are appended to vipList.
                    if (!StringUtils.isBlank(data)&& !data.equals("[]")) {
                        JsonArray jsonElements = new JsonParser().parse(data).getAsJsonArray();
                        Gson gson = new Gson();
                        for (JsonElement jsonElement : jsonElements) {
                            VipBean item = gson.fromJson(jsonElement, VipBean.class);
                            vipList.add(item);
                        }
                    }
                    adapter.setItems(vipList);

                } else {
                    ToastUtils.show(context, jsonObject.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (tag.equals("new")) {
            try {
                JSONObject jsonObject = new JSONObject(resp);
                String status = jsonObject.getString("status");
                if (status.equals("1")) {
                    //充值订单
                    JSONObject object = jsonObject.getJSONObject("data");
                    // orderNo must be stored before requestPaySign runs, because that method reads
                    // it from the field.
                    orderNo = object.getString("orderNo");
                    requestPaySign();

                } else {
                    // getString throws when the "type" key is missing; the JSONException is caught
                    // below, so in that case no message is shown at all.
                    if (jsonObject.getString("type").equals("notLogin")){
                        showLoginExpired();
                    } else {
                        ToastUtils.show(context, jsonObject.getString("error"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (tag.equals("sign")) {
            try {
                JSONObject jsonObject = new JSONObject(resp);
                String status = jsonObject.getString("status");
                if (status.equals("1")) {
                    //支付sign
                    String data = jsonObject.getString("data");
                    // data arrives as a JSON string and is parsed a second time to read the
                    // payment fields.
                    JSONObject jsonObject1 = new JSONObject(data);
                    PayReq req = new PayReq();
                    // The lower-case keys of the reply are copied one by one into the matching
                    // PayReq fields.
                    req.appId = jsonObject1.getString("appid");
                    req.partnerId = jsonObject1.getString("partnerid");
                    req.prepayId = jsonObject1.getString("prepayid");
                    req.packageValue = jsonObject1.getString("package");
                    req.nonceStr = jsonObject1.getString("noncestr");
                    req.timeStamp = jsonObject1.getString("timestamp");
                    req.sign = jsonObject1.getString("sign");
                    wxApi.sendReq(req);
                    // The screen closes right after the request is handed to WeChat, so this
                    // activity does not wait for the payment outcome.
                    finish();
                } else {
                    ToastUtils.show(context, jsonObject.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (tag.equals("yan")) {
            try {
                JSONObject jsonObject = new JSONObject(resp);
                String status = jsonObject.getString("status");
                if (status.equals("1")) {
                    //验证支付结果
                    ToastUtils.show(context, "支付成功!", R.drawable.icon_success);

                } else {
                    ToastUtils.show(context, jsonObject.getString("error"), R.drawable.icon_shibai);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // On success, data is passed unchanged as the "url" extra to BaseWebActivity.
        if (tag.equals("html")) {
            try {
                JSONObject jsonObject = new JSONObject(resp);
                String status = jsonObject.getString("status");
                if (status.equals("1")) {
                    //协议
                    String data = jsonObject.getString("data");
                    Intent intent = new Intent(context, BaseWebActivity.class);
                    intent.putExtra("url", data);
                    startActivity(intent);

                } else {
                    ToastUtils.show(context, jsonObject.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEmpty(String tag) {

    }

    /**
     * Unlike the address list's view, this contract's loading callbacks take no tag, and one
     * shared dialog serves every request.
     */
    @Override
    public void showLoading() {
        LoadingDialog.getInstance().show(context, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onFailure(String error) {
        // The loading dialog is dismissed here as well, so a failed request does not leave it
        // showing.
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, error);
    }

    @OnClick({R.id.flBack, R.id.tvBtnOk, R.id.llXieYi})
    public void mainEvent(View v) {
        switch (v.getId()) {
            case R.id.flBack:
                finish();
                break;
            case R.id.tvBtnOk:
                //充值
                if (wxApi == null || !wxApi.isWXAppInstalled()) {
                    ToastUtils.show(this, "请您先安装微信客户端！");
                    return;
                }
                createOrder();
                break;
            case R.id.llXieYi:
                loadAgreement();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        token = SpUtils.getString("token");
        payType = "wx";
        // The same app id is used to create the API and to register it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The "list" branch of onResponse uses adapter, which initRecycler creates, so the list
        // reply must be delivered after initRecycler has run.
        loadVipList();
        initRecycler();
    }

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter(this);
    }
}
