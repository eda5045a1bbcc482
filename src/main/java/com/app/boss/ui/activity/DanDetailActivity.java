/*
 * Shows one order's details. onCreate reads the token from SpUtils and the order number from the
 * launching Intent, then loadOrder asks the OrderDetailPresenter for the order. The presenter
 * answers through onResponse, which copies fields from the JSON "data" object into this activity's
 * String fields and then calls refreshViews to fill the bound views. The loading callbacks and
 * onError drive the shared LoadingDialog. A tap on tvInto opens a bottom sheet built by
 * showRiderDialog, and that sheet's confirm button hands riderTel to the phone dialer.
 */
package com.app.boss.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import com.f385.boss.mvp.presenter.OrderDetailPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.DensityUtils;
import com.f385.boss.utils.RoundedCornerTransformation;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.TimeUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.LoadingDialog;

import contract.OrderDetailContract.OrderDetailView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DanDetailActivity extends MvpActivity<OrderDetailPresenter> implements OrderDetailView {

    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.tvBtnRight)
    TextView tvBtnRight;
    @BindView(R.id.tvBtnLeft)
    TextView tvBtnLeft;
    @BindView(R.id.tvInto)
    TextView tvInto;

    /**
     * Read once in onCreate and sent with the order request; it is not reloaded while the activity
     * lives.
     */
    private String token;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.ivShopImg)
    ImageView ivShopImg;
    @BindView(R.id.tvFdTime)
    TextView tvFdTime;
    @BindView(R.id.tvQdTime)
    TextView tvQdTime;
    @BindView(R.id.tvQdChao)
    TextView tvQdChao;
    @BindView(R.id.tvDoneTime)
    TextView tvDoneTime;
    @BindView(R.id.tvPsChao)
    TextView tvPsChao;


    /**
     * Comes only from the Intent extra and is shown as-is in tvOrderNo; the response never
     * overwrites it.
     */
    private String orderNo;
    private String createTime;
    private String qdTime;
    private String doneTime;

    /**
     * Compared with "1" in refreshViews. They must already be set from a successful response,
     * which holds because onResponse calls refreshViews only after reading them.
     */
    private String qdFlag;
    private String psFlag;
    private String qdFlagTime;
    private String psFlagTime;

    private String type;
    private String shopName;
    private String riderName;
    private String riderTel;
    private String shopImage;
    private String riderImage;

    /**
     * Built once in onCreate and reused for every shop image load.
     */
    private RoundedCornerTransformation cornerTransform;

    /**
     * Replaced on every showRiderDialog call, so these fields refer only to the latest sheet,
     * which is the one the click listeners dismiss.
     */
    Dialog dialog;
    View dialogView;

    TextView btnOkView;
    TextView phoneCodeView;
    TextView nameView;
    TextView ideaView;


    /**
     * Clicks on flBack and tvInto arrive here through the debouncing listeners set up in
     * DanDetailActivity_ViewBinding.
     */
    @OnClick({R.id.flBack, R.id.tvInto})
    public void mainEvent(View view) {
        switch (view.getId()) {
            case R.id.flBack:
                finish();
                break;
            case R.id.tvInto:
                showRiderDialog();
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is involved.
     */
    private void callRider() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + riderTel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Sends the stored token, a fixed sysCustomer value and the order number. The reply comes back
     * through onResponse or onError.
     */
    private void loadOrder() {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("sysCustomer", "o2o-chengfeng");
        maps.put("orderNo", orderNo);
        presenter.request(maps, "", "get");
    }

    @Override
    public void onResponse(String response, String mark) {
        Log.i("--88--", response + "---" + mark);
        // The mark "get" is the one passed to request in loadOrder. Responses with any other mark
        // are ignored.
        if (mark.equals("get")) {
            try {
                // Each getString below throws JSONException when its key is absent, and the catch
                // ends the parse there. For example, if data lacks doneTime, qdTime still gets its
                // new value, but doneTime, the flags and the views stay unchanged, because
                // refreshViews is skipped.
                JSONObject object = new JSONObject(response);
                // Only status "1" counts as success. Any other status shows the response's error
                // text as a toast, and a missing error key falls into the catch.
                if (object.getString("status").equals("1")) {
                    shopName = object.getJSONObject("data").getString("shopName");
                    riderName = object.getJSONObject("data").getString("riderName");
                    shopImage = object.getJSONObject("data").getString("shopImage");
                    riderTel = object.getJSONObject("data").getString("riderTel");
                    createTime = object.getJSONObject("data").getString("createTim");


                    riderImage = object.getJSONObject("data").getString("riderImage");
                    qdTime = object.getJSONObject("data").getString("qDTime");
                    doneTime = object.getJSONObject("data").getString("doneTime");
                    qdFlag = object.getJSONObject("data").getString("qdFlag");
                    psFlag = object.getJSONObject("data").getString("psFlag");
                    qdFlagTime = object.getJSONObject("data").getString("qdFlagTime");
                    psFlagTime = object.getJSONObject("data").getString("psFlagTime");

                    // Runs last so that every field it reads, the two flags included, has already
                    // been assigned.
                    refreshViews();

                } else {
                    ToastUtils.show(context, object.getString("error"));
                }
            } catch (JSONException e) {
                // A parse failure is only printed. The user sees no message and the screen keeps
                // what it showed before.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().show(context, "");
    }

    /**
     * Dismisses the loading dialog before the toast so that a failed request does not leave it on
     * screen.
     */
    @Override
    public void onError(String error) {
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_dan);
        token = SpUtils.getString("token");
        type = getIntent().getStringExtra("type");
        orderNo = getIntent().getStringExtra("orderNo");

        // The radius is 30 dp passed through DensityUtils.dp2px. All four corner flags are set to
        // false; what that means is decided inside RoundedCornerTransformation.
        cornerTransform = new RoundedCornerTransformation(context, DensityUtils.dp2px(context, 30f));
        cornerTransform.setCornerFlags(false, false, false, false);

        // Must follow the extras and token reads, because the request sends orderNo and token.
        loadOrder();
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    /**
     * Formats the three times with TimeUtils.formatTime. Each overtime label is shown only when
     * its flag is exactly "1"; for any other value it is set to GONE, so it takes no layout space.
     */
    public void refreshViews() {
        tvOrderNo.setText(orderNo);
        tvFdTime.setText(TimeUtils.formatTime(createTime));
        tvQdTime.setText(TimeUtils.formatTime(qdTime));
        tvDoneTime.setText(TimeUtils.formatTime(doneTime));

        if (qdFlag.equals("1")) {
            tvQdChao.setVisibility(View.VISIBLE);
        } else tvQdChao.setVisibility(View.GONE);

        if (psFlag.equals("1")) {
            tvPsChao.setVisibility(View.VISIBLE);
        } else tvPsChao.setVisibility(View.GONE);

        // skipMemoryCache stops Glide from reusing an in-memory bitmap, so each call decodes the
        // image again. ic_null is shown while loading and when the load fails.
        Glide.with(context).load(shopImage).asBitmap()
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_null)
                .error(R.drawable.ic_null)
                .transform(cornerTransform)
                .into(ivShopImg);
        // tvInto receives its fixed label only after the order data has loaded.
        tvInto.setText("联系骑士");
    }

    /**
     * Builds a fresh sheet from item_dialog_main on each call. The name and phone are written only
     * when they are not blank, so a sheet opened before data arrives keeps the layout's own text.
     */
    public void showRiderDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialogView = LayoutInflater.from(this).inflate(R.layout.item_dialog_main, null);

        btnOkView = dialogView.findViewById(R.id.tvBtnOk);
        phoneCodeView = dialogView.findViewById(R.id.tvPhoneCode);
        nameView = dialogView.findViewById(R.id.tvName);
        ideaView = dialogView.findViewById(R.id.tvIdea);

        if (StringUtils.notBlank(riderTel)) {
            phoneCodeView.setText(riderTel);
        }

        if (StringUtils.notBlank(riderName)) {
            nameView.setText(riderName);
        }

        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        // Bottom gravity, a y offset of 0 and the display's full width together pin the sheet to
        // the bottom edge across the whole screen.
        window.setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        params.y = 0;
        window.setAttributes(params);
        dialog.show();

        btnOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The sheet is dismissed first, so it is already gone when the user comes back
                // from the dialer.
                callRider();
            }
        });

        ideaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the sheet and shows a fixed toast; no request is sent.
                dialog.dismiss();
                ToastUtils.show(context, "投诉");
            }
        });
    }
}
