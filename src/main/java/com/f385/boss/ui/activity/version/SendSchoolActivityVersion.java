/*
 * Runs a keypad-driven screen for entering a route's road number, a second address part and an
 * optional platform order number, then sends a photographed parcel with that data to the server.
 * Three StringBuffers back the three text fields, and the pair inputTarget/stage decides which
 * buffer the on-screen keys write to and delete from. Typing a road number fires a road lookup
 * through the presenter, and all replies come back through onResponse keyed by a type tag. The
 * camera buttons start a chain of lookup, station check, camera, upload, and a failed upload is
 * stored in the local orders table, whose count drives the error badge.
 */
package com.f385.boss.ui.activity.version;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import event.MainTabEvent;
import event.PickAddressEvent;

import com.f385.boss.R;
import com.f385.boss.bean.Orders;
import com.belnerel.db.DaoProvider;
import com.belnerel.db.OrdersDao;
import com.f385.boss.mvp.presenter.SendOrderPresenter;
import com.app.boss.ui.activity.CameraSendActivity;
import com.app.boss.ui.activity.MainActivity;
import com.app.boss.ui.activity.OrderSendActivity;
import com.app.boss.ui.activity.ShippingDetailsActivity;
import com.app.boss.ui.activity.ThreeAddressActivity;
import com.app.boss.ui.activity.WalletActivity;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.ConfirmDialog;
import com.app.boss.view.LoadingDialog;
import com.app.boss.view.PointFEvaluator;
import com.app.boss.view.TitleTipDialog;
import com.nanchen.compresshelper.CompressHelper;

import contract.RoadContract;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 校园版下单设置
 */
public class SendSchoolActivityVersion extends MvpActivity<SendOrderPresenter> implements RoadContract.RoadContractView {

