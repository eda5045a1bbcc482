/*
 * Shows an order whose layout depends on the type extra. onCreate reads the token, type and order
 * number, loadOrder requests the order, and onResponse parses the reply. Types "4", "3" and "2"
 * each choose which buttons and time rows are visible and how many time fields are read; then
 * refreshViews fills the parts that all three share. tvInto opens DetailUpActivity with the loaded
 * rider and shop data, tvBtnRight opens LookActivity with the rider phone, and tvBtnLeft shows a
 * bottom sheet whose confirm button opens the dialer.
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
import android.widget.LinearLayout;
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

public class DetailActivity extends MvpActivity<OrderDetailPresenter> implements OrderDetailView {

    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.tvBtnRight)
    TextView tvBtnRight;
    @BindView(R.id.tvBtnLeft)
    TextView tvBtnLeft;
    @BindView(R.id.tvInto)
    TextView tvInto;
    @BindView(R.id.ivShopImg)
    ImageView ivShopImg;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvFdTime)
    TextView tvFdTime;
    @BindView(R.id.llQd)
    LinearLayout llQd;
    @BindView(R.id.llDone)
    LinearLayout llDone;
    @BindView(R.id.tvQdTime)
    TextView tvQdTime;
    @BindView(R.id.tvQdChao)
    TextView tvQdChao;
    @BindView(R.id.tvDoneTime)
    TextView tvDoneTime;
    @BindView(R.id.tvPsChao)
    TextView tvPsChao;

    /**
     * Chooses the branch in onResponse. Only "4", "3" and "2" change the screen.
     */
    private String type;
    private String orderNo;
    private String token;
    private String shopName;
    private String riderName;
    private String riderTel;
    private String shopImage;

    private String riderImage;
    private String qdTime;
    private String doneTime;

    private String qdFlag;
    private String psFlag;
    private String qdFlagTime;
    private String psFlagTime;

    private String createTime;

    private RoundedCornerTransformation cornerTransform;

    Dialog dialog;
    View dialogView;

    TextView btnOkView;
    TextView phoneCodeView;
    TextView nameView;
    TextView ideaView;

    /**
     * Clicks arrive through the view binding, so they can come before the order has loaded, while
     * every String field is still null.
     */
    @OnClick({R.id.flBack, R.id.tvBtnLeft, R.id.tvBtnRight, R.id.tvInto})
    public void mainEvent(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tvInto:
                // riderImage is read only for types "4" and "3". Type "2" hides tvInto, so this
                // path is reached only where the image field was assigned.
                intent = new Intent(context, DetailUpActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("riderImg", riderImage);
                intent.putExtra("shopName", shopName);
                intent.putExtra("riderName", riderName);
                startActivity(intent);
                break;
            case R.id.tvBtnRight:
                // Hands only the rider phone to LookActivity. It is null until the order
                // response has loaded.
                intent = new Intent(context, LookActivity.class);
                intent.putExtra("phone", riderTel);
                startActivity(intent);
                break;
            case R.id.tvBtnLeft:
                showRiderDialog();
                break;
            case R.id.flBack:
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    private void callRider() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + riderTel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Sends the stored token, a fixed sysCustomer value and the order number under the mark "get".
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
        // Only the "get" reply is handled. A reply with any other mark is logged and nothing else
        // is done with it.
        if (mark.equals("get")) {
            try {
                JSONObject object = new JSONObject(response);
                // Any status other than "1" shows the response's error text as a toast instead.
                if (object.getString("status").equals("1")) {
                    shopName = object.getJSONObject("data").getString("shopName");
                    riderName = object.getJSONObject("data").getString("riderName");
                    shopImage = object.getJSONObject("data").getString("shopImage");
                    riderTel = object.getJSONObject("data").getString("riderTel");
                    // These five keys are read for every type, before the branch, so even an
                    // unknown type stores them. An unknown type then changes no visibility and
                    // skips refreshViews, so the screen keeps its layout defaults.
                    createTime = object.getJSONObject("data").getString("createTim");

                    // Type "4" hides only tvBtnRight, shows both time rows and reads every time
                    // and flag field. A missing key among them ends the parse in the catch, before
                    // any view update below runs.
                    if (type.equals("4")) {
                        riderImage = object.getJSONObject("data").getString("riderImage");

                        tvBtnRight.setVisibility(View.GONE);
                        tvBtnLeft.setVisibility(View.VISIBLE);
                        tvInto.setVisibility(View.VISIBLE);
                        llQd.setVisibility(View.VISIBLE);
                        llDone.setVisibility(View.VISIBLE);

                        qdTime = object.getJSONObject("data").getString("qDTime");
                        doneTime = object.getJSONObject("data").getString("doneTime");
                        qdFlag = object.getJSONObject("data").getString("qdFlag");
                        psFlag = object.getJSONObject("data").getString("psFlag");
                        qdFlagTime = object.getJSONObject("data").getString("qdFlagTime");
                        psFlagTime = object.getJSONObject("data").getString("psFlagTime");

                        // An overtime label appears only when its flag is exactly "1"; otherwise
                        // it is set to GONE, so it takes no space.
                        tvQdTime.setText(TimeUtils.formatTime(qdTime));
                        tvDoneTime.setText(TimeUtils.formatTime(doneTime));
                        if (qdFlag.equals("1")) tvQdChao.setVisibility(View.VISIBLE);
                        else tvQdChao.setVisibility(View.GONE);
                        if (psFlag.equals("1")) tvPsChao.setVisibility(View.VISIBLE);
                        else tvPsChao.setVisibility(View.GONE);

                        refreshViews();
                    } else if (type.equals("3")) {
                        riderImage = object.getJSONObject("data").getString("riderImage");

                        tvBtnRight.setVisibility(View.VISIBLE);
                        tvBtnLeft.setVisibility(View.VISIBLE);
                        tvInto.setVisibility(View.VISIBLE);
                        llQd.setVisibility(View.VISIBLE);
                        llDone.setVisibility(View.GONE);

                        qdTime = object.getJSONObject("data").getString("qDTime");
                        qdFlag = object.getJSONObject("data").getString("qdFlag");
                        qdFlagTime = object.getJSONObject("data").getString("qdFlagTime");

                        tvQdTime.setText(TimeUtils.formatTime(qdTime));
                        if (qdFlag.equals("1")) {
                            tvQdChao.setVisibility(View.VISIBLE);
                        } else {
                            tvQdChao.setVisibility(View.GONE);
                        }

                        refreshViews();
                    } else if (type.equals("2")) {
                        tvBtnRight.setVisibility(View.VISIBLE);
                        tvBtnLeft.setVisibility(View.VISIBLE);
                        tvInto.setVisibility(View.GONE);
                        llQd.setVisibility(View.GONE);
                        llDone.setVisibility(View.GONE);
                        refreshViews();
                    }

                } else {
                    ToastUtils.show(context, object.getString("error"));
                }
            } catch (JSONException e) {
                // A parse failure is only printed; the user sees no message, and the views keep
                // whatever was set before the failing key.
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

    @Override
    public void onError(String error) {
        // Dismisses the loading dialog before the toast so that a failed request does not leave it
        // up.
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        token = SpUtils.getString("token");
        type = getIntent().getStringExtra("type");
        orderNo = getIntent().getStringExtra("orderNo");
        Log.i("--88--", "---" + orderNo);

        // The radius is 30 dp passed through DensityUtils.dp2px. All four corner flags are set to
        // false; what they select is decided inside RoundedCornerTransformation.
        cornerTransform = new RoundedCornerTransformation(context, DensityUtils.dp2px(context, 30f));
        cornerTransform.setCornerFlags(false, false, false, false);

        // Runs after token, type and orderNo are set, because the request and onResponse both
        // depend on them.
        loadOrder();
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    /**
     * Shared by all three types. It leaves the llQd and llDone rows alone, since the branches in
     * onResponse set those before calling it.
     */
    public void refreshViews() {
        tvOrderNo.setText(orderNo);
        tvFdTime.setText(TimeUtils.formatTime(createTime));

        // skipMemoryCache makes each load decode the image again instead of reusing an in-memory
        // copy. ic_null covers both the loading and the failed state.
        Glide.with(context).load(shopImage).asBitmap()
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_null)
                .error(R.drawable.ic_null)
                .transform(cornerTransform)
                .into(ivShopImg);
        tvInto.setText("查看骑士小票");
    }

   /**
    * Builds a fresh sheet on each call, so the latest dialog replaces the field. The name and
    * phone are filled only when they are not blank; otherwise the layout's own text stays.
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
        // Bottom gravity, a y offset of 0 and the full display width pin the sheet across the
        // bottom edge.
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
                // The sheet closes before the dialer opens, so it is gone when the user returns.
                dialog.dismiss();
                callRider();
            }
        });

        ideaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the sheet and shows a fixed toast; nothing is sent to the presenter.
                dialog.dismiss();
                ToastUtils.show(context, "投诉");
            }
        });
    }
}
