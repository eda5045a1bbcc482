/*
 * Lets the user submit an order from a screen that shows a rider photo, after confirming the rider
 * name, shop name and order number in a bottom sheet. onCreate reads the token and the intent
 * extras and loads the photo. Tapping tvInto builds the sheet, and its confirm button dismisses it
 * and sends a request through SubmitOrderPresenter tagged "sub". onResponse opens
 * UpSuccessActivity when the reply's status is "1" and otherwise shows the reply's error text. The
 * loading callbacks drive the shared LoadingDialog instance.
 */
package com.app.boss.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.f385.boss.R;
import com.f385.boss.mvp.presenter.SubmitOrderPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.DensityUtils;
import com.f385.boss.utils.RoundedCornerTransformation;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.LoadingDialog;

import contract.DetailUpContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailUpActivity extends MvpActivity<SubmitOrderPresenter> implements DetailUpContract.DetailUpView {

    @BindView(R.id.flBack)
    FrameLayout flBack;

    @BindView(R.id.ivRiderImg)
    ImageView ivRiderImg;

    @BindView(R.id.tvInto)
    TextView tvInto;

    private RoundedCornerTransformation roundTransform;

    /**
     * All four values come from intent extras and may be null. The sheet shows each name or number
     * only when it is not blank.
     */
    private String riderImg;
    private String shopName;
    private String orderNo;
    private String riderName;

    /**
     * Recreated on every showSubDialog call, so these fields always refer to the sheet opened most
     * recently, which is the one the confirm listener dismisses.
     */
    Dialog dialog ;
    View dialogView;
    TextView confirmButton;

    TextView shopNameView;
    TextView riderNameView;
    TextView orderNoView;

    private String token;

    @OnClick({R.id.flBack, R.id.tvInto})
    public void mainEvent(View v) {
        switch (v.getId()) {
            case R.id.flBack:
                finish();
                break;
            case R.id.tvInto:
                showSubDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after setContentView because loadIntentData draws into ivRiderImg. The token is
        // read first so it is available to submitSubscribe.
        setContentView(R.layout.activity_error_up);
        token= SpUtils.getString("token");
        loadIntentData();
    }

    @Override
    protected SubmitOrderPresenter createPresenter() {
        return new SubmitOrderPresenter(this);
    }

    @Override
    public void onResponse(String response, String tag) {
        Log.i("--66--",response+"---"+tag);
        // Only the "sub" reply is handled. A status of "1" starts UpSuccessActivity without
        // finishing this screen. Any other status shows the reply's "error" field. A missing field
        // or an unparsable body is only printed, with no toast.
        if(tag.equals("sub")){
            try {
                JSONObject jsonObject=new JSONObject(response);
                String status=jsonObject.getString("status");
                if(status.equals("1")){
                    startActivity(new Intent(context,UpSuccessActivity.class));
                }
                else {
                    ToastUtils.show(context,jsonObject.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void showLoading() {
        // Uses the single shared LoadingDialog, so hideLoading and onError dismiss the same dialog
        // that this shows.
        LoadingDialog.getInstance().show(context,"");
    }

    @Override
    public void onError(String msg) {
        // The loading dialog is dismissed before the message is shown so it does not stay up after
        // a failed request.
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context,msg);
    }

    public void loadIntentData(){
        riderImg = getIntent().getStringExtra("riderImg");
        shopName = getIntent().getStringExtra("shopName");
        orderNo = getIntent().getStringExtra("orderNo");
        riderName = getIntent().getStringExtra("riderName");
        roundTransform = new RoundedCornerTransformation(context, DensityUtils.dp2px(context, 30));
        roundTransform.setCornerFlags(false, false, false, false);
        // skipMemoryCache(true) bypasses Glide's memory cache for the rider photo. ic_null is
        // shown while loading and when loading fails.
        Glide.with(context).load(riderImg).asBitmap().skipMemoryCache(true).placeholder(R.drawable.ic_null).error(R.drawable.ic_null).transform(roundTransform).into(ivRiderImg);

    }


    public void showSubDialog(){

        // Builds a fresh Dialog in ActionSheetDialogStyle. The inflated layout must contain
        // tvBtnOk, tvRiderName, tvShopName and tvOrderNo, because findViewById returns null for a
        // missing id and the calls below would then throw.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialogView = LayoutInflater.from(this).inflate(R.layout.item_dialog_sub, null);
        confirmButton = dialogView.findViewById(R.id.tvBtnOk);
        riderNameView=dialogView.findViewById(R.id.tvRiderName);
        shopNameView=dialogView.findViewById(R.id.tvShopName);
        orderNoView=dialogView.findViewById(R.id.tvOrderNo);

        // A blank or null value leaves the layout's own text in place. For example, a missing
        // riderName extra keeps whatever tvRiderName shows by default.
        if(StringUtils.notBlank(riderName)){
            riderNameView.setText(riderName);
        }
        if(StringUtils.notBlank(shopName)){
            shopNameView.setText(shopName);
        }
        if(StringUtils.notBlank(orderNo)){
            orderNoView.setText(orderNo);
        }


        dialog.setContentView(dialogView);
        // Pins the sheet to the bottom edge, stretches it to the full display width and sets a
        // vertical offset of 0.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = d.getWidth();
        p.y =  0;
        dialogWindow.setAttributes(p);
        dialog.show();

        // The listener is attached after show(). A tap dismisses the sheet first and then submits.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                submitSubscribe();
            }
        });
    }

    private void submitSubscribe() {

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderNo", orderNo);
        params.put("sysCustomer", "o2o-chengfeng");
        // The tag "sub" must match the check in onResponse, or the reply is ignored.
        presenter.request(params, "","sub");

    }



}