    /**
     * Window decor view; the flying logo in animateFlyToTxt is added here and removed when its
     * path ends.
     */
    private ViewGroup rootView;
    /**
     * Read once in onCreate from SpUtils and sent as the token parameter of every presenter
     * request.
     */
    private String token;
    /**
     * Route-side id, filled from the intent, a PickAddressEvent or the routeId of a successful
     * road lookup; sent as firstId on upload.
     */
    private String firstOrderId;
    /**
     * Filled the same way from the lookup's id field; checkStation sends it as stationId, and it
     * goes to ThreeAddressActivity as secondId.
     */
    private String secondOrderId;
    @BindView(R.id.llLaiNo)
    LinearLayout llLaiNo;
    @BindView(R.id.ivNameTwo)
    GifImageView ivNameTwo;
    @BindView(R.id.ivOrderNo)
    GifImageView ivOrderNo;
    @BindView(R.id.ivNameOne)
    GifImageView ivNameOne;
    @BindView(R.id.llNameTwo)
    LinearLayout llNameTwo;
    @BindView(R.id.llNameOne)
    LinearLayout llNameOne;
    @BindView(R.id.flAdd)
    FrameLayout flAdd;
    @BindView(R.id.tvZhongLiang)
    TextView tvZhongLiang;
    @BindView(R.id.flJian)
    FrameLayout flJian;
    @BindView(R.id.rlErrorInto)
    RelativeLayout rlErrorInto;
    @BindView(R.id.tvErrorNum)
    TextView tvErrorNum;
    /**
     * Holds the last loadAll result; only its size is used, for the error badge.
     */
    private List<Orders> orders;
    @BindView(R.id.tvDaiNum)
    TextView tvDaiNum;
    /**
     * Local orders table from DaoProvider; failed uploads are inserted here and counted by
     * refreshOrderCount.
     */
    private OrdersDao orderDb;
    @BindView(R.id.tvNameRoad)
    TextView tvNameRoad;
    @BindView(R.id.tvZero)
    TextView tvZero;//0
    @BindView(R.id.tvOne)
    TextView tvOne;//1
    @BindView(R.id.tvTwo)
    TextView tvTwo;//2
    @BindView(R.id.tvThree)
    TextView tvThree;//3
    @BindView(R.id.tvFour)
    TextView tvFour;//4
    @BindView(R.id.tvFive)
    TextView tvFive;//5
    @BindView(R.id.tvSex)
    TextView tvSex;//6
    @BindView(R.id.tvSeven)
    TextView tvSeven;//7
    @BindView(R.id.tvEight)
    TextView tvEight;//8
    @BindView(R.id.tvNine)
    TextView tvNine;//9
    @BindView(R.id.tvA)
    TextView tvA;//A
    @BindView(R.id.tvB)
    TextView tvB;//B
    @BindView(R.id.tvC)
    TextView tvC;//C
    @BindView(R.id.tvD)
    TextView tvD;//D
    @BindView(R.id.tvE)
    TextView tvE;//E
    @BindView(R.id.tvF)
    TextView tvF;//F
    @BindView(R.id.tvG)
    TextView tvG;//G
    @BindView(R.id.tvH)
    TextView tvH;//H
    @BindView(R.id.tvI)
    TextView tvI;//I
    @BindView(R.id.tvJ)
    TextView tvJ;//J
    @BindView(R.id.tvK)
    TextView tvK;//K
    @BindView(R.id.tvL)
    TextView tvL;//L
    @BindView(R.id.tvM)
    TextView tvM;//M
    @BindView(R.id.tvN)
    TextView tvN;//N
    @BindView(R.id.tvO)
    TextView tvO;//O
    @BindView(R.id.tvP)
    TextView tvP;//P
    @BindView(R.id.tvQ)
    TextView tvQ;//Q
    @BindView(R.id.tvR)
    TextView tvR;//R
    @BindView(R.id.tvS)
    TextView tvS;//S
    @BindView(R.id.tvT)
    TextView tvT;//T
    @BindView(R.id.tvU)
    TextView tvU;//U
    @BindView(R.id.tvV)
    TextView tvV;//V
    @BindView(R.id.tvW)
    TextView tvW;//W
    @BindView(R.id.tvX)
    TextView tvX;//X
    @BindView(R.id.tvY)
    TextView tvY;//Y
    @BindView(R.id.tvZ)
    TextView tvZ;//Z
    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.tvNameOne)
    TextView tvNameOne;
    @BindView(R.id.tvNameTwo)
    TextView tvNameTwo;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tv123)
    TextView tv123;
    @BindView(R.id.tvABC)
    TextView tvABC;
    @BindView(R.id.tvDaiJie)
    TextView tvDaiJie;
    @BindView(R.id.flDaiJie)
    RelativeLayout flDaiJie;
    @BindView(R.id.llShuZi)
    LinearLayout llShuZi;
    @BindView(R.id.llZiMu)
    LinearLayout llZiMu;
    /**
     * Backs tvNameOne, the road number. Keys append to it only while inputTarget is "one", and the
     * text watcher on tvNameOne re-queries the road on each change.
     */
    private StringBuffer roadNameBuffer;
    @BindView(R.id.flZiDel)
    FrameLayout flZiDel;
    @BindView(R.id.flShuDel)
    FrameLayout flShuDel;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.tvAddressThree)
    TextView tvAddressThree;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvSendMoney)
    TextView tvSendMoney;
    @BindView(R.id.tvChaoFan)
    TextView tvChaoFan;
    @BindView(R.id.tvIntoAddress)
    TextView tvIntoAddress;
    @BindView(R.id.ivLaiOne)
    ImageView ivLaiOne;
    @BindView(R.id.ivLaiTwo)
    ImageView ivLaiTwo;
    @BindView(R.id.ivLaiThree)
    ImageView ivLaiThree;
    @BindView(R.id.llIntoJi)
    LinearLayout llIntoJi;
    @BindView(R.id.llOrderNo)
    LinearLayout llOrderNo;
    @BindView(R.id.llOrderNoF)
    LinearLayout llOrderNoF;
    @BindView(R.id.tvGenGai)
    TextView tvGenGai;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvSwitchZiMu)
    TextView tvSwitchZiMu;
    @BindView(R.id.tvSwitchShuZi)
    TextView tvSwitchShuZi;
    @BindView(R.id.tvZiMuCamera)
    TextView tvZiMuCamera;
    @BindView(R.id.tvShuZiCamera)
    TextView tvShuZiCamera;

    private String routeName;
    private String roadNumber;
    private String addressChoice;
    private String weight;
    private String sourceNo;
    /**
     * Backs tvNameTwo; written while inputTarget is "two" and cleared whenever an upstream field
     * changes.
     */
    private StringBuffer nameTwoBuffer;
    /**
     * Backs tvOrderNo, the platform order number; written while inputTarget is "three".
     */
    private StringBuffer orderNoBuffer;
    /**
     * Selects the buffer appendInput writes to: "one", "two" or "three". Nearly every path sets it
     * together with stage to the same value.
     */
    private String inputTarget;
    /**
     * Selects the buffer deleteLastChar edits and drives the one/two toggle in showStageView and
     * the three-step cycle in advanceStage.
     */
    private String stage;
    /**
     * Sent as orderSource; "0" by default and after reset, "1", "2" or "0" from the three platform
     * buttons.
     */
    private String orderSource;
    /**
     * Only when true do the switch buttons call advanceStage, which makes stage "three" reachable
     * from the keyboard.
     */
    private boolean platformSelected;  // 是否选择平台

    /**
     * Held so dismissKnowDialog can close it and re-arm errorShown.
     */
    private TitleTipDialog knowDialog = null;
    private ConfirmDialog rechargeDialog = null;

    /**
     * Asks for the pending-order count with type tag "one"; the reply lands in the STAGE_ONE
     * branch of onResponse because that constant is also "one".
     */
    private void requestOrderCount() {
        Map<String, RequestBody> fileMap = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        map.put(TOKEN_KEY, token);
        map.put(CUSTOMER_KEY, "demo-client");
        presenter.request(map, "", "one", fileMap);
    }

    /**
     * Looks up the road for routeName and the current tvNameOne text; the reply sets the fee, the
     * two ids and distanceExceeded.
     */
    private void requestRoadInfo() {
        Map<String, RequestBody> fileMap = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        map.put(TOKEN_KEY, token);
        map.put(CUSTOMER_KEY, "demo-client");
        map.put(ROUTE_KEY, routeName);
        map.put(ROAD_NUMBER_KEY, tvNameOne.getText().toString());
        presenter.request(map, "", ROAD_INFO_TYPE, fileMap);
    }

    /**
     * Final step of the camera flow, called from onActivityResult once imagePath is set. It
     * compresses the photo and sends the form with type SEND_ROAD_TYPE.
     */
    private void submitSendRoad() {
        roadNumber = tvNameOne.getText().toString();
        addressChoice = tvNameTwo.getText().toString();
        sourceNo = tvOrderNo.getText().toString();
        thirdName = tvAddressThree.getText().toString();
        String weightText = tvZhongLiang.getText().toString();
        // Without a road number nothing is sent and no local copy is saved.
        if (StringUtils.isBlank(roadNumber)) {
            ToastUtils.show(context, NO_ROAD_NUMBER_MESSAGE);
            return;
        }
        // Blank optional fields are normalised to an empty string so the request map and a later
        // local save never carry whitespace-only values.
        if (StringUtils.isBlank(addressChoice)) {
            addressChoice = EMPTY_STRING_VALUE;
        }
        if (StringUtils.isBlank(thirdName)) {
            thirdName = EMPTY_STRING_VALUE;
        }
        if (StringUtils.isBlank(sourceNo)) {
            sourceNo = EMPTY_STRING_VALUE;
        }
        // Strips the two-character KILOGRAM_UNIT suffix, e.g. "3公斤" becomes "3". This relies on
        // the label always ending in that unit, as increaseWeight and decreaseWeight write it.
        weight = weightText.substring(0, weightText.length() - 2);
        Map<String, RequestBody> fileMap = new HashMap<>();
        // The compressed copy is what gets uploaded; saveOrderLocally keeps the uncompressed
        // imagePath.
        File file = new File(imagePath);
        File newFile = CompressHelper.getDefault(this).compressToFile(file);
        RequestBody requestBody = RequestBody.create(MediaType.parse(IMAGE_JPEG_TYPE), newFile);
        // The map key carries a filename clause, so a multipart part built from it is named image
        // with the compressed file's name.
        fileMap.put("image\"; filename=\"" + newFile.getName(), requestBody);
        Map<String, String> map = new HashMap<>();
        map.put(TOKEN_KEY, token);
        map.put(CUSTOMER_KEY, "demo-client");
        map.put(FIRST_ID_KEY, firstOrderId);
        // The address sent is the typed second part followed directly by the tvAddressThree text,
        // e.g. "A" and "x" give "Ax".
        map.put(CHOOSE_ADDRESS_KEY, addressChoice + tvAddressThree.getText().toString());
        map.put(ROAD_NUMBER_KEY, roadNumber);
        map.put(ORDER_SOURCE, orderSource);
        map.put(SOURCE_NO, sourceNo);
        map.put(WEIGHT, weight);
        map.put(THIRD_NAME, thirdName);
        presenter.request(map, "", SEND_ROAD_TYPE, fileMap);
    }

    /**
     * Single click handler for the keypad, mode switches, platform buttons and navigation. Most
     * cases return directly; only cases that break fall through to the field reset at the end.
     */
    @OnClick({R.id.tvZiMuCamera, R.id.tvShuZiCamera, R.id.tvSwitchZiMu, R.id.tvSwitchShuZi, R.id.flShuDel, R.id.tvTwo, R.id.tvFive, R.id.tvSex, R.id.tvNine, R.id.tvC, R.id.tvD, R.id.tvABC, R.id.flZiDel, R.id.rlErrorInto, R.id.tvU, R.id.tvR, R.id.tvK, R.id.tvH, R.id.tvGenGai, R.id.tvI, R.id.tvOne, R.id.tvThree, R.id.tvFour, R.id.tvA, R.id.tvB, R.id.tvE, R.id.tvF, R.id.tvG, R.id.tvIntoAddress, R.id.tvJ, R.id.tvL, R.id.tvM, R.id.tvN, R.id.tvO, R.id.tvP, R.id.tvQ, R.id.tvS, R.id.tvT, R.id.tvV, R.id.tvW, R.id.tvX, R.id.tvY, R.id.tvSeven, R.id.tvEight, R.id.ivLaiOne, R.id.ivLaiTwo, R.id.llNameOne, R.id.llNameTwo, R.id.ivLaiThree, R.id.tvZ, R.id.tvZero, R.id.llOrderNoF, R.id.llIntoJi, R.id.flAdd, R.id.flJian, R.id.tv123, R.id.flDaiJie, R.id.flBack, R.id.action_bar, R.id.action_bar_container, R.id.action_bar_activity_content})
    public void mainEvent(View view) {
        switch (view.getId()) {
            case R.id.tvZiMuCamera:
            case R.id.tvShuZiCamera:
                // Camera mode: saves the road number, clears every field below it and starts the
                // road lookup. A successful lookup then continues the chain in onResponse, and
                // cameraMode stays true because tvNameOne is not changed here.
                cameraMode = true;
                roadNumber = tvNameOne.getText().toString();
                sourceNo = tvOrderNo.getText().toString();
                tvChaoFan.setText("");
                tvNameTwo.setText("");
                tvOrderNo.setText("");
                nameTwoBuffer.setLength(0);
                orderNoBuffer.setLength(0);
                tvAddressThree.setText("");
                // A blank road number stops the chain before any request is made.
                if (StringUtils.isBlank(roadNumber)) {
                    ToastUtils.show(context, "cannot be know");
                    return;
                }
                requestRoadInfo();
                return;
            case R.id.tvSwitchZiMu:
            case R.id.tvSwitchShuZi:
                // With a platform chosen the stage first advances and then toggles. Starting at
                // "one" gives two then one; at "two" gives three, which the toggle leaves alone;
                // at "three" gives one then two. Without a platform it only toggles between one
                // and two.
                if (platformSelected) {
                    advanceStage();
                }
                showStageView();
                return;
            // Letter keys append to the current target and then toggle the stage. Starting at
            // stage "one", "A" goes into the road number and the next letter goes into tvNameTwo.
            case R.id.tvA:
                appendInput("A");
                showStageView();
                return;
            case R.id.tvB:
                appendInput("B");
                showStageView();
                return;
            case R.id.tvC:
                appendInput("C");
                showStageView();
                return;
            case R.id.tvD:
                appendInput("D");
                showStageView();
                return;
            case R.id.tvE:
                appendInput("E");
                showStageView();
                return;
            case R.id.tvF:
                appendInput("F");
                showStageView();
                return;
            case R.id.tvG:
                appendInput("G");
                showStageView();
                return;
            // Opens ThreeAddressActivity with the route and both ids, clearing the downstream
            // fields first; the choice comes back through onPickAddress.
            case R.id.tvIntoAddress:
                roadNumber = tvNameOne.getText().toString();
                Intent mIntent = new Intent(this.context, ThreeAddressActivity.class);
                mIntent.putExtra("type", "1");
                mIntent.putExtra("name", routeName);
                mIntent.putExtra("firstId", firstOrderId);
                mIntent.putExtra("secondId", secondOrderId);
                tvChaoFan.setText("");
                tvNameTwo.setText("");
                tvOrderNo.setText("");
                nameTwoBuffer.setLength(0);
                orderNoBuffer.setLength(0);
                tvAddressThree.setText("");
                startActivity(mIntent);
                return;
            case R.id.tvH:
                appendInput("H");
                showStageView();
                return;
            case R.id.tvI:
                appendInput("I");
                showStageView();
                return;
            case R.id.tvJ:
                appendInput("J");
                showStageView();
                return;
            case R.id.tvK:
                appendInput("K");
                return;
            case R.id.tvL:
                appendInput("L");
                showStageView();
                return;
            case R.id.tvM:
                appendInput("M");
                showStageView();
                return;
            case R.id.tvN:
                appendInput("N");
                showStageView();
                return;
            case R.id.tvO:
                appendInput("O");
                showStageView();
                return;
            case R.id.tvP:
                appendInput("P");
                showStageView();
                return;
            case R.id.tvQ:
                appendInput("Q");
                showStageView();
                return;
            // Adds one to the weight label; flJian does the reverse.
            case R.id.flAdd:
                increaseWeight();
                return;
            // Closes the screen with the slide-down exit animation.
            case R.id.flBack:
                finish();
                overridePendingTransition(0, R.anim.pop_bottom_out);
                return;
            case R.id.tvR:
                appendInput("R");
                showStageView();
                return;
            case R.id.tvS:
                appendInput("S");
                showStageView();
                return;
            case R.id.tvT:
                appendInput("T");
                showStageView();
                return;
            case R.id.tvU:
                appendInput("U");
                showStageView();
                return;
            case R.id.tvV:
                appendInput("V");
                showStageView();
                return;
            case R.id.tvW:
                appendInput("W");
                showStageView();
                return;
            case R.id.tvX:
                appendInput("X");
                showStageView();
                return;
            case R.id.tvY:
                appendInput("Y");
                showStageView();
                return;
            case R.id.tvZ:
                appendInput("Z");
                showStageView();
                return;
            // The three action-bar ids act as backspace keys for one buffer each. This one, when
            // it deletes a character, breaks to the shared reset below instead of returning.
            case R.id.action_bar_container:
                if (roadNameBuffer.length() > 0) {
                    roadNameBuffer.deleteCharAt(roadNameBuffer.length() - 1).toString();
                    tvNameOne.setText(roadNameBuffer.toString());
                    break;
                }
                return;
            case R.id.action_bar:
                if (nameTwoBuffer.length() > 0) {
                    nameTwoBuffer.deleteCharAt(nameTwoBuffer.length() - 1).toString();
                    tvNameTwo.setText(nameTwoBuffer.toString());
                }
                return;
            case R.id.action_bar_activity_content:
                if (orderNoBuffer.length() > 0) {
                    orderNoBuffer.deleteCharAt(orderNoBuffer.length() - 1).toString();
                    tvOrderNo.setText(orderNoBuffer.toString());
                }
                return;
            case R.id.llIntoJi:
                roadNumber = tvNameOne.getText().toString();
                // distanceExceeded starts true and is cleared only by a successful road lookup, so
                // the details screen opens only after one.
                if (!distanceExceeded) {
                    Intent mIntentJi = new Intent(this.context, ShippingDetailsActivity.class);
                    mIntentJi.putExtra("type", "1");
                    mIntentJi.putExtra("roadNo", roadNumber);
                    mIntentJi.putExtra("route", routeName);
                    startActivity(mIntentJi);
                } else {
                    ToastUtils.show(context, StringUtils.isBlank(roadNumber) ? INPUT_ERROR_MESSAGE : OVER_DISTANCE_MESSAGE);
                }
                return;
            // Tapping a field focuses it: both inputTarget and stage point at it, and only its
            // indicator is shown.
            case R.id.llNameOne:
                inputTarget = "one";
                stage = "one";
                ivOrderNo.setVisibility(View.GONE);
                ivNameTwo.setVisibility(View.GONE);
                ivNameOne.setVisibility(View.VISIBLE);
                return;
            case R.id.llNameTwo:
                inputTarget = "two";
                stage = "two";
                ivOrderNo.setVisibility(View.GONE);
                ivNameOne.setVisibility(View.GONE);
                ivNameTwo.setVisibility(View.VISIBLE);
                showStageView();
                return;
            // Digit keys append without toggling the stage, so several digits in a row stay in the
            // same field.
            case R.id.tvZero:
                appendInput("0");
                return;
            // Each platform button marks a platform chosen, stores its source code and logo, swaps
            // the platform row for the order-number row and focuses the order number. The first
            // and third buttons also call showStageView, which leaves stage "three" unchanged.
            case R.id.ivLaiOne:
                platformSelected = true;
                orderSource = "1";
                ivLogo.setImageResource(R.drawable.icon_meituan);
                llLaiNo.setVisibility(View.GONE);
                llOrderNo.setVisibility(View.VISIBLE);
                inputTarget = "three";
                stage = "three";
                ivNameOne.setVisibility(View.GONE);
                ivNameTwo.setVisibility(View.GONE);
                ivOrderNo.setVisibility(View.VISIBLE);
                showStageView();
                return;
            case R.id.ivLaiTwo:
                platformSelected = true;
                orderSource = "2";
                ivLogo.setImageResource(R.drawable.icon_eleme);
                llLaiNo.setVisibility(View.GONE);
                llOrderNo.setVisibility(View.VISIBLE);
                inputTarget = "three";
                stage = "three";
                ivNameOne.setVisibility(View.GONE);
                ivNameTwo.setVisibility(View.GONE);
                ivOrderNo.setVisibility(View.VISIBLE);
                return;
            case R.id.ivLaiThree:
                platformSelected = true;
                orderSource = "0";
                ivLogo.setImageResource(R.drawable.icon_other);
                llLaiNo.setVisibility(View.GONE);
                llOrderNo.setVisibility(View.VISIBLE);
                inputTarget = "three";
                stage = "three";
                ivNameOne.setVisibility(View.GONE);
                ivNameTwo.setVisibility(View.GONE);
                ivOrderNo.setVisibility(View.VISIBLE);
                showStageView();
                return;
            // Undoes the platform choice: source back to "0", platform row shown again, order
            // number cleared, focus back on the road number.
            case R.id.tvGenGai:
                platformSelected = false;
                llOrderNo.setVisibility(View.GONE);
                llLaiNo.setVisibility(View.VISIBLE);
                inputTarget = "one";
                stage = "one";
                orderSource = "0";
                ivOrderNo.setVisibility(View.GONE);
                ivNameTwo.setVisibility(View.GONE);
                ivNameOne.setVisibility(View.VISIBLE);
                tvOrderNo.setText("");
                orderNoBuffer.setLength(0);
                return;
            // Focusing the order-number row also clears it and every other field below the road
            // number.
            case R.id.llOrderNoF:
                inputTarget = "three";
                stage = "three";
                ivNameTwo.setVisibility(View.GONE);
                ivNameOne.setVisibility(View.GONE);
                ivOrderNo.setVisibility(View.VISIBLE);
                tvChaoFan.setText("");
                tvNameTwo.setText("");
                tvOrderNo.setText("");
                nameTwoBuffer.setLength(0);
                orderNoBuffer.setLength(0);
                tvAddressThree.setText("");
                showStageView();
                return;
            case R.id.tvOne:
                appendInput("1");
                return;
            case R.id.tvTwo:
                appendInput("2");
                return;
            case R.id.tvThree:
                appendInput("3");
                return;
            case R.id.tvFour:
                appendInput("4");
                return;
            case R.id.tvFive:
                appendInput("5");
                return;
            case R.id.tvSex:
                appendInput("6");
                return;
            case R.id.tvSeven:
                appendInput("7");
                return;
            case R.id.tvEight:
                appendInput("8");
                return;
            case R.id.tvNine:
                appendInput("9");
                return;
            // Both delete keys edit the buffer picked by stage, not by inputTarget.
            case R.id.flZiDel:
                deleteLastChar();
                return;
            case R.id.flShuDel:
                deleteLastChar();
                return;
            case R.id.rlErrorInto:
                Intent mIntentInto = new Intent(this.context, OrderSendActivity.class);
                startActivity(mIntentInto);
                return;
            case R.id.flJian:
                decreaseWeight();
                return;
            // Swaps the letter pad for the digit pad; tvABC does the reverse and breaks into the
            // shared reset.
            case R.id.tv123:
                llZiMu.setVisibility(View.GONE);
                llShuZi.setVisibility(View.VISIBLE);
                return;
            // Posts a MainTabEvent with "1" before starting MainActivity, so subscribers receive
            // the tab choice as the main screen opens.
            case R.id.flDaiJie:
                MainTabEvent mainTabEvent = new MainTabEvent("1");
                EventBus.getDefault().post(mainTabEvent);
                Intent mIntentTwo = new Intent(context, MainActivity.class);
                startActivity(mIntentTwo);
                return;
            case R.id.tvABC:
                llShuZi.setVisibility(View.GONE);
                llZiMu.setVisibility(View.VISIBLE);
                break;
            default:
                return;
        }
        // Reached only from cases that break; it clears the second address part, the order number,
        // the third address and the ChaoFan text.
        tvChaoFan.setText("");
        tvNameTwo.setText("");
        tvOrderNo.setText("");
        nameTwoBuffer.setLength(0);
        orderNoBuffer.setLength(0);
        tvAddressThree.setText("");
    }

    /**
     * Shown when the station check reports a balance problem. OK dismisses and opens the wallet;
     * cancel clears the entered fields.
     */
    public void showRechargeDialog() {
        rechargeDialog = ConfirmDialog.builder(this).setMessage(NO_MONEY_MESSAGE).setOkButton(RE_CHARGE, view -> {
            if (rechargeDialog != null) {
                rechargeDialog.dismiss();
            }
            startActivity(new Intent(context, WalletActivity.class));
        }).setCancelListener(view -> {
            if (rechargeDialog != null) {
                tvChaoFan.setText("");
                tvNameTwo.setText("");
                tvOrderNo.setText("");
                nameTwoBuffer.setLength(0);
                orderNoBuffer.setLength(0);
                tvAddressThree.setText("");
                rechargeDialog.dismiss();
            }
        }).build().display();
    }

    /**
     * Shows the badge with the local count plus ERROR_ORDER_UNIT, e.g. two rows give "2order";
     * hides it when the table is empty.
     */
    private void refreshOrderCount() {
        orders = orderDb.loadAll();
        if (orders.size() > 0) {
            rlErrorInto.setVisibility(View.VISIBLE);
            tvErrorNum.setText(orders.size() + ERROR_ORDER_UNIT);
        } else {
            rlErrorInto.setVisibility(View.GONE);
        }
    }

    /**
     * When CAMERA is not granted it only requests it with code 18; the camera is started in this
     * method only when the permission is already held.
     */
    private void openCamera(int actionCode) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    18);
        } else {
            CameraSendActivity.startForResult(this, actionCode);
        }
    }

    /**
     * Stores the attempted upload with the values captured by submitSendRoad. The address is
     * route, space, road number, "number ", then both address parts, e.g. "R", "12", "A", "x" give
     * "R 12number Ax".
     */
    private void saveOrderLocally() {
        String address = routeName + " " + roadNumber + "number " + addressChoice + tvAddressThree.getText().toString();
        Orders order = new Orders();
        order.setOneOrderId(firstOrderId);
        order.setTwoOrderId(secondOrderId);
        order.setChooseAddr(addressChoice);
        order.setRoadNo(roadNumber);
        // Stores the original photo path, not the compressed file that was uploaded.
        order.setImageUrl(imagePath);
        order.setOrderSource(orderSource);
        order.setSourceNo(sourceNo);
        order.setOrderWeight(weight);
        order.setSendType(ROAD_TYPE);
        order.setAddressNew(address);
        order.setThirdName(thirdName);
        orderDb.insert(order);
        refreshOrderCount();
    }

    /**
     * Asks with type IF_TYPE whether the station picked by the road lookup can take the order; the
     * reply decides between the camera and the recharge dialog.
     */
    private void checkStation() {
        Map<String, RequestBody> fileMap = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        map.put(TOKEN_KEY, token);
        map.put(CUSTOMER_KEY, "demo-client");
        map.put(STATION_ID_KEY, secondOrderId);
        presenter.request(map, "", IF_TYPE, fileMap);
    }

    /**
     * Time of the last call that isClickAllowed let through; starts at 0, so the first call
     * passes.
     */
    private long lastClickTime;

    /**
     * Lets one call through per three seconds, e.g. calls at 10000 ms and 12000 ms give true and
     * false. A negative delta, from a clock set back, is allowed and resets the timer.
     */
    public boolean isClickAllowed() {
        long currentClickTime = System.currentTimeMillis();
        long delta = currentClickTime - lastClickTime;
        if (delta >= 0 && delta <= 3000L) {
            return false;
        }
        lastClickTime = currentClickTime;
        return true;
    }

    @Override
    protected SendOrderPresenter createPresenter() {
        return new SendOrderPresenter(this);
    }

    /**
     * True while a camera-button chain is running; set by the camera cases, cleared by any
     * tvNameOne change and by a successful upload.
     */
    private boolean cameraMode;
    private boolean distanceExceeded;
    /**
     * Path returned by CameraSendActivity; used for the upload and the local copy.
     */
    private String imagePath;
    /**
     * Intent extra; when it equals STATUS_SUCCESS the screen starts pre-filled from the other
     * extras.
     */
    private String toPage;

    /**
     * Acts only on the camera's request and result codes with a non-empty path, then uploads
     * straight away.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CameraSendActivity.REQUEST_CAMERA && resultCode == CameraSendActivity.RESULT_CAMERA) {
            imagePath = CameraSendActivity.getResultPath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                submitSendRoad();
            }
        }
    }

    // Re-queries the road info whenever the road number changes
    class NameTextWatcher implements TextWatcher {

        /**
         * Any typed change to the road number leaves camera mode, so the lookup it fires does not
         * go on to the station check.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            cameraMode = false;
            if (s.length() > 0) {
                requestRoadInfo();
                tvAddressThree.setText("");
            } else {
                tvSendMoney.setText("0.0");
                tvChaoFan.setText("");
                tvNameTwo.setText("");
                tvOrderNo.setText("");
                nameTwoBuffer.setLength(0);
                orderNoBuffer.setLength(0);
                tvAddressThree.setText("");
                showStageView();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Third address part captured by submitSendRoad; blank becomes empty.
     */
    private String thirdName;

    /**
     * Applies an address chosen in ThreeAddressActivity on the main thread. Setting tvNameOne
     * fires the text watcher, which runs a fresh road lookup for the new road number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickAddress(PickAddressEvent pickAddressEvent) {
        firstOrderId = pickAddressEvent.getFirstId();
        secondOrderId = pickAddressEvent.getSecondId();
        tvNameRoad.setText(pickAddressEvent.getRouteName());
        tvNameOne.setText(pickAddressEvent.getRoadNo());
        roadNameBuffer.setLength(0);
        nameTwoBuffer.setLength(0);
        // The buffer is refilled after the text is set, so later key presses continue from the
        // picked road number.
        roadNameBuffer.append(pickAddressEvent.getRoadNo());
        tvAddressThree.setText(pickAddressEvent.getChooseAddr());
        tvOrderNo.setText("");
        orderNoBuffer.setLength(0);
        tvSendMoney.setText(pickAddressEvent.getPsMoney());
        tvChaoFan.setText("");
    }

    /**
     * Resetting errorShown lets the next failed camera lookup show its message again.
     */
    private void dismissKnowDialog(View view) {
        if (knowDialog != null) {
            knowDialog.dismiss();
            errorShown = false;
        }
    }

    /**
     * Shows a server error message with one button that closes it through dismissKnowDialog.
     */
    public void showKnowDialog(String message) {
        knowDialog = TitleTipDialog.builder(this).setTitle("").setTip(message).setPositiveButton(
                KNOW_TEXT, view -> dismissKnowDialog(view)
        ).build().display();
    }

    /**
     * Stops repeated failed camera lookups from stacking dialogs; set when the dialog opens,
     * cleared when it is dismissed.
     */
    private boolean errorShown;

    public void setJianActive() {
        flJian.setBackgroundResource(R.drawable.iz_jian_f);
    }

    public void setJianInactive() {
        flJian.setBackgroundResource(R.drawable.iz_jian);
    }

    /**
     * Parses the label without its two-character unit and adds one, e.g. "3公斤" becomes "4公斤"; it
     * also sets flJian to the iz_jian background.
     */
    private synchronized void increaseWeight() {
        setJianInactive();
        String zhongLiangOld = tvZhongLiang.getText().toString();
        String zhongLiangNew = zhongLiangOld.substring(0, zhongLiangOld.length() - 2);
        int currentWeight = parseWeight(zhongLiangNew);
        tvZhongLiang.setText(currentWeight + 1 + KILOGRAM_UNIT);
    }

    /**
     * Lowers the weight by KILO_RESET only while it is above 1, so it never goes below 1. Reaching
     * exactly 1, e.g. from "2公斤", switches flJian to the iz_jian_f background.
     */
    private synchronized void decreaseWeight() {
        String zhongLiangOld = tvZhongLiang.getText().toString();
        String zhongLiangNew = zhongLiangOld.substring(0, zhongLiangOld.length() - 2);
        if (parseWeight(zhongLiangNew) > KILO_RESET) {
            int lighterWeight = parseWeight(zhongLiangNew) - KILO_RESET;
            if (lighterWeight == 1) {
                setJianActive();
            }
            tvZhongLiang.setText(lighterWeight + KILOGRAM_UNIT);
        }
    }

    /**
     * Flies a logo copy from the given view to the centre of tvDaiJie over 800 ms, then pulses
     * tvDaiJie to 1.2 scale and back over 400 ms.
     */
    private void animateFlyToTxt(final View view) {
        final PointF startPosition = new PointF();
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        int[] loc2 = new int[2];
        tvDaiJie.getLocationInWindow(loc2);
        final PointF endPosition = new PointF();
        PointF controlPosition = new PointF();
        startPosition.x = loc[0];
        startPosition.y = loc[1];
        // Centres the moving view on tvDaiJie: a tvDaiJie at x 300 and width 100 with a 40-wide
        // view gives 300 + 50 - 20 = 330.
        endPosition.x = loc2[0] + tvDaiJie.getWidth() / 2 - view.getWidth() / 2;
        endPosition.y = loc2[1] + tvDaiJie.getHeight() / 2 - view.getHeight() / 2;
        // The control point takes the end's x and the start's y and is handed to PointFEvaluator
        // to shape the path between start and end.
        controlPosition.x = endPosition.x;
        controlPosition.y = startPosition.y;
        ImageView imageView = new ImageView(this);
        // The copy goes into the decor view so it can cross layouts; it is sized from the source
        // view's measured size.
        rootView.addView(imageView);
        imageView.setImageResource(R.drawable.fei_logo);
        imageView.getLayoutParams().width = view.getMeasuredWidth();
        imageView.getLayoutParams().height = view.getMeasuredHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointFEvaluator(controlPosition),
                startPosition, endPosition);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                PointF pointF = (PointF) valueAnimator.getAnimatedValue();
                imageView.setX(pointF.x);
                imageView.setY(pointF.y);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The copy is removed before the pulse starts, so each send leaves no extra view
                // behind.
                rootView.removeView(imageView);
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator scaleX =
                        ObjectAnimator.ofFloat(tvDaiJie, SCALE_X_PROPERTY, 1.0F, 1.2F, 1.0F);
                ObjectAnimator scaleY =
                        ObjectAnimator.ofFloat(tvDaiJie, SCALE_Y_PROPERTY, 1.0F, 1.2F, 1.0F);
                set.play(scaleX).with(scaleY);
                set.setDuration(400L);
                set.start();
            }
        });
        valueAnimator.setDuration(800L);
        valueAnimator.start();
    }

    /**
     * Sets up the buffers, token and route, registers for events, optionally pre-fills from the
     * intent, resets focus to the road number and asks for counts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_road_new);
        // The decor view is cast to ViewGroup so animateFlyToTxt can add and remove views on it.
        rootView = (ViewGroup) getWindow().getDecorView();
        orderDb = DaoProvider.getOrdersDao();
        roadNameBuffer = new StringBuffer();
        nameTwoBuffer = new StringBuffer();
        orderNoBuffer = new StringBuffer();
        firstOrderId = "";
        secondOrderId = "";
        token = SpUtils.getString(TOKEN_KEY);
        routeName = getIntent().getStringExtra(NAME_KEY);
        tvNameRoad.setText(routeName);
        // The check keeps a second register call from being made; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toPage = getIntent().getStringExtra(TO_PAGE_KEY);
        // The pre-fill path sets the road number buffer and text, both ids, the fee and the third
        // address from the intent extras.
        if (toPage.equals(STATUS_SUCCESS)) {
            roadNameBuffer.append(getIntent().getStringExtra(ROAD_NUMBER_KEY));
            firstOrderId = getIntent().getStringExtra(FIRST_ID_KEY);
            secondOrderId = getIntent().getStringExtra(SECOND_ID_KEY);
            String money = getIntent().getStringExtra(MY_MONEY_KEY);
            tvSendMoney.setText(money);
            tvNameOne.setText(getIntent().getStringExtra(ROAD_NUMBER_KEY));
            tvAddressThree.setText(getIntent().getStringExtra(CHOOSE_ADDRESS_KEY));
            ivOrderNo.setVisibility(View.GONE);
            ivNameTwo.setVisibility(View.GONE);
            ivNameOne.setVisibility(View.VISIBLE);
        }
        // Starts as exceeded, so the details screen stays closed until a road lookup succeeds.
        distanceExceeded = true;
        inputTarget = "one";
        stage = "one";
        orderSource = "0";
        requestOrderCount();
        refreshOrderCount();
        // Added last, so the pre-fill above does not fire a road lookup.
        tvNameOne.addTextChangedListener(new NameTextWatcher());
    }

    /**
     * Integer.parseInt throws NumberFormatException for text that is not a whole number.
     */
    public int parseWeight(String zhongLiangNew) {
        return Integer.parseInt(zhongLiangNew);
    }

    /**
     * Cycles stage one, two, three, one. Entering three also clears the second address, the order
     * number and the third address.
     */
    public void advanceStage() {
        if (stage.equals("one")) {
            inputTarget = "two";
            stage = "two";
            ivOrderNo.setVisibility(View.GONE);
            ivNameOne.setVisibility(View.GONE);
            ivNameTwo.setVisibility(View.VISIBLE);
        } else if (stage.equals("two")) {
            inputTarget = "three";
            stage = "three";
            ivNameTwo.setVisibility(View.GONE);
            ivNameOne.setVisibility(View.GONE);
            ivOrderNo.setVisibility(View.VISIBLE);
            tvChaoFan.setText("");
            tvNameTwo.setText("");
            tvOrderNo.setText("");
            nameTwoBuffer.setLength(0);
            orderNoBuffer.setLength(0);
            tvAddressThree.setText("");
        } else if (stage.equals("three")) {
            inputTarget = "one";
            stage = "one";
            ivOrderNo.setVisibility(View.GONE);
            ivNameTwo.setVisibility(View.GONE);
            ivNameOne.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unregisters so the bus holds no reference to the closed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returning from another screen recounts the local rows, e.g. after OrderSendActivity.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshOrderCount();
    }

    /**
     * Only the upload shows the loading dialog; lookups and checks run without it.
     */
    @Override
    public void showLoading(String type) {
        if (type.equals(SEND_ROAD_TYPE)) {
            LoadingDialog.getInstance().show(context, "");
        }
    }

    @Override
    public void hideLoading(String type) {
        if (type.equals(SEND_ROAD_TYPE)) {
            LoadingDialog.getInstance().dismiss();
        }
    }

    @Override
    public void onEmpty(String type) {

    }

    /**
     * Dispatches each reply by its type tag; the branches are independent, and each one catches
     * JSONException and only logs it.
     */
    @Override
    public void onResponse(String data, String type) {
        Log.i("--ww--", data + "--" + type);
        // The road lookup reply sets distanceExceeded, the fee, the ids and, in camera mode, the
        // next step.
        if (type.equals(ROAD_INFO_TYPE)) {
            try {
                JSONObject obj = new JSONObject(data);
                String status = obj.getString(STATUS_KEY);
                if (status.equals(STATUS_SUCCESS)) {
                    distanceExceeded = false;
                    String data1 = obj.getString(DATA_KEY);
                    if (!StringUtils.isBlank(data1)) {
                        if (!data1.equals(EMPTY_JSON_MESSAGE)) {
                            String money = obj.getJSONObject(DATA_KEY).getString(MY_MONEY_KEY);
                            // With no road number typed the fee shows "0.0", even when the reply
                            // carries one.
                            if (roadNameBuffer.toString().length() == 0) {
                                tvSendMoney.setText(MONEY_DEFAULT_VALUE);
                            } else {
                                tvSendMoney.setText(money);
                            }
                            tvChaoFan.setText("");
                            firstOrderId = obj.getJSONObject(DATA_KEY).getString(ROUTE_ID_KEY);
                            secondOrderId = obj.getJSONObject(DATA_KEY).getString(ID_KEY);
                            // Camera flow, step two. A successful road lookup started from a
                            // camera button goes on to checkStation. That leads to the IF_TYPE
                            // reply, then openCamera(COMPANY_INFO_TYPE), then onActivityResult, then
                            // submitSendRoad.
                            if(cameraMode){
                                checkStation();
                            }
                        }
                    }
                } else {
                    // Failure path: in camera mode show the server error once; otherwise show the
                    // over-distance text, or clear it when no road number is typed.
                    distanceExceeded = true;
                    if (cameraMode) {
                        // Clears the fields below the road number before showing the message.
                        if (!errorShown) {
                            errorShown = true;
                            tvChaoFan.setText("");
                            tvNameTwo.setText("");
                            tvOrderNo.setText("");
                            nameTwoBuffer.setLength(0);
                            orderNoBuffer.setLength(0);
                            tvAddressThree.setText("");
                            showKnowDialog(obj.getString(ERROR_KEY));
                        }
                    } else {
                        // An empty road number also resets the fee, so a cleared field does not
                        // keep the last fee.
                        if (roadNameBuffer.toString().length() == 0) {
                            tvSendMoney.setText(MONEY_DEFAULT_VALUE);
                            tvChaoFan.setText("");
                        } else {
                            tvChaoFan.setText(OVER_DISTANCE_MESSAGE_CONTENT);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Station check reply: data "1" opens the camera, any other data asks the user to
        // recharge, and a non-success status shows the error.
        if (type.equals(IF_TYPE)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String status = jsonObject.getString(STATUS_KEY);
                if (status.equals(STATUS_SUCCESS)) {
                    String isIf = jsonObject.getString(DATA_KEY);
                    if (isIf.equals(STATUS_SUCCESS)) {
                        // The three-second gate keeps repeated successes from opening the camera
                        // twice.
                        if (isClickAllowed()) {
                            openCamera(CameraSendActivity.COMPANY_INFO_TYPE);
                        }
                    } else {
                        showRechargeDialog();
                    }
                } else {
                    ToastUtils.show(context, jsonObject.getString(ERROR_KEY));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Upload reply: success resets the whole form and plays the fly animation; a non-success
        // status keeps a local copy.
        if (type.equals(SEND_ROAD_TYPE)) {
            try {
                JSONObject obj = new JSONObject(data);
                if (obj.getString(STATUS_KEY).equals(STATUS_SUCCESS)) {
                    cameraMode = false;
                    roadNameBuffer.setLength(0);
                    nameTwoBuffer.setLength(0);
                    orderNoBuffer.setLength(0);
                    roadNumber = EMPTY_STRING_VALUE;
                    addressChoice = EMPTY_STRING_VALUE;
                    sourceNo = EMPTY_STRING_VALUE;
                    // Clearing tvNameOne fires the text watcher, which toggles stage; the
                    // assignments below then force stage back to "one".
                    tvNameOne.setText(EMPTY_STRING_VALUE);
                    tvNameTwo.setText(EMPTY_STRING_VALUE);
                    tvOrderNo.setText(EMPTY_STRING_VALUE);
                    tvSendMoney.setText(MONEY_DEFAULT_VALUE);
                    tvChaoFan.setText(EMPTY_STRING_VALUE);
                    tvAddressThree.setText(EMPTY_STRING_VALUE);
                    inputTarget = "one";
                    stage = "one";
                    orderSource = "0";
                    ivOrderNo.setVisibility(View.GONE);
                    ivNameTwo.setVisibility(View.GONE);
                    ivNameOne.setVisibility(View.VISIBLE);
                    platformSelected = false;
                    llOrderNo.setVisibility(View.GONE);
                    llLaiNo.setVisibility(View.VISIBLE);
                    // The flight starts from ivTop and ends on tvDaiJie, whose count is then
                    // refreshed.
                    animateFlyToTxt(ivTop);
                    requestOrderCount();
                } else {
                    ToastUtils.show(context, obj.getString(ERROR_KEY));
                    // The server's error is shown and the attempt is stored for the error badge.
                    saveOrderLocally();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // An unreadable reply is also treated as a failed upload and stored locally.
                saveOrderLocally();
            }
        }
        // Count reply for the request tagged "one" by requestOrderCount.
        if (type.equals(STAGE_ONE)) {
            try {
                JSONObject obj = new JSONObject(data);
                if (obj.getString(STATUS_KEY).equals(STATUS_SUCCESS)) {
                    String number = obj.getString(SIZE_KEY);
                    // ZERO_COUNT is "0". The badge shows only a numeric count other than "0", so
                    // zero or a non-numeric size hides it.
                    if (StringUtils.isNumeric(number) && !number.equals(ZERO_COUNT)) {
                        tvDaiNum.setText(number);
                        tvDaiNum.setVisibility(View.VISIBLE);
                    } else {
                        tvDaiNum.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ToastUtils.show(context, obj.getString(ERROR_KEY));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends one key to the buffer named by inputTarget and mirrors it into that field; any other
     * value makes no change.
     */
    public void appendInput(String digit) {
        if (inputTarget.equals("one")) {
            roadNameBuffer.append(digit);
            tvNameOne.setText(roadNameBuffer.toString());
        } else if (inputTarget.equals("two")) {
            nameTwoBuffer.append(digit);
            tvNameTwo.setText(nameTwoBuffer.toString());
        } else if (inputTarget.equals("three")) {
            orderNoBuffer.append(digit);
            tvOrderNo.setText(orderNoBuffer.toString());
        }
    }

    /**
     * Toggles between road number and second address; stage "three" is left unchanged.
     */
    public void showStageView() {
        if (stage.equals("one")) {
            inputTarget = "two";
            stage = "two";
            ivOrderNo.setVisibility(View.GONE);
            ivNameOne.setVisibility(View.GONE);
            ivNameTwo.setVisibility(View.VISIBLE);
        } else if (stage.equals("two")) {
            stage = "one";
            inputTarget = "one";
            ivOrderNo.setVisibility(View.GONE);
            ivNameTwo.setVisibility(View.GONE);
            ivNameOne.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any failure shows its message; a failed upload also closes the loading dialog and is stored
     * locally.
     */
    @Override
    public void onFailure(String message, String type) {
        ToastUtils.show(context, message);
        if (type.equals(SEND_ROAD_TYPE)) {
            LoadingDialog.getInstance().dismiss();
            saveOrderLocally();
        }
    }

    /**
     * Deleting from the road number also clears every field below it, since they depend on the
     * road that was looked up.
     */
    public void deleteLastChar() {
        if (stage.equals("one")) {
            if (roadNameBuffer.length() > 0) {
                roadNameBuffer.deleteCharAt(roadNameBuffer.length() - 1).toString();
                tvNameOne.setText(roadNameBuffer.toString());
                tvChaoFan.setText("");
                tvNameTwo.setText("");
                tvOrderNo.setText("");
                nameTwoBuffer.setLength(0);
                orderNoBuffer.setLength(0);
                tvAddressThree.setText("");
            }
        } else if (stage.equals("two")) {
            if (nameTwoBuffer.length() > 0) {
                nameTwoBuffer.deleteCharAt(nameTwoBuffer.length() - 1).toString();
                tvNameTwo.setText(nameTwoBuffer.toString());
            }
        } else if (stage.equals("three")) {
            if (orderNoBuffer.length() > 0) {
                orderNoBuffer.deleteCharAt(orderNoBuffer.length() - 1).toString();
                tvOrderNo.setText(orderNoBuffer.toString());
                tvChaoFan.setText("");
                tvNameTwo.setText("");
                tvOrderNo.setText("");
                nameTwoBuffer.setLength(0);
                orderNoBuffer.setLength(0);
                tvAddressThree.setText("");
            }
        }
    }

    /**
     * Request keys, reply keys, type tags and display texts shared by the requests and reply
     * handling above.
     */
    public static final String MY_MONEY_KEY = "psMoney";
    public static final String CHOOSE_ADDRESS_KEY = "chooseAddr";
    public static final String MONEY_DEFAULT_VALUE = "0.0";
    public static final String EMPTY_STRING_VALUE = "";
    public static final int STATUS_ZERO_VALUE = 0;
    public static final String INPUT_ERROR_MESSAGE = "input error";
    public static final String OVER_DISTANCE_MESSAGE = "over distance\uff01";
    public static final String NO_ROAD_NUMBER_MESSAGE = "cannot be know";
    public static final String STATUS_KEY = "status";
    public static final String DATA_KEY = "data";
    public static final String EMPTY_JSON_MESSAGE = "{}";
    public static final String ROUTE_ID_KEY = "routeId";
    public static final String ID_KEY = "id";
    public static final String ERROR_KEY = "error";
    public static final String OVER_DISTANCE_MESSAGE_CONTENT = "over distance";
    public static final String IF_TYPE = "if";
    public static final String SIZE_KEY = "size";
    public static final String ROAD_INFO_TYPE = "rone";
    /**
     * Step used by decreaseWeight and also the lowest weight it allows.
     */
    public static final int KILO_RESET = 1;
    public static final String SCALE_X_PROPERTY = "scaleX";
    public static final String SCALE_Y_PROPERTY = "scaleY";
    public static final String ERROR_ORDER_UNIT = "order";
    public static final String IMAGE_JPEG_TYPE = "image/jpeg";
    public static final String ORDER_SOURCE = "orderSource";
    public static final String SOURCE_NO = "sourceNo";
    public static final String WEIGHT = "weight";
    public static final String THIRD_NAME = "thirdName";
    public static final String ROAD_TYPE = "road";
    /**
     * Two characters long, matching the two characters stripped before parsing the weight label.
     */
    public static final String KILOGRAM_UNIT = "公斤";
    public static final String NO_MONEY_MESSAGE = "no enough money";
    public static final String RE_CHARGE = "ro recharge";
    public static final String KNOW_TEXT = "know";
    public static final String STAGE_TWO = "two";
    public static final String STAGE_THREE = "three";
    public static final String STAGE_ONE = "one";
    /**
     * Server success status; also compared with toPage and with the station check's data field.
     */
    public static final String STATUS_SUCCESS = "1";
    public static final String SOURCE_ELEME = "2";
    public static final String ZERO_COUNT = "0";
    public static final String TYPE_KEY = "type";
    public static final String ROAD_NUMBER_KEY = "roadNo";
    public static final String ROUTE_KEY = "route";
    public static final String NAME_KEY = "name";
    public static final String FIRST_ID_KEY = "firstId";
    public static final String SECOND_ID_KEY = "secondId";
    public static final String TO_PAGE_KEY = "toPage";
    public static final String TOKEN_KEY = "token";
    public static final String CUSTOMER_KEY = "customer";
    public static final String STATION_ID_KEY = "stationId";
    public static final String SEND_ROAD_TYPE = "sendRoad";
}
