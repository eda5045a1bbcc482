/*
 * Runs the screen for entering one delivery order and uploading it with a photo. The user picks a
 * destination area from a list the server returns and types two codes on an on-screen letter and
 * number keypad; currentMode and currentStep decide which of the two buffers a key goes into. The
 * user may also choose an order source and adjust the weight. Every server call goes through the
 * presenter with a tag ("one", "rtwo", "if", "sendSchool"), and onResponse branches on that tag. A
 * passed availability check opens the camera, the returned photo triggers the upload, and a failed
 * upload is stored in the local orders table, whose count is shown as a badge.
 */
package com.app.boss.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.adapter.AddressAdapter;
import com.f385.boss.bean.Orders;
import com.f385.boss.bean.QuBean;
import com.belnerel.db.DaoProvider;
import com.belnerel.db.OrdersDao;
import com.f385.boss.mvp.presenter.SendOrderPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.FullyLinearLayoutManager;
import com.app.boss.view.LoadingDialog;
import com.app.boss.view.TitleTipDialog;
import com.app.boss.view.ConfirmDialog;
import com.app.boss.view.PointFEvaluator;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import event.MainTabEvent;
import contract.RoadContract;

public class SendSchoolActivity extends MvpActivity<SendOrderPresenter> implements RoadContract.RoadContractView {
    @BindView(R.id.tvSwitchShuZi)
    TextView tvSwitchShuZi;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.tvNameRoad)
    TextView tvNameRoad;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvSwitchZiMu)
    TextView tvSwitchZiMu;
    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.llNameTwo)
    LinearLayout llNameTwo;
    @BindView(R.id.tvNameTwo)
    TextView tvNameTwo;
    @BindView(R.id.llOrderNo)
    LinearLayout llOrderNo;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.tvQ)
    TextView tvQ;
    @BindView(R.id.tvW)
    TextView tvW;
    @BindView(R.id.tvE)
    TextView tvE;
    @BindView(R.id.tvR)
    TextView tvR;
    @BindView(R.id.tvT)
    TextView tvT;
    @BindView(R.id.tvY)
    TextView tvY;
    @BindView(R.id.tvU)
    TextView tvU;
    @BindView(R.id.tvI)
    TextView tvI;
    @BindView(R.id.tvO)
    TextView tvO;
    @BindView(R.id.tvP)
    TextView tvP;
    @BindView(R.id.tvA)
    TextView tvA;
    @BindView(R.id.tvS)
    TextView tvS;
    @BindView(R.id.tvD)
    TextView tvD;
    @BindView(R.id.tvF)
    TextView tvF;
    @BindView(R.id.tvG)
    TextView tvG;
    @BindView(R.id.tvH)
    TextView tvH;
    @BindView(R.id.tvJ)
    TextView tvJ;
    @BindView(R.id.tvK)
    TextView tvK;
    @BindView(R.id.tvL)
    TextView tvL;
    @BindView(R.id.tvZ)
    TextView tvZ;
    @BindView(R.id.tvX)
    TextView tvX;
    @BindView(R.id.tvC)
    TextView tvC;
    @BindView(R.id.tvV)
    TextView tvV;
    @BindView(R.id.tvB)
    TextView tvB;
    @BindView(R.id.tvN)
    TextView tvN;
    @BindView(R.id.tvM)
    TextView tvM;
    @BindView(R.id.ivOrderNo)
    GifImageView ivOrderNo;
    @BindView(R.id.tvZiMuCamera)
    TextView tvZiMuCamera;
    @BindView(R.id.tvABC)
    TextView tvABC;
    @BindView(R.id.llLaiNo)
    LinearLayout llLaiNo;
    @BindView(R.id.llOrderNoF)
    LinearLayout llOrderNoF;
    @BindView(R.id.llZiMu)
    LinearLayout llZiMu;
    @BindView(R.id.llShuZi)
    LinearLayout llShuZi;
    @BindView(R.id.tvGenGai)
    TextView tvGenGai;
    @BindView(R.id.tvShuZiCamera)
    TextView tvShuZiCamera;
    @BindView(R.id.tv123)
    TextView tv123;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvSeven)
    TextView tvSeven;
    @BindView(R.id.tvEight)
    TextView tvEight;
    @BindView(R.id.tvNine)
    TextView tvNine;
    @BindView(R.id.tvFour)
    TextView tvFour;
    @BindView(R.id.tvFive)
    TextView tvFive;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvZero)
    TextView tvZero;
    @BindView(R.id.flDaiJie)
    FrameLayout flDaiJie;
    @BindView(R.id.tvDaiNum)
    TextView tvDaiNum;
    @BindView(R.id.flJian)
    FrameLayout flJian;
    @BindView(R.id.tvZhongLiang)
    TextView tvZhongLiang;
    @BindView(R.id.flAdd)
    FrameLayout flAdd;
    @BindView(R.id.flError)
    FrameLayout flError;
    @BindView(R.id.tvErrorNum)
    TextView tvErrorNum;
    @BindView(R.id.tvErrorOrder)
    TextView tvErrorOrder;
    @BindView(R.id.tvNameOne)
    TextView tvNameOne;
    @BindView(R.id.ivLaiOne)
    ImageView ivLaiOne;
    @BindView(R.id.ivLaiTwo)
    ImageView ivLaiTwo;
    @BindView(R.id.ivLaiThree)
    ImageView ivLaiThree;
    @BindView(R.id.llShopping)
    LinearLayout llShopping;
    @BindView(R.id.flZiDel)
    FrameLayout flZiDel;
    @BindView(R.id.ivNameTwo)
    GifImageView ivNameTwo;
    @BindView(R.id.flShuDel)
    FrameLayout flShuDel;
    @BindView(R.id.tvAddressInto)
    TextView tvAddressInto;
    @BindView(R.id.tvSendPrice)
    TextView tvSendPrice;
    @BindView(R.id.tvDaiJie)
    TextView tvDaiJie;
    /**
     * Holds the characters typed while currentMode is "one" and is mirrored into tvNameTwo.
     * onCreate seeds it with the "chooseAddr" extra when the screen opens prefilled.
     */
    private StringBuffer firstPartBuffer;
    /**
     * Holds the characters typed while currentMode is "two" and is mirrored into tvOrderNo.
     */
    private StringBuffer secondPartBuffer;
    /**
     * Either "one" or "two"; appendInput reads it to choose the target buffer. Every assignment in
     * this class sets currentStep to the same value at the same time.
     */
    private String currentMode;
    private Dialog areaDialog;
    private View dialogView;
    /**
     * Route id of the picked area, sent as "firstId" with the upload and saved with a local order.
     */
    private String firstId;
    private FrameLayout cancelButton;
    /**
     * Id of the picked area. It is sent as "stationId" in the availability check, as "secondId"
     * with the upload, and as the "addrId" extra for the shipping details screen.
     */
    private String secondId;

    private boolean initialized;

    /**
     * Single click handler for every bound key and button, dispatching on the view id.
     */
    @SuppressLint("WrongConstant")
    @OnClick({R.id.flZiDel, R.id.ivLaiThree, R.id.flShuDel, R.id.llShopping, R.id.tvAddressInto, R.id.llOrderNoF, R.id.llZiMu,
            R.id.llShuZi, R.id.tvGenGai,
            R.id.tvQ, R.id.tvW, R.id.tvE, R.id.tvR, R.id.tvT, R.id.tvY, R.id.tvU, R.id.tvI, R.id.tvO,
            R.id.tvP, R.id.tvA, R.id.tvS, R.id.tvD, R.id.tvF, R.id.tvG, R.id.tvH, R.id.tvJ, R.id.tvK,
            R.id.tvL, R.id.tvZ, R.id.tvX, R.id.tvC, R.id.tvV, R.id.tvB, R.id.tvN, R.id.tvM, R.id.tv123,
            R.id.tvABC, R.id.tvSeven, R.id.tvEight, R.id.tvNine, R.id.tvSex,
            R.id.tvFour, R.id.tvFive, R.id.tvSwitchZiMu, R.id.tvSwitchShuZi, R.id.tvOne, R.id.tvThree,
            R.id.tvTwo, R.id.tvShuZiCamera, R.id.tvZiMuCamera, R.id.tvZero, R.id.flJian, R.id.flAdd,
            R.id.tvErrorOrder, R.id.ivLaiOne, R.id.ivLaiTwo, R.id.flDaiJie, R.id.ivNameTwo, R.id.llNameTwo, R.id.flBack})
    public void mainEvent(View v) {
        switch (v.getId()) {
            case R.id.flBack:
                finish();
                break;
            // Posts MainTabEvent("1") on the default EventBus before starting MainActivity, so the
            // event is already posted when that screen opens.
            case R.id.flDaiJie:
                EventBus.getDefault().post(new MainTabEvent("1"));
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.tvErrorOrder:
                Intent intent2 = new Intent(context, OrderSendActivity.class);
                startActivity(intent2);
                break;
            // Each of the three source buttons records its own orderSource code ("1", "2" or "0")
            // and its logo. It then hides the source chooser, shows the order-number row, and
            // moves input focus and the indicator gif to the second field.
            case R.id.ivLaiOne:
                sourceChosen = true;
                orderSource = "1";
                ivLogo.setImageResource(R.drawable.icon_meituan);
                llLaiNo.setVisibility(View.GONE);
                llOrderNo.setVisibility(View.VISIBLE);
                currentMode = "two";
                currentStep = "two";
                ivNameTwo.setVisibility(View.GONE);
                ivOrderNo.setVisibility(View.VISIBLE);
                break;
            case R.id.ivLaiTwo:
                sourceChosen = true;
                orderSource = "2";
                ivLogo.setImageResource(R.drawable.icon_eleme);
                llLaiNo.setVisibility(View.GONE);
                llOrderNo.setVisibility(View.VISIBLE);
                currentMode = "two";
                currentStep = "two";
                ivNameTwo.setVisibility(View.GONE);
                ivOrderNo.setVisibility(View.VISIBLE);
                break;
            // Same as the two cases above, with source code "0".
            case R.id.ivLaiThree:
                sourceChosen = true;
                orderSource = "0";
                ivLogo.setImageResource(R.drawable.icon_other);
                llLaiNo.setVisibility(View.GONE);
                llOrderNo.setVisibility(View.VISIBLE);
                currentMode = "two";
                currentStep = "two";
                ivNameTwo.setVisibility(View.GONE);
                ivOrderNo.setVisibility(View.VISIBLE);
                break;
            // Undoes a source choice: the chooser returns, the source falls back to "0", and focus
            // moves to the first field. The second buffer and its text are also cleared, so a
            // half-typed order number is not sent with the next order.
            case R.id.tvGenGai:
                sourceChosen = false;
                llOrderNo.setVisibility(View.GONE);
                llLaiNo.setVisibility(View.VISIBLE);
                currentMode = "one";
                currentStep = "one";
                orderSource = "0";
                ivOrderNo.setVisibility(View.GONE);
                ivNameTwo.setVisibility(View.VISIBLE);
                tvOrderNo.setText("");
                secondPartBuffer.setLength(0);
                break;
            // Letter keys only append. Which field receives the letter depends on currentMode at
            // the moment of the click.
            case R.id.tvA:
                appendInput("A");
                break;
            case R.id.tvB:
                appendInput("B");
                break;
            case R.id.tvC:
                appendInput("C");
                break;
            case R.id.tvD:
                appendInput("D");
                break;
            case R.id.tvE:
                appendInput("E");
                break;
            case R.id.tvF:
                appendInput("F");
                break;
            case R.id.tvG:
                appendInput("G");
                break;
            case R.id.tvH:
                appendInput("H");
                break;
            case R.id.tvI:
                appendInput("I");
                break;
            case R.id.tvJ:
                appendInput("J");
                break;
            case R.id.tvK:
                appendInput("K");
                break;
            case R.id.tvL:
                appendInput("L");
                break;
            case R.id.tvM:
                appendInput("M");
                break;
            case R.id.tvN:
                appendInput("N");
                break;
            case R.id.tvO:
                appendInput("O");
                break;
            case R.id.tvQ:
                appendInput("Q");
                break;
            case R.id.tvR:
                appendInput("R");
                break;
            case R.id.tvP:
                appendInput("P");
                break;
            case R.id.tvS:
                appendInput("S");
                break;
            case R.id.tvT:
                appendInput("T");
                break;
            case R.id.tvU:
                appendInput("U");
                break;
            case R.id.tvV:
                appendInput("V");
                break;
            case R.id.tvW:
                appendInput("W");
                break;
            case R.id.tvX:
                appendInput("X");
                break;
            case R.id.tvY:
                appendInput("Y");
                break;
            case R.id.tvZ:
                appendInput("Z");
                break;
            // Only swaps the visible keypad panel; the field being typed into does not change.
            case R.id.tv123:
                llZiMu.setVisibility(View.GONE);
                llShuZi.setVisibility(View.VISIBLE);
                break;
            case R.id.tvABC:
                llShuZi.setVisibility(View.GONE);
                llZiMu.setVisibility(View.VISIBLE);
                break;
            case R.id.tvSeven:
                appendInput("7");
                break;
            case R.id.tvEight:
                appendInput("8");
                break;
            case R.id.tvNine:
                appendInput("9");
                break;
            // This key types the digit 6.
            case R.id.tvSex:
                appendInput("6");
                break;
            case R.id.tvFour:
                appendInput("4");
                break;
            case R.id.tvFive:
                appendInput("5");
                break;
            case R.id.tvThree:
                appendInput("3");
                break;
            case R.id.tvTwo:
                appendInput("2");
                break;
            case R.id.tvOne:
                appendInput("1");
                break;
            case R.id.tvZero:
                appendInput("0");
                break;
            // Once a source is chosen, either switch key flips focus between the two fields.
            // Before that, it only forces focus back to the first field and leaves the indicators
            // as they are.
            case R.id.tvSwitchShuZi:
            case R.id.tvSwitchZiMu:
                if (sourceChosen) {
                    toggleInputMode();
                } else {
                    resetInputMode();
                }
                break;
            // Reads the current values into roadNo and sourceNo. roadNo is filled by picking an
            // area, and a blank one stops here with a toast. Otherwise the station check is sent;
            // the camera opens only from its "if" response.
            case R.id.tvShuZiCamera:
            case R.id.tvZiMuCamera:
                roadNo = tvNameOne.getText().toString();
                sourceNo = tvOrderNo.getText().toString();
                if (StringUtils.isBlank(roadNo)) {
                    ToastUtils.show(context, "必填项不能为空");
                    return;
                }
                checkStationAvailable();
                break;
            case R.id.flJian:
                decreaseWeight();
                break;
            case R.id.flAdd:
                increaseWeight();
                break;
            // Both keypad panels have their own delete key, and both remove the last character of
            // the field in focus.
            case R.id.flZiDel:
            case R.id.flShuDel:
                deleteLastInput();
                break;
            // Tapping a field row moves focus to that field directly, whether or not a source was
            // chosen.
            case R.id.llNameTwo:
                currentMode = "one";
                currentStep = "one";
                ivOrderNo.setVisibility(View.GONE);
                ivNameTwo.setVisibility(View.VISIBLE);
                break;
            case R.id.llOrderNoF:
                currentMode = "two";
                currentStep = "two";
                ivNameTwo.setVisibility(View.GONE);
                ivOrderNo.setVisibility(View.VISIBLE);
                break;
            // Opens the area picker built from areaList. The list is filled by the "rtwo"
            // response.
            case R.id.tvAddressInto:
                if (areaList != null) {
                    showAreaDialog();
                } else {
                    ToastUtils.show(context, "网络不好，退出页面重试");
                }
                break;
            // Needs an area already picked (non-blank tvNameOne) and passes that area's id with
            // type "2".
            case R.id.llShopping:
                if (StringUtils.notBlank(tvNameOne.getText().toString())) {
                    Intent intent2C = new Intent(context, ShippingDetailsActivity.class);
                    intent2C.putExtra("type", "2");
                    intent2C.putExtra("addrId", secondId);
                    startActivity(intent2C);
                } else {
                    ToastUtils.show(context, "必填项不能为空");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The presenter receives this activity as its view, so request results come back through
     * onResponse, onFailure, showLoading and hideLoading.
     */
    @Override
    protected SendOrderPresenter createPresenter() {
        return new SendOrderPresenter(this);
    }

    private AddressAdapter areaAdapter;
    private final List<QuBean> areaList = new ArrayList<>();
    private RecyclerView areaRecyclerView;

    /**
     * Time in milliseconds of the last call that shouldProceedClick accepted.
     */
    private long lastClickTime;

    /**
     * When true, the area picker opens by itself as soon as the route list arrives. onCreate sets
     * it to false for a prefilled entry (toPage "1") and to true otherwise.
     */
    private boolean routeDialogPending;

    /**
     * True after one of the source buttons was pressed. It decides whether the switch keys toggle
     * focus or only reset it.
     */
    private boolean sourceChosen;

    // 3秒内重复触发时返回 false
    public boolean shouldProceedClick() {
        // Blocked calls do not move lastClickTime, so the 3000 ms window counts from the last
        // accepted call. A negative interval is also accepted and restarts the window. For
        // example, with the last accepted call at 10000, a call at 12000 gives 2000 and returns
        // false; a call at 13500 gives 3500, returns true and stores 13500.
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        if (timeInterval < 0 || timeInterval > 3000) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }


    /**
     * Kept in a field so that the button callback can dismiss the same dialog it belongs to.
     */
    private TitleTipDialog noticeDialog = null;
    /**
     * Shows the given text in a tip dialog with an empty title; its only button closes the dialog.
     */
    public void showNoticeDialog(String text) {
        noticeDialog = TitleTipDialog.builder(this)
            .setTitle("")
            .setTip(text)
            .setPositiveButton("知道了", this::dismissNoticeDialog)
            .build()
            .display();
    }

    private void dismissNoticeDialog(View view) {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }
    }

    private ConfirmDialog balanceDialog = null;

    /**
     * Shown when the station check answers with data other than "1". Confirming leads to the
     * wallet screen and cancelling only closes the dialog.
     */
    public void showInsufficientBalanceDialog() {
        balanceDialog = ConfirmDialog.builder(this)
                .setMessage("您的余额不足，请先充值")
                .setOkButton("去充值", this::goRecharge)
                .setCancelListener(this::dismissBalanceDialog)
                .build()
                .display();
    }

    /**
     * Closes the dialog before starting WalletActivity.
     */
    private void goRecharge(View view) {
        if (balanceDialog != null) {
            balanceDialog.dismiss();
        }
        Intent intent = new Intent(context, WalletActivity.class);
        startActivity(intent);
    }

    private void dismissBalanceDialog(View view) {
        if (balanceDialog != null) {
            balanceDialog.dismiss();
        }
    }

    /**
     * Requests the list of areas for the route name received in the intent. The empty file map
     * means nothing is uploaded, and the "rtwo" tag routes the reply to the branch that fills
     * areaList.
     */
    private void loadRoutes() {
        HashMap<String, RequestBody> fileToUpload = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sysCustomer", "o2o-sample");
        params.put("route", routeName);
        presenter.request(params, "", "rtwo", fileToUpload);
    }

    /**
     * Asks the server whether the picked area (secondId) can take an order now. The "if" branch of
     * onResponse either opens the camera or shows the balance dialog.
     */
    private void checkStationAvailable() {
        HashMap<String, RequestBody> fileToUpload = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sysCustomer", "o2o-sample");
        params.put("stationId", secondId);
        presenter.request(params, "", "if", fileToUpload);
    }

    private String tempKey;

    /**
     * Builds a new dialog on every call, lists areaList in a RecyclerView, and stretches the
     * dialog window to the full display width. The item and cancel listeners are attached after
     * show().
     */
    public void showAreaDialog() {
        areaDialog = new Dialog(this, R.style.ActionSheetDialogStyles);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_list, null);
        cancelButton = dialogView.findViewById(R.id.flCancle);
        areaRecyclerView = dialogView.findViewById(R.id.mRecyclerView);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context);
        areaRecyclerView.setLayoutManager(layoutManager);
        areaAdapter = new AddressAdapter(context, areaList);
        areaRecyclerView.setAdapter(areaAdapter);

        areaDialog.setContentView(dialogView);
        Window window = areaDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = this.getWindowManager().getDefaultDisplay();
        // Only the width is changed; the height stays as the dialog style gives it.
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.getWidth();
        window.setAttributes(p);
        areaDialog.show();

        areaAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The picked entry supplies the address shown in tvNameOne, the delivery price,
                // and both ids. The upload and the check later send these values.
                areaDialog.dismiss();
                tvNameOne.setText(areaList.get(position).getAddr());
                tvSendPrice.setText(areaList.get(position).getPsMoney());
                secondId = areaList.get(position).getId();
                firstId = areaList.get(position).getRouteId();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                areaDialog.dismiss();
            }
        });
    }

    /**
     * Follows currentMode value for value. toggleInputMode and deleteLastInput read this field,
     * while appendInput reads currentMode.
     */
    private String currentStep;

    private String orderSource;

    /**
     * Moves focus to the first field without touching the indicator views.
     */
    public void resetInputMode() {
        currentMode = "one";
        currentStep = "one";
    }

    /**
     * Flips focus between the two fields and swaps which indicator gif is visible. A value other
     * than "one" or "two" leaves everything unchanged.
     */
    public void toggleInputMode() {
        if (currentStep.equals("one")) {
            currentMode = "two";
            currentStep = "two";
            ivNameTwo.setVisibility(View.GONE);
            ivOrderNo.setVisibility(View.VISIBLE);
        } else if (currentStep.equals("two")) {
            currentMode = "one";
            currentStep = "one";
            ivOrderNo.setVisibility(View.GONE);
            ivNameTwo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The whole buffer is written back to the view after each key, so the text always matches the
     * buffer. For example, with mode "two", buffer "12" and key "3", both the buffer and tvOrderNo
     * become "123".
     */
    public void appendInput(String value) {
        if (currentMode.equals("one")) {
            firstPartBuffer.append(value);
            tvNameTwo.setText(firstPartBuffer.toString());
        } else if (currentMode.equals("two")) {
            secondPartBuffer.append(value);
            tvOrderNo.setText(secondPartBuffer.toString());
        }
    }

    /**
     * Removes the last character of the field in focus. An empty buffer is left alone, so pressing
     * delete repeatedly never throws.
     */
    public void deleteLastInput() {
        if (currentStep.equals("one")) {
            if (firstPartBuffer.length() > 0) {
                firstPartBuffer.deleteCharAt(firstPartBuffer.length() - 1).toString();
                tvNameTwo.setText(firstPartBuffer.toString());
            }
        } else if (currentStep.equals("two")) {
            if (secondPartBuffer.length() > 0) {
                secondPartBuffer.deleteCharAt(secondPartBuffer.length() - 1).toString();
                tvOrderNo.setText(secondPartBuffer.toString());
            }
        }
    }

    /**
     * Normal background of the minus button, restored as soon as the weight goes up.
     */
    public void resetWeightButton() {
        flJian.setBackgroundResource(R.drawable.iz_jian);
    }

    /**
     * Background for the minus button once the weight has reached its lower limit of 1.
     */
    public void highlightWeightButton() {
        flJian.setBackgroundResource(R.drawable.iz_jian_f);
    }

    /**
     * The label is an integer followed by a two-character unit, so the unit is cut off before
     * parsing. For example, "3公斤" gives 3, then 4, then "4公斤". The minus button gets its normal
     * look back because the weight is now above 1.
     */
    @SuppressLint("SetTextI18n")
    private synchronized void increaseWeight() {
        resetWeightButton();
        String weightValue = tvZhongLiang.getText().toString();
        int weight = parseWeight(weightValue.substring(0, weightValue.length() - 2));
        tvZhongLiang.setText("" + (weight + 1) + "公斤");
    }


    /**
     * The weight never goes below 1: at 1 nothing happens. Stepping from 2 to 1 also switches the
     * minus button to its lower-limit look.
     */
    @SuppressLint("SetTextI18n")
    private synchronized void decreaseWeight() {
        String weightText = tvZhongLiang.getText().toString();
        int weight = parseWeight(weightText.substring(0, weightText.length() - 2));
        if (weight > 1) {
            weight--;
            if (weight == 1) {
                highlightWeightButton();
            }
            tvZhongLiang.setText("" + weight + "公斤");
        }
    }

    // 解析重量数值
    public int parseWeight(String weight) {
        return Integer.parseInt(weight);
    }

    /**
     * Branches on the tag given with each request. Every branch treats "status" equal to "1" as
     * success and otherwise shows the server's "error" text. Malformed JSON only prints a stack
     * trace, except in "sendSchool", where it also saves the order locally.
     */
    @Override
    public void onResponse(String data, String type) {
        Log.i("--66--", data + "--" + type);
        // Pending count: a non-blank value other than "0" is shown on the badge. Otherwise the
        // badge becomes INVISIBLE, so it keeps its place in the layout.
        if (type.equals("one")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String code = jsonObject.getString("status");
                if (code.equals("1")) {
                    String result = jsonObject.getString("size");
                    if (StringUtils.notBlank(result) && !result.equals("0")) {
                        tvDaiNum.setText(result);
                        tvDaiNum.setVisibility(View.VISIBLE);
                    } else {
                        tvDaiNum.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ToastUtils.show(context, jsonObject.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Each element of the "data" array is turned into a QuBean by Gson and appended to
        // areaList; a blank value or "[]" adds nothing. If routeDialogPending is set, the picker
        // opens now. Otherwise, as on a prefilled entry, it stays closed and the flag is set so
        // that later loads open it.
        if (type.equals("rtwo")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String code = jsonObject.getString("status");
                if (code.equals("1")) {
                    String result = jsonObject.getString("data");
                    if (!StringUtils.isBlank(result) && !result.equals("[]")) {
                        JsonParser parser = new JsonParser();
                        JsonArray jsonArray = parser.parse(result).getAsJsonArray();
                        Gson gson = new Gson();
                        for (JsonElement element : jsonArray) {
                            QuBean bean = gson.fromJson(element, QuBean.class);
                            areaList.add(bean);
                        }
                    }
                    if (areaList != null && routeDialogPending) {
                        showAreaDialog();
                    } else {
                        if (routeDialogPending) {
                            ToastUtils.show(context, "网络不好，退出页面重试");
                        }
                        routeDialogPending = true;
                    }
                } else {
                    ToastUtils.show(context, jsonObject.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A "data" value of "1" means the order may go ahead. The camera then opens through the
        // 3-second guard, so a second reply within that time does not open it twice. Any other
        // value shows the balance dialog.
        if (type.equals("if")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String code = jsonObject.getString("status");
                if (code.equals("1")) {
                    if (jsonObject.getString("data").equals("1")) {
                        if (shouldProceedClick()) {
                            openCameraWithPermission(CameraSendActivity.COMPANY_INFO_TYPE);
                        }
                    } else {
                        showInsufficientBalanceDialog();
                    }
                } else {
                    ToastUtils.show(context, jsonObject.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // On success the form goes back to its starting state: both buffers, the stored values,
        // the fields, the price "0.0", focus and the source chooser are all reset. The weight
        // label is kept. The fly animation plays, and the pending count is requested again so the
        // badge updates. A refused upload is stored locally for a later retry.
        if (type.equals("sendSchool")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String code = jsonObject.getString("status");
                if (code.equals("1")) {
                    orderSending = false;
                    firstPartBuffer.setLength(0);
                    secondPartBuffer.setLength(0);
                    roadNo = "";
                    chooseAddr = "";
                    sourceNo = "";
                    tvNameOne.setText("");
                    tvNameTwo.setText("");
                    tvOrderNo.setText("");
                    tvSendPrice.setText("0.0");
                    currentMode = "one";
                    currentStep = "one";
                    orderSource = "0";
                    ivOrderNo.setVisibility(View.GONE);
                    ivNameTwo.setVisibility(View.VISIBLE);
                    sourceChosen = false;
                    llOrderNo.setVisibility(View.GONE);
                    llLaiNo.setVisibility(View.VISIBLE);
                    playFlyAnimation(ivTop);
                    loadPendingCount();
                } else {
                    String reason = jsonObject.getString("error");
                    ToastUtils.show(context, reason);
                    saveLocalOrder();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                saveLocalOrder();
            }
        }
    }

    @Override
    public void onEmpty(String type) {
    }

    /**
     * Shows the failure message for any tag, but only a failed upload is saved to the local table.
     */
    @Override
    public void onFailure(String msg, String type) {
        ToastUtils.show(context, msg);
        // A failed "sendSchool" closes the loading dialog here as well, so it cannot stay open
        // whatever hideLoading receives.
        if (type.equals("sendSchool")) {
            LoadingDialog.getInstance().dismiss();
            saveLocalOrder();
        }
    }

    /**
     * Only the upload has a loading dialog, so the background requests run without one.
     */
    @Override
    public void hideLoading(String msg) {
        if (msg.equals("sendSchool")) {
            LoadingDialog.getInstance().dismiss();
        }
    }

    @Override
    public void showLoading(String msg) {
        if (msg.equals("sendSchool")) {
            LoadingDialog.getInstance().show(context, "");
        }
    }

    /**
     * Read from SpUtils in onCreate and sent with every request.
     */
    private String token;
    /**
     * Route name from the "name" extra. It is shown in the title, sent as "route", and used in the
     * address of a saved order.
     */
    private String routeName;

    /**
     * Value of the "toPage" extra. "1" means the screen opens prefilled from other extras.
     * onCreate calls equals on it, so the extra has to be present.
     */
    private String toPage;
    /**
     * Window decor view, used as the parent of the temporary image in playFlyAnimation.
     */
    private ViewGroup rootView;

    private boolean orderSending;

    /**
     * The DAO, buffers and modes are set up before any click can reach them. The prefilled branch
     * then restores a previous area and codes from the extras. Finally the pending count, the
     * local error count and the route list are loaded, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_school);
        rootView = (ViewGroup) getWindow().getDecorView();

        orderDao = DaoProvider.getOrdersDao();

        firstPartBuffer = new StringBuffer();
        secondPartBuffer = new StringBuffer();
        currentMode = "one";
        currentStep = "one";
        orderSource = "0";

        initialized = true;
        token = SpUtils.getString("token");

        routeName = getIntent().getStringExtra("name");
        toPage = getIntent().getStringExtra("toPage");
        tvNameRoad.setText(routeName);

        if (toPage.equals("1")) {
            routeDialogPending = false;
            // Seeding the buffer means later keys append to the restored text and delete removes
            // from it, instead of starting from empty.
            firstPartBuffer.append(getIntent().getStringExtra("chooseAddr"));
            firstId = getIntent().getStringExtra("firstId");
            secondId = getIntent().getStringExtra("secondId");
            String psMoney = getIntent().getStringExtra("psMoney");
            tvSendPrice.setText(psMoney);
            tvNameOne.setText(getIntent().getStringExtra("roadNo"));
            tvNameTwo.setText(getIntent().getStringExtra("chooseAddr"));

            ivOrderNo.setVisibility(View.GONE);
            ivNameTwo.setVisibility(View.VISIBLE);
        } else {
            routeDialogPending = true;
        }
        loadPendingCount();
        refreshErrorCount();
        loadRoutes();
    }

    /**
     * Requests the number of pending orders; the "one" branch of onResponse updates the badge.
     */
    private void loadPendingCount() {
        HashMap<String, okhttp3.RequestBody> fileToUpload = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sysCustomer", "o2o-sample");
        presenter.request(params, "", "one", fileToUpload);
    }

    /**
     * These four hold the values of the latest upload attempt, and saveLocalOrder stores exactly
     * these if that attempt fails.
     */
    private String roadNo;
    private String chooseAddr;
    private String sourceNo;
    private String weight;

    private OrdersDao orderDao;
    /**
     * Holds the latest full read of the local table and is used only for its size.
     */
    private List<Orders> errorOrders;

    /**
     * Called from onActivityResult once a photo path exists. A blank road number stops the upload.
     * A blank order number or address code becomes "". The weight is the label without its
     * two-character unit, so "2公斤" is sent as "2". The photo is compressed before it is attached.
     */
    private void uploadSchoolOrder() {
        roadNo = tvNameOne.getText().toString();
        chooseAddr = tvNameTwo.getText().toString();
        sourceNo = tvOrderNo.getText().toString();
        String weightValue = tvZhongLiang.getText().toString();

        if (StringUtils.isBlank(roadNo)) {
            ToastUtils.show(context, "必填项不能为空");
            return;
        }

        if (StringUtils.isBlank(sourceNo)) {
            sourceNo = "";
        }

        weight = weightValue.substring(0, weightValue.length() - 2);

        if (StringUtils.isBlank(chooseAddr)) {
            chooseAddr = "";
        }

        Map<String, RequestBody> fileToUpload = new HashMap();
        // 获取照片文件
        File file = new File(imagePath);
        // 压缩照片
        File compressedFile = CompressHelper.getDefault(this)
                .compressToFile(file);

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/jpeg"), compressedFile);
        fileToUpload.put("image\"; filename=\"" + compressedFile.getName(), requestFile);

        Map<String, String> params = new HashMap<>();
        // 向数据集合中放入数据
        params.put("token", token);
        params.put("sysCustomer", "o2o-sample");
        params.put("firstId", firstId);
        params.put("secondId", secondId);
        params.put("chooseAddr", chooseAddr);
        params.put("roadNo", roadNo);
        params.put("orderSource", orderSource);
        params.put("sourceNo", sourceNo);
        params.put("weight", weight);
        presenter.request(params, "", "sendSchool", fileToUpload);
    }

    /**
     * Builds the order from the values stored by the latest upload attempt, including the photo
     * path, so it can be sent again later. A readable address is composed from the parts; for
     * route "A", road "12" and code "3" it is "A 12弄/号 3区/栋". After the insert the error badge is
     * refreshed.
     */
    private void saveLocalOrder() {
        Orders orders = new Orders();
        orders.setOneOrderId(firstId);
        orders.setTwoOrderId(secondId);
        orders.setChooseAddr(chooseAddr);
        orders.setRoadNo(roadNo);
        orders.setImageUrl(imagePath);
        orders.setOrderSource(orderSource);
        orders.setSourceNo(sourceNo);
        orders.setOrderWeight(weight);
        orders.setSendType("school");
        orders.setThirdName("");

        String address = routeName + " " + roadNo + "弄/号 " + chooseAddr + "区/栋";
        orders.setAddressNew(address);

        orderDao.insert(orders);
        refreshErrorCount();
    }

    /**
     * Path of the photo returned by the camera screen, used by the upload and by a saved order.
     */
    private String imagePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a camera result with the camera screen's own result code counts, and an empty path
        // does not start an upload.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == CameraSendActivity.RESULT_CAMERA) {
            imagePath = CameraSendActivity.getResultPath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                uploadSchoolOrder();
            }
        }
    }

    /**
     * Request code that onActivityResult matches for the camera screen.
     */
    private static final int REQUEST_CODE_CAMERA = 19;

    /**
     * When the camera permission is not granted yet, this call only asks for it, with request code
     * 18, and does not open the camera.
     */
    private void openCameraWithPermission(int type) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
        } else {
            CameraSendActivity.startForResult(this, type);
        }
    }

    /**
     * Reloads every locally saved order and shows the count on the error badge, or hides the badge
     * when there are none. It runs at start, after each local save, and in onRestart.
     */
    private void refreshErrorCount() {
        errorOrders = orderDao.loadAll();
        if (errorOrders.size() > 0) {
            flError.setVisibility(View.VISIBLE);
            tvErrorNum.setText("" + errorOrders.size());
        } else {
            flError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity comes back after being stopped, so the badge is
        // refreshed when the user returns from another screen.
        refreshErrorCount();
    }

    /**
     * Flies a copy image from the given view to the center of flDaiJie for 800 ms, then pulses
     * flDaiJie to 1.2 times its size and back over 400 ms. Window coordinates work directly
     * because the image is added to the decor view, whose origin is the window origin.
     */
    private void playFlyAnimation(View view) {
        int[] viewLocation = new int[2];
        int[] carLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        flDaiJie.getLocationInWindow(carLocation);
        PointF startF = new PointF();
        PointF endF = new PointF();
        PointF controllF = new PointF();
        startF.x = viewLocation[0];
        startF.y = viewLocation[1];
        // Integer halves center the image on the target. For example, with the target at x 600 and
        // width 100 and the image 40 wide: 600 + 50 - 20 = 630.
        endF.x = carLocation[0] + flDaiJie.getWidth() / 2 - view.getWidth() / 2;
        endF.y = carLocation[1] + flDaiJie.getHeight() / 2 - view.getHeight() / 2;
        // The control point handed to PointFEvaluator takes the end's x and the start's y, which
        // bends the path away from a straight line.
        controllF.x = endF.x;
        controllF.y = startF.y;
        final ImageView flyImageView = new ImageView(this);
        rootView.addView(flyImageView);
        flyImageView.setImageResource(R.drawable.fei_logo);
        // The layout params exist only after addView, which is why the size is set after the image
        // is added.
        flyImageView.getLayoutParams().width = view.getMeasuredWidth();
        flyImageView.getLayoutParams().height = view.getMeasuredHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointFEvaluator(controllF), startF, endF);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                flyImageView.setX(pointF.x);
                flyImageView.setY(pointF.y);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The temporary image is removed before the pulse starts, so each run leaves no
                // extra view in the decor view.
                rootView.removeView(flyImageView);
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(flDaiJie, "scaleX", 1.0f, 1.2f, 1.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(flDaiJie, "scaleY", 1.0f, 1.2f, 1.0f);
                animatorSet.play(scaleX).with(scaleY);
                animatorSet.setDuration(400);
                animatorSet.start();
            }
        });
        valueAnimator.setDuration(800);
        valueAnimator.start();
    }


}
