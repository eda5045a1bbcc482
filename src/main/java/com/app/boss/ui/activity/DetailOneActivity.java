/*
 * Shows one order, with its number and a shop image taken from intent extras, and lets the user
 * cancel it after a yes/no confirmation. onCreate reads the stored token and the extras, builds a
 * rounded-corner transform and fills the views. Tapping tvBtnInto opens a ChoiceDialog whose "是"
 * button dismisses it and sends a cancel request through CancelOrderPresenter with the tag
 * "cancle". onResponse parses the reply's JSON status and shows a success or failure toast.
 */
package com.app.boss.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.f385.boss.R;
import com.f385.boss.mvp.presenter.CancelOrderPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.DensityUtils;
import com.f385.boss.utils.RoundedCornerTransformation;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.ChoiceDialog;

import contract.DetailOneContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailOneActivity extends MvpActivity<CancelOrderPresenter> implements DetailOneContract.DetailOneView {

    /**
     * Holds the latest dialog from showCancelConfirmDialog. It stays null until the first tap,
     * which is why both dismiss handlers check it.
     */
    private ChoiceDialog dialog = null;

    @BindView(R.id.flBack)
    FrameLayout flBack;

    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;

    @BindView(R.id.tvBtnInto)
    TextView tvBtnInto;

    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;

    /**
     * Both come from the starting intent and are null if the extra was not supplied. orderNo is
     * both displayed and sent in the cancel request.
     */
    private String orderNo;
    private String shopImage;

    private RoundedCornerTransformation roundTransform;
    /**
     * Read from SpUtils under "token" in onCreate and sent with every cancel request.
     */
    private String token;

    @OnClick({R.id.flBack, R.id.tvBtnInto})
    public void mainEvent(View view) {
        // Only flBack and tvBtnInto are routed here; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.flBack:
                finish();
                break;
            case R.id.tvBtnInto:
                // The message asks whether to cancel the order; the cancellation itself happens
                // only after the user confirms.
                showCancelConfirmDialog("是否取消订单");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_one);
        // The token and the extras are loaded, and roundTransform is built, before showOrderInfo
        // runs, because showOrderInfo reads orderNo, shopImage and roundTransform.
        token= SpUtils.getString("token");
        shopImage = getIntent().getStringExtra("shopImage");
        orderNo= getIntent().getStringExtra("orderNo");
        roundTransform = new RoundedCornerTransformation(context, DensityUtils.dp2px(context, 30));
        roundTransform.setCornerFlags(false, false, false, false);
        showOrderInfo();
    }

    @Override
    protected CancelOrderPresenter createPresenter() {
        return new CancelOrderPresenter(this);
    }

    @Override
    public void onResponse(String response, String tag) {
        Log.i("--66--",response+"---"+tag);
        // Replies with any other tag are ignored. A status of "1" means success. Any other status,
        // a body that fails to parse, or a body without "status" shows the failure toast.
        if(tag.equals("cancle")){
            try {
                JSONObject jsonObject=new JSONObject(response);
                String status=jsonObject.getString("status");
                if(status.equals("1")){
                    ToastUtils.show(context,"取消成功",R.drawable.icon_success);
                }
                else {
                    ToastUtils.show(context,"取消失败",R.drawable.icon_shibai);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(context,"取消失败",R.drawable.icon_shibai);
            }
        }
    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(context,msg);
    }

    public void showOrderInfo(){
        tvOrderNo.setText(orderNo);
        // skipMemoryCache(true) keeps this image out of Glide's memory cache. ic_null is shown
        // while loading and when loading fails.
        Glide.with(context).load(shopImage).asBitmap().skipMemoryCache(true).placeholder(R.drawable.ic_null).error(R.drawable.ic_null).transform(roundTransform).into(ivPhoto);
    }


    public void showCancelConfirmDialog(String msg) {

        // A new dialog is built on each tap and replaces the stored one. "否" only dismisses it;
        // "是" dismisses it and then cancels the order.
        dialog = ChoiceDialog.builder(context)
                .setMessage(msg)
                .setCancelButton("否",
                        v -> dismissDialog(v))
                .setOkButton("是",
                        v -> dismissDialogAndCancelOrder(v)).build()
                .display();
    }
    private void dismissDialog(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    private void dismissDialogAndCancelOrder(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        cancelOrder();
    }


    private void cancelOrder() {
        Log.i("--66--",token+"---"+orderNo);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sysCustomer", "o2o-chengfeng");
        params.put("orderNo", orderNo);
        // The tag "cancle" must match the check in onResponse, or the reply is ignored.
        presenter.request(params, "","cancle");
    }



}
