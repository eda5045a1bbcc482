/*
 * Runs a screen for entering a delivery order by road number. On-screen letter and digit keypads
 * write into one of three slots: the road number, a second name slot, and a source order number.
 * The active slot is tracked by inputTarget and stepState. Each edit of the road number sends a
 * "rone" route query, and its reply sets the price, the range flag and the two ids. A camera press
 * chains that query into a "if" balance check, then the camera screen, then onActivityResult,
 * which submits the order with the photo under SEND_ROAD. Every presenter reply arrives in
 * onResponse and is dispatched by its key string. A failed send is stored through OrdersDao and
 * counted in the error banner.
 */
package com.app.boss.ui.activity;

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

import contract.RoadContract;

import event.MainTabEvent;
import event.PickAddressEvent;

import com.f385.boss.R;
import com.f385.boss.bean.Orders;
import com.belnerel.db.DaoProvider;
import com.belnerel.db.OrdersDao;
import com.f385.boss.mvp.presenter.SendOrderPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.ConfirmDialog;
import com.app.boss.view.LoadingDialog;
import com.app.boss.view.PointFEvaluator;
import com.app.boss.view.TitleTipDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.nanchen.compresshelper.CompressHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * The presenter reports each request through the view callbacks below, tagged with the same key
 * string that the request passed in.
 */
public class SendRoadNewActivity extends MvpActivity<SendOrderPresenter> implements RoadContract.RoadContractView {

    /**
     * Intent extra names. KEY_TOKEN is also the SpUtils key for the stored token and the request
     * parameter name for it.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_ROAD_NO = "roadNo";
    public static final String KEY_ROUTE = "route";
    public static final String KEY_NAME = "name";
    public static final String KEY_FIRST_ID = "firstId";
    public static final String KEY_SECOND_ID = "secondId";
    public static final String KEY_TO_PAGE = "toPage";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_SYS_CUSTOMER = "sysCustomer";
    public static final String KEY_STATION_ID = "stationId";

    /**
     * Slot identifiers shared by inputTarget and stepState: one for the road number, two for the
     * second name slot, three for the order number.
     */
    public static final String STEP_ONE = "one";
    public static final String STEP_TWO = "two";
    public static final String STEP_THREE = "three";

    /**
     * Request key of the order submission. It is the only key that shows the loading dialog and
     * the only one whose failure is saved locally.
     */
    public static final String SEND_ROAD = "sendRoad";
    /**
     * Values sent as the "orderSource" parameter. SOURCE_OTHER is the default at start, after a
     * reset and after tvGenGai.
     */
    public static final String SOURCE_OTHER = "0";
    public static final String SOURCE_MEITUAN = "1";
    public static final String SOURCE_ELEME = "2";

    /**
     * These are copied from the text views by submitSendRoad and the click handlers.
     * saveLocalOrder reads them afterwards, so they hold the values of the last submission.
     */
    private String sourceNo, thirdName, imagePath, orderSource, roadNo, chooseAddr, weight;
    private String firstOrderId, secondOrderId;
    /**
     * Each buffer mirrors one slot's text: the keypad edits the buffer and then copies it into
     * tvNameOne, tvNameTwo or tvOrderNo. Any code that sets those views directly must reset the
     * matching buffer too.
     */
    private StringBuffer nameOneBuffer, nameTwoBuffer, orderNoBuffer;
    private String routeName, stepState;
    /**
     * Starts true and is cleared only by a route reply with status "1". llIntoJi opens the details
     * screen only while it is false.
     */
    private boolean outOfRange;
    /**
     * Set when a source icon is picked. It decides whether the switch keys cycle through all three
     * slots or toggle between the first two.
     */
    private boolean sourceSelected;
    private String token;
    private TitleTipDialog confirmDialog = null;
    private ConfirmDialog rechargeDialog = null;
    private String toPage;

    /**
     * Set by the camera keys. It is cleared by any edit of the road number and by a successful
     * send. While it is set, a route reply goes on to checkStation or shows the route error
     * dialog.
     */
    private boolean pendingCameraSend;
    /**
     * Keeps a second route error dialog from opening over the first. It is reset only by that
     * dialog's button.
     */
    private boolean errorDialogShown;

    /**
     * inputTarget decides where appendDigit writes. stepState decides where deleteLastChar deletes
     * and which slot the switch keys move from. Every assignment in this class sets both to the
     * same value.
     */
    private String inputTarget;

    private long lastClickTime;
    /**
     * The window's decor view, used as the overlay that holds the flying image in flyToDaiJie.
     */
    private ViewGroup rootView;

    /**
     * Local table of orders whose send failed. Its row count drives rlErrorInto.
     */
    private OrdersDao orderDao;
    private List<Orders> pendingOrders;

    @BindView(R.id.flBack)
    FrameLayout flBack;

    @BindView(R.id.tvLeft)
    TextView tvLeft;

    @BindView(R.id.tvIntoAddress)
    TextView tvIntoAddress;

    @BindView(R.id.tvNameRoad)
    TextView tvNameRoad;
    @BindView(R.id.tvSendMoney)
    TextView tvSendMoney;
    @BindView(R.id.tvChaoFan)
    TextView tvChaoFan;
    @BindView(R.id.tvNameOne)
    TextView tvNameOne;
    @BindView(R.id.tvNameTwo)
    TextView tvNameTwo;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;

    @BindView(R.id.tvZhongLiang)
    TextView tvZhongLiang;

    /**
     * Source picker icons. Each one selects an orderSource value and swaps llLaiNo for the order
     * number row llOrderNo.
     */
    @BindView(R.id.ivLaiOne)
    ImageView ivLaiOne;
    @BindView(R.id.ivLaiTwo)
    ImageView ivLaiTwo;
    @BindView(R.id.ivLaiThree)
    ImageView ivLaiThree;

    @BindView(R.id.llLaiNo)
    LinearLayout llLaiNo;
    /**
     * The digit keypad and the letter keypad. tvABC and tv123 show one and hide the other.
     */
    @BindView(R.id.llShuZi)
    LinearLayout llShuZi;
    @BindView(R.id.llZiMu)
    LinearLayout llZiMu;

    @BindView(R.id.llOrderNo)
    LinearLayout llOrderNo;
    @BindView(R.id.ivOrderNo)
    GifImageView ivOrderNo;
    @BindView(R.id.llOrderNoF)
    LinearLayout llOrderNoF;
    @BindView(R.id.tvAddressThree)
    TextView tvAddressThree;

    /**
     * Letter keys A to Z. Each one appends its letter to the active slot.
     */
    @BindView(R.id.tvA)
    TextView tvA;

    @BindView(R.id.tvB)
    TextView tvB;

    @BindView(R.id.tvC)
    TextView tvC;

    @BindView(R.id.tvD)
    TextView tvD;

    @BindView(R.id.tvE)
    TextView tvE;

    @BindView(R.id.tvF)
    TextView tvF;

    @BindView(R.id.tvG)
    TextView tvG;

    @BindView(R.id.tvH)
    TextView tvH;

    @BindView(R.id.tvI)
    TextView tvI;

    @BindView(R.id.tvJ)
    TextView tvJ;

    @BindView(R.id.tvK)
    TextView tvK;

    @BindView(R.id.tvL)
    TextView tvL;

    @BindView(R.id.tvM)
    TextView tvM;

    @BindView(R.id.tvN)
    TextView tvN;

    @BindView(R.id.tvO)
    TextView tvO;

    @BindView(R.id.tvP)
    TextView tvP;

    @BindView(R.id.tvQ)
    TextView tvQ;

    @BindView(R.id.tvR)
    TextView tvR;

    @BindView(R.id.tvS)
    TextView tvS;

    @BindView(R.id.tvT)
    TextView tvT;

    @BindView(R.id.tvU)
    TextView tvU;

    @BindView(R.id.tvV)
    TextView tvV;

    @BindView(R.id.tvW)
    TextView tvW;

    @BindView(R.id.tvX)
    TextView tvX;

    @BindView(R.id.tvY)
    TextView tvY;

    @BindView(R.id.tvZ)
    TextView tvZ;



    /**
     * Digit keys. tvSex enters "6".
     */
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.tvFour)
    TextView tvFour;
    @BindView(R.id.tvFive)
    TextView tvFive;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvSeven)
    TextView tvSeven;
    @BindView(R.id.tvEight)
    TextView tvEight;
    @BindView(R.id.tvNine)
    TextView tvNine;
    @BindView(R.id.tvZero)
    TextView tvZero;

    /**
     * Weight decrease and increase buttons acting on the text of tvZhongLiang.
     */
    @BindView(R.id.flJian)
    FrameLayout flJian;
    @BindView(R.id.flAdd)
    FrameLayout flAdd;

    @BindView(R.id.flZiDel)
    FrameLayout flZiDel;
    @BindView(R.id.flShuDel)
    FrameLayout flShuDel;

    @BindView(R.id.tvABC)
    TextView tvABC;
    @BindView(R.id.tv123)
    TextView tv123;

    /**
     * Slot markers. Each slot change leaves exactly one of ivNameOne, ivNameTwo and ivOrderNo
     * visible.
     */
    @BindView(R.id.ivNameOne)
    GifImageView ivNameOne;
    @BindView(R.id.ivNameTwo)
    GifImageView ivNameTwo;

    @BindView(R.id.llNameOne)
    LinearLayout llNameOne;
    @BindView(R.id.llNameTwo)
    LinearLayout llNameTwo;
    @BindView(R.id.llIntoJi)
    LinearLayout llIntoJi;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.tvGenGai)
    TextView tvGenGai;

    /**
     * Waiting-order badge. tvDaiNum is filled by the "one" reply.
     */
    @BindView(R.id.flDaiJie)
    RelativeLayout flDaiJie;

    @BindView(R.id.tvDaiNum)
    TextView tvDaiNum;

    @BindView(R.id.tvDaiJie)
    TextView tvDaiJie;

    /**
     * Start point of the animation that flies to tvDaiJie after a successful send.
     */
    @BindView(R.id.ivTop)
    ImageView ivTop;

    /**
     * Banner showing how many orders sit in the local table. It is hidden when the table is empty.
     */
    @BindView(R.id.rlErrorInto)
    RelativeLayout rlErrorInto;

    @BindView(R.id.tvErrorNum)
    TextView tvErrorNum;

    @BindView(R.id.tvZiMuCamera)
    TextView tvZiMuCamera;

    @BindView(R.id.tvShuZiCamera)
    TextView tvShuZiCamera;

    @BindView(R.id.tvSwitchZiMu)
    TextView tvSwitchZiMu;
    @BindView(R.id.tvSwitchShuZi)
    TextView tvSwitchShuZi;

    /**
     * Returns true at most once per 3000 ms and updates lastClickTime only when it does. Example:
     * allowed at t=10000, then a call at 12000 gives a gap of 2000 and returns false, while a call
     * at 13001 returns true. A negative gap, after a clock change, is also allowed.
     */
    public boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastClickTime;

        if (timeDiff >= 0 && timeDiff <= 3000) {
            return false;
        } else {
            lastClickTime = currentTime;
            return true;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a camera result carrying CameraSendActivity's own result code is handled. An empty
        // path sends nothing.
        if (requestCode == CameraSendActivity.REQUEST_CAMERA && resultCode == CameraSendActivity.RESULT_CAMERA) {
            imagePath = CameraSendActivity.getResultPath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                // The order is submitted only from here, once a photo exists.
                submitSendRoad();
            }
        }
    }

    @Override
    protected SendOrderPresenter createPresenter() {
        return new SendOrderPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_road_new);

        rootView = (ViewGroup) getWindow().getDecorView();

        orderDao = DaoProvider.getOrdersDao();

        // The buffers and ids must exist before the watcher and any event callback can touch them.
        nameOneBuffer = new StringBuffer();
        nameTwoBuffer = new StringBuffer();
        orderNoBuffer = new StringBuffer();

        firstOrderId = "";
        secondOrderId = "";

        // The token is read once and sent with every request made by this screen.
        token = SpUtils.getString(KEY_TOKEN);
        routeName = getIntent().getStringExtra(KEY_NAME);
        tvNameRoad.setText(routeName);

        // The check avoids registering twice with EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        toPage = getIntent().getStringExtra(KEY_TO_PAGE);
        // With toPage "1", the road number, ids, price and address come from the intent. The
        // watcher is only added at the end of onCreate, so this text does not trigger a route
        // query and outOfRange stays true.
        if (toPage.equals("1")) {
            nameOneBuffer.append(getIntent().getStringExtra(KEY_ROAD_NO));
            firstOrderId = getIntent().getStringExtra(KEY_FIRST_ID);
            secondOrderId = getIntent().getStringExtra(KEY_SECOND_ID);
            String psMoney = getIntent().getStringExtra("psMoney");
            tvSendMoney.setText(psMoney);
            tvNameOne.setText(getIntent().getStringExtra(KEY_ROAD_NO));
            tvAddressThree.setText(getIntent().getStringExtra("chooseAddr"));
            ivOrderNo.setVisibility(View.GONE);
            ivNameTwo.setVisibility(View.GONE);
            ivNameOne.setVisibility(View.VISIBLE);
        }

        // Initial state: out of range, first slot active, default source.
        outOfRange = true;
        inputTarget = STEP_ONE;
        stepState = STEP_ONE;
        orderSource = SOURCE_OTHER;

        // Fetches the server's waiting count and counts the local table.
        loadWaitingCount();
        refreshErrorCount();

        // Added last so the text set above does not fire the watcher.
        tvNameOne.addTextChangedListener(new RoadNameWatcher());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recounts the local table whenever the screen comes back into view.
        refreshErrorCount();
    }

    /**
     * Fills the form from a picked address, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickAddress(PickAddressEvent event) {
        firstOrderId = event.getFirstId();
        secondOrderId = event.getSecondId();
        tvNameRoad.setText(event.getRouteName());
        tvNameOne.setText(event.getRoadNo());
        // Both name buffers are reset so the next keypad input continues from the picked road
        // number.
        nameOneBuffer.setLength(0);
        nameTwoBuffer.setLength(0);
        nameOneBuffer.append(event.getRoadNo());

        tvAddressThree.setText(event.getChooseAddr());
        tvOrderNo.setText("");
        orderNoBuffer.setLength(0);
        tvSendMoney.setText(event.getPsMoney());
        tvChaoFan.setText("");
    }

    @Override
    public void showLoading(String key) {
        // Only the send request shows the loading dialog. hideLoading and onFailure
        // dismiss it for the same key.
        if (key.equals(SEND_ROAD)) {
            LoadingDialog.getInstance().show(context, "");
        }
    }

    @Override
    public void onResponse(String result, String key) {
        // Every reply is logged together with its key.
        Log.i("--66--", result + "--" + key);
        // Route query reply. Status "1" means in range. If the data is blank or "{}", the price
        // and ids are left as they were and a pending camera send goes no further.
        if (key.equals("rone")) {
            try {
                JSONObject resultObject = new JSONObject(result);
                if (resultObject.getString("status").equals("1"))  {
                    outOfRange = false;
                    String data = resultObject.getString("data");
                    if (!StringUtils.isBlank(data) && !data.equals("{}")) {
                        String psMoney = resultObject.getJSONObject("data").getString("psMoney");
                        // Shows 0.0 if the road number was cleared while the query was in flight.
                        if (nameOneBuffer.toString().length() == 0) {
                            tvSendMoney.setText("0.0");
                            tvChaoFan.setText("");
                        } else {
                            tvSendMoney.setText(psMoney);
                            tvChaoFan.setText("");
                        }

                        // routeId becomes firstOrderId and id becomes secondOrderId. checkStation
                        // then sends secondOrderId as stationId.
                        firstOrderId = resultObject.getJSONObject("data").getString("routeId");
                        secondOrderId = resultObject.getJSONObject("data").getString("id");

                        // a camera send was requested: check the balance before opening the camera
                        if (pendingCameraSend) {
                            checkStation();
                        }

                    }

                } else {
                    // Out of range. While a camera send is pending, the server error is shown in a
                    // dialog. Otherwise the out-of-range text appears only if a road number is
                    // still entered.
                    outOfRange = true;
                    if (pendingCameraSend) {
                        if (!errorDialogShown) {
                            errorDialogShown = true;
                            showRouteError(resultObject.getString("error"));
                        }
                    } else if (nameOneBuffer.toString().length() == 0) {
                        tvSendMoney.setText("0.0");
                        tvChaoFan.setText("");
                    } else {
                        tvChaoFan.setText("超出配送范围");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Balance check reply. A data value of "1" opens the camera, with isClickAllowed blocking
        // repeat opens within 3 seconds. Any other value shows the recharge dialog.
        if (key.equals("if")) {
            try {
                JSONObject resultObject = new JSONObject(result);
                if (resultObject.getString("status").equals("1")) {
                    if (resultObject.getString("data").equals("1")) {
                        if (isClickAllowed()) {
                            openCamera(CameraSendActivity.COMPANY_INFO_TYPE);
                        }
                    } else {
                        showInsufficientBalance();
                    }
                } else {
                    ToastUtils.show(context, resultObject.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // On success the whole form returns to its start state: slot one, default source, source
        // picker shown. Clearing tvNameOne also runs the watcher's empty branch. The flying
        // animation and a fresh waiting count follow.
        if (key.equals(SEND_ROAD)) {
            try {
                JSONObject resultObject = new JSONObject(result);
                if (resultObject.getString("status").equals("1")) {
                    pendingCameraSend = false;
                    nameOneBuffer.setLength(0);
                    nameTwoBuffer.setLength(0);
                    orderNoBuffer.setLength(0);
                    roadNo = "";
                    chooseAddr = "";
                    sourceNo = "";
                    tvNameOne.setText("");
                    tvNameTwo.setText("");
                    tvOrderNo.setText("");
                    tvSendMoney.setText("0.0");
                    tvChaoFan.setText("");
                    tvAddressThree.setText("");
                    inputTarget = STEP_ONE;
                    stepState = STEP_ONE;
                    orderSource = SOURCE_OTHER;
                    ivOrderNo.setVisibility(View.GONE);
                    ivNameTwo.setVisibility(View.GONE);
                    ivNameOne.setVisibility(View.VISIBLE);
                    sourceSelected = false;
                    llOrderNo.setVisibility(View.GONE);
                    llLaiNo.setVisibility(View.VISIBLE);
                    flyToDaiJie(ivTop);
                    loadWaitingCount();
                } else {
                    ToastUtils.show(context, resultObject.getString("error"));
                    // A send rejected by the server is kept as a local order, the same as a
                    // network error in onFailure. refreshErrorCount then shows it.
                    saveLocalOrder();
                }
            } catch (JSONException e) {
                // A reply that cannot be parsed is also stored locally.
                e.printStackTrace();
                saveLocalOrder();
            }
        }

        // Waiting-count reply. The badge is hidden for "0" or a non-numeric size, and otherwise
        // shows the size.
        if (key.equals("one")) {
            try {
                JSONObject resultObject = new JSONObject(result);
                if (resultObject.getString("status").equals("1")) {
                    String size = resultObject.getString("size");
                    boolean isNumeric = StringUtils.isNumeric(size);
                    if (isNumeric) {
                        if (size.equals("0")) {
                            tvDaiNum.setVisibility(View.INVISIBLE);
                        } else {
                            tvDaiNum.setText(size);
                            tvDaiNum.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvDaiNum.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ToastUtils.show(context, resultObject.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }



    }

    @Override
    public void hideLoading(String key) {
        if (key.equals(SEND_ROAD)) {
            LoadingDialog.getInstance().dismiss();
        }
    }

    @Override
    public void onFailure(String msg, String key) {
        // Every failure shows its message. Only a failed send also closes the dialog and stores
        // the order.
        ToastUtils.show(context, msg);
        if (key.equals(SEND_ROAD)) {
            LoadingDialog.getInstance().dismiss();
            saveLocalOrder();
        }
    }

    /**
     * Empty replies need no handling on this screen.
     */
    @Override
    public void onEmpty(String s) {

    }

    /**
     * Requests the waiting-order count. It sends only the token and the customer value, with no
     * file parts.
     */
    private void loadWaitingCount() {
        HashMap<String, RequestBody> fileHashMap = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put(KEY_TOKEN, token);
        params.put(KEY_SYS_CUSTOMER, "o2o-example");
        presenter.request(params, "", "one", fileHashMap);
    }

    /**
     * Sends the route name and the current road number text. The reply is handled under "rone".
     */
    private void queryRoute() {
        HashMap<String, RequestBody> fileHashMap = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put(KEY_TOKEN, token);
        params.put(KEY_SYS_CUSTOMER, "o2o-example");
        params.put("route", routeName);
        params.put("roadNo", tvNameOne.getText().toString());
        presenter.request(params, "", "rone", fileHashMap);
    }

    /**
     * Valid only after a route reply has filled secondOrderId. The reply is handled under "if".
     */
    private void checkStation() {
        HashMap<String, RequestBody> fileHashMap = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put(KEY_TOKEN, token);
        params.put(KEY_SYS_CUSTOMER, "o2o-example");
        params.put(KEY_STATION_ID, secondOrderId);
        presenter.request(params, "", "if", fileHashMap);
    }

    /**
     * Reads all slots and requires only the road number. Blank optional fields become "". The
     * photo at imagePath is compressed and attached as a multipart part.
     */
    private void submitSendRoad() {
        roadNo = tvNameOne.getText().toString();
        chooseAddr = tvNameTwo.getText().toString();
        sourceNo = tvOrderNo.getText().toString();
        thirdName = tvAddressThree.getText().toString();
        String weightValue = tvZhongLiang.getText().toString();

        if (StringUtils.isBlank(roadNo)) {
            ToastUtils.show(context, "必填项不能为空");
            return;
        }
        if (StringUtils.isBlank(chooseAddr)) {
            chooseAddr = "";
        }
        if (StringUtils.isBlank(thirdName)) {
            thirdName = "";
        }
        if (StringUtils.isBlank(sourceNo)) {
            sourceNo = "";
        }
        // strip the two-character unit suffix
        weight = weightValue.substring(0, weightValue.length() - 2);
        Map<String, RequestBody> fileHashMap = new HashMap<>();
        File file = new File(imagePath);
        File compressedImageFile = CompressHelper.getDefault(this).compressToFile(file);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), compressedImageFile);
        String filename = compressedImageFile.getName();
        // the part name carries the file name for the multipart upload
        fileHashMap.put("image" + "\"; filename=\"" + filename, requestBody);

        Map<String, String> params = new HashMap<>();
        params.put(KEY_TOKEN, token);
        params.put(KEY_SYS_CUSTOMER, "o2o-example");
        params.put("firstId", firstOrderId);
        // The server receives the second slot joined directly to the third-level address. For
        // example, "12" and "Gate B" give "12Gate B".
        params.put("chooseAddr", chooseAddr + tvAddressThree.getText().toString());
        params.put("roadNo", roadNo);
        params.put("orderSource", orderSource);
        params.put("sourceNo", sourceNo);
        params.put("weight", weight);
        params.put("thirdName", thirdName);
        presenter.request(params, "", SEND_ROAD, fileHashMap);
    }

    /**
     * Every keypad key and screen control is routed through this one handler.
     */
    @OnClick({ R.id.flBack, R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour,R.id.tvSex, R.id.tvFive, R.id.tvSeven, R.id.tvEight, R.id.tvNine,
            R.id.tvZero, R.id.flZiDel, R.id.flShuDel, R.id.tvABC, R.id.tvShuZiCamera, R.id.tv123, R.id.tvZiMuCamera, R.id.tvSwitchShuZi, R.id.tvSwitchZiMu,
            R.id.llNameOne, R.id.llNameTwo, R.id.llOrderNoF, R.id.llIntoJi, R.id.ivLaiOne, R.id.ivLaiTwo, R.id.ivLaiThree, R.id.flJian, R.id.flAdd,
            R.id.flDaiJie, R.id.tvDaiJie, R.id.ivTop, R.id.tvGenGai, R.id.rlErrorInto, R.id.tvA, R.id.tvB, R.id.tvC, R.id.tvD, R.id.tvE, R.id.tvF,
            R.id.tvG, R.id.tvH, R.id.tvI, R.id.tvJ, R.id.tvK, R.id.tvL, R.id.tvM, R.id.tvN, R.id.tvO, R.id.tvP, R.id.tvQ, R.id.tvR, R.id.tvS, R.id.tvT,
            R.id.tvU, R.id.tvV, R.id.tvW, R.id.tvX, R.id.tvY, R.id.tvZ, R.id.tvIntoAddress

    })
    public void mainEvent(View view) {

        switch (view.getId()) {
            case R.id.flBack: {
                // Closes the screen with the slide-out animation instead of the default one.
                finish();
                overridePendingTransition(0, R.anim.pop_bottom_out);
                break;
            }
            case R.id.tvOne: {
                // The digit and letter cases differ only in the character passed to appendDigit.
                appendDigit("1");
                break;
            }
            case R.id.tvTwo: {
                appendDigit("2");
                break;
            }
            case R.id.tvThree: {
                appendDigit("3");
                break;
            }
            case R.id.tvFour: {
                appendDigit("4");
                break;
            }
            case R.id.tvFive: {
                appendDigit("5");
                break;
            }
            case R.id.tvSex: {
                appendDigit("6");
                break;
            }
            case R.id.tvSeven: {
                appendDigit("7");
                break;
            }
            case R.id.tvEight: {
                appendDigit("8");
                break;
            }
            case R.id.tvNine: {
                appendDigit("9");
                break;
            }
            case R.id.tvZero: {
                appendDigit("0");
                break;
            }
            // Both delete keys behave the same, whichever keypad is showing.
            case R.id.flZiDel:
            case R.id.flShuDel: {
                deleteLastChar();
                break;
            }

            case R.id.flJian: {
                decreaseWeight();
                break;
            }

            case R.id.flAdd: {
                increaseWeight();
                break;
            }

            case R.id.tvA: {
                appendDigit("A");
                break;
            }
            case R.id.tvB: {
                appendDigit("B");
                break;
            }
            case R.id.tvC: {
                appendDigit("C");
                break;
            }
            case R.id.tvD: {
                appendDigit("D");
                break;
            }
            case R.id.tvE: {
                appendDigit("E");
                break;
            }
            case R.id.tvF: {
                appendDigit("F");
                break;
            }

            case R.id.tvG: {
                appendDigit("G");
                break;
            }

            case R.id.tvH: {
                appendDigit("H");
                break;
            }

            case R.id.tvI: {
                appendDigit("I");
                break;
            }

            case R.id.tvJ: {
                appendDigit("J");
                break;
            }

            case R.id.tvK: {
                appendDigit("K");
                break;
            }

            case R.id.tvL: {
                appendDigit("L");
                break;
            }

            case R.id.tvM: {
                appendDigit("M");
                break;
            }

            case R.id.tvN: {
                appendDigit("N");
                break;
            }

            case R.id.tvO: {
                appendDigit("O");
                break;
            }

            case R.id.tvP: {
                appendDigit("P");
                break;
            }

            case R.id.tvQ: {
                appendDigit("Q");
                break;
            }

            case R.id.tvR: {
                appendDigit("R");
                break;
            }

            case R.id.tvS: {
                appendDigit("S");
                break;
            }

            case R.id.tvT: {
                appendDigit("T");
                break;
            }

            case R.id.tvU: {
                appendDigit("U");
                break;
            }

            case R.id.tvV: {
                appendDigit("V");
                break;
            }

            case R.id.tvW: {
                appendDigit("W");
                break;
            }

            case R.id.tvX: {
                appendDigit("X");
                break;
            }

            case R.id.tvY: {
                appendDigit("Y");
                break;
            }

            case R.id.tvZ: {
                appendDigit("Z");
                break;
            }

            // Opens the third-level address picker with the current route name and both ids.
            case R.id.tvIntoAddress: {
                roadNo = tvNameOne.getText().toString();

                Intent intent = new Intent(context, ThreeAddressActivity.class);
                intent.putExtra(KEY_TYPE, "1");
                intent.putExtra(KEY_NAME, routeName);
                intent.putExtra(KEY_FIRST_ID, firstOrderId);
                intent.putExtra(KEY_SECOND_ID, secondOrderId);
                startActivity(intent);

                break;
            }

            // Switches between the letter keypad and the digit keypad.
            case R.id.tvABC: {
                llShuZi.setVisibility(View.GONE);
                llZiMu.setVisibility(View.VISIBLE);
                break;
            }

            case R.id.tv123: {
                llShuZi.setVisibility(View.VISIBLE);
                llZiMu.setVisibility(View.GONE);
                break;
            }

            // Picking a source reveals the order number row and moves input to slot three. Only
            // the orderSource value and the logo differ between the three icons.
            case R.id.ivLaiOne: {
                sourceSelected = true;
                orderSource = SOURCE_MEITUAN;
                ivLogo.setImageResource(R.drawable.icon_meituan);
                llLaiNo.setVisibility(View.GONE);
                llOrderNo.setVisibility(View.VISIBLE);
                inputTarget = STEP_THREE;
                stepState = STEP_THREE;
                ivNameOne.setVisibility(View.GONE);
                ivNameTwo.setVisibility(View.GONE);
                ivOrderNo.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.ivLaiTwo: {
                sourceSelected = true;
                orderSource = SOURCE_ELEME;
                ivLogo.setImageResource(R.drawable.icon_eleme);
                llLaiNo.setVisibility(View.GONE);
                llOrderNo.setVisibility(View.VISIBLE);
                inputTarget = STEP_THREE;
                stepState = STEP_THREE;
                ivNameOne.setVisibility(View.GONE);
                ivNameTwo.setVisibility(View.GONE);
                ivOrderNo.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.ivLaiThree: {
                sourceSelected = true;
                orderSource = SOURCE_OTHER;
                ivLogo.setImageResource(R.drawable.icon_other);
                llLaiNo.setVisibility(View.GONE);
                llOrderNo.setVisibility(View.VISIBLE);
                inputTarget = STEP_THREE;
                stepState = STEP_THREE;
                ivNameOne.setVisibility(View.GONE);
                ivNameTwo.setVisibility(View.GONE);
                ivOrderNo.setVisibility(View.VISIBLE);
                break;
            }

            // Tapping a slot makes it the target of both input and delete.
            case R.id.llNameOne: {
                inputTarget = STEP_ONE;
                stepState = STEP_ONE;
                ivOrderNo.setVisibility(View.GONE);
                ivNameTwo.setVisibility(View.GONE);
                ivNameOne.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.llNameTwo: {
                inputTarget = STEP_TWO;
                stepState = STEP_TWO;
                ivOrderNo.setVisibility(View.GONE);
                ivNameOne.setVisibility(View.GONE);
                ivNameTwo.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.llOrderNoF: {
                inputTarget = STEP_THREE;
                stepState = STEP_THREE;
                ivNameTwo.setVisibility(View.GONE);
                ivNameOne.setVisibility(View.GONE);
                ivOrderNo.setVisibility(View.VISIBLE);
                break;
            }

            // Returns to the source picker, restores the default source, and clears the order
            // number text and its buffer.
            case R.id.tvGenGai: {
                sourceSelected = false;
                llOrderNo.setVisibility(View.GONE);
                llLaiNo.setVisibility(View.VISIBLE);
                inputTarget = STEP_ONE;
                stepState = STEP_ONE;
                orderSource = SOURCE_OTHER;
                ivOrderNo.setVisibility(View.GONE);
                ivNameTwo.setVisibility(View.GONE);
                ivNameOne.setVisibility(View.VISIBLE);
                tvOrderNo.setText("");
                orderNoBuffer.setLength(0);
                break;
            }

            case R.id.tvSwitchZiMu:
            case R.id.tvSwitchShuZi: {
                if (sourceSelected) {
                    // Once a source is picked, the order number slot joins the cycle.
                    cycleNameSlots();
                } else {
                    toggleNameSlots();
                }
                break;
            }

            case R.id.rlErrorInto: {
                Intent intent1 = new Intent(context, OrderSendActivity.class);
                startActivity(intent1);
                break;
            }

            case R.id.flDaiJie: {
                // The tab event is posted before MainActivity starts.
                EventBus.getDefault().post(new MainTabEvent("1"));
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.tvShuZiCamera:
            case R.id.tvZiMuCamera: {
                // Starts the chain: a route query, then on success a balance check, then the
                // camera. The flag is set even when the road number is blank.
                pendingCameraSend = true;
                roadNo = tvNameOne.getText().toString();
                sourceNo = tvOrderNo.getText().toString();
                if (StringUtils.isBlank(roadNo)) {
                    ToastUtils.show(context, "必填项不能为空");
                } else {
                    queryRoute();
                }
                break;
            }

            case R.id.llIntoJi: {
                roadNo = tvNameOne.getText().toString();
                // The details screen needs a successful route reply. Otherwise the toast
                // distinguishes an empty road number from one that is out of range.
                if (!outOfRange) {
                    Intent intent = new Intent(context, ShippingDetailsActivity.class);
                    intent.putExtra(KEY_TYPE, "1");
                    intent.putExtra(KEY_ROAD_NO, roadNo);
                    intent.putExtra(KEY_ROUTE, routeName);
                    startActivity(intent);
                } else {
                    if (StringUtils.isBlank(roadNo)) {
                        ToastUtils.show(context, "必填项输入有误！");
                    } else {
                        ToastUtils.show(context, "超出配送范围！");
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Appends to whichever slot inputTarget names, with no length limit. Any other value of
     * inputTarget is ignored.
     */
    public void appendDigit(String digit) {
        if (inputTarget.equals(STEP_ONE)) {
            nameOneBuffer.append(digit);
            tvNameOne.setText(nameOneBuffer.toString());
        } else if (inputTarget.equals(STEP_TWO)) {
            nameTwoBuffer.append(digit);
            tvNameTwo.setText(nameTwoBuffer.toString());
        } else if (inputTarget.equals(STEP_THREE)) {
            orderNoBuffer.append(digit);
            tvOrderNo.setText(orderNoBuffer.toString());
        }
    }

    /**
     * Removes the last character of the slot named by stepState. An empty slot is left unchanged.
     */
    public void deleteLastChar() {
        if (stepState.equals(STEP_ONE)) {
            if (nameOneBuffer.length() > 0) {
                nameOneBuffer.deleteCharAt(nameOneBuffer.length() - 1).toString();
                tvNameOne.setText(nameOneBuffer.toString());
            }
        } else if (stepState.equals(STEP_TWO)) {
            if (nameTwoBuffer.length() > 0) {
                nameTwoBuffer.deleteCharAt(nameTwoBuffer.length() - 1).toString();
                tvNameTwo.setText(nameTwoBuffer.toString());
            }
        } else if (stepState.equals(STEP_THREE)) {
            if (orderNoBuffer.length() > 0) {
                orderNoBuffer.deleteCharAt(orderNoBuffer.length() - 1).toString();
                tvOrderNo.setText(orderNoBuffer.toString());
            }
        }
    }

    /**
     * Swaps between slots one and two. From slot three it does nothing.
     */
    public void toggleNameSlots() {
        if (stepState.equals(STEP_ONE)) {
            inputTarget = STEP_TWO;
            stepState = STEP_TWO;
            ivOrderNo.setVisibility(View.GONE);
            ivNameOne.setVisibility(View.GONE);
            ivNameTwo.setVisibility(View.VISIBLE);
        } else if (stepState.equals(STEP_TWO)) {
            inputTarget = STEP_ONE;
            stepState = STEP_ONE;
            ivOrderNo.setVisibility(View.GONE);
            ivNameTwo.setVisibility(View.GONE);
            ivNameOne.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cycles one, two, three and back to one.
     */
    public void cycleNameSlots() {
        if (stepState.equals(STEP_ONE)) {
            inputTarget = STEP_TWO;
            stepState = STEP_TWO;
            ivOrderNo.setVisibility(View.GONE);
            ivNameOne.setVisibility(View.GONE);
            ivNameTwo.setVisibility(View.VISIBLE);
        } else if (stepState.equals(STEP_TWO)) {
            inputTarget = STEP_THREE;
            stepState = STEP_THREE;
            ivNameTwo.setVisibility(View.GONE);
            ivNameOne.setVisibility(View.GONE);
            ivOrderNo.setVisibility(View.VISIBLE);
        } else if (stepState.equals(STEP_THREE)) {
            inputTarget = STEP_ONE;
            stepState = STEP_ONE;
            ivOrderNo.setVisibility(View.GONE);
            ivNameTwo.setVisibility(View.GONE);
            ivNameOne.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for any text that is not an integer.
     */
    public int parseWeight(String weightStr) {
        return Integer.parseInt(weightStr);
    }

    public void setJianNormal() {
        flJian.setBackgroundResource(R.drawable.iz_jian);
    }

    /**
     * The decrease method applies this drawable when the weight reaches its minimum of 1.
     */
    public void setJianActive() {
        flJian.setBackgroundResource(R.drawable.iz_jian_f);
    }

    /**
     * Example: "2公斤" becomes "3公斤". There is no upper bound, and the minus button gets its normal
     * drawable back.
     */
    private synchronized void increaseWeight() {
        setJianNormal();
        String weightStr = tvZhongLiang.getText().toString();
        String numericStr = weightStr.substring(0, weightStr.length() - 2);
        int value = parseWeight(numericStr);
        tvZhongLiang.setText((value + 1) + "公斤");
    }

    /**
     * Weight never goes below 1. Example: "2公斤" becomes "1公斤" and the minus drawable is swapped.
     * At "1公斤" nothing changes.
     */
    private synchronized void decreaseWeight() {
        String weightStr = tvZhongLiang.getText().toString();
        String numericStr = weightStr.substring(0, weightStr.length() - 2);
        int value = parseWeight(numericStr);
        if (value > 1) {
            value -= 1;
            if (value == 1) {
                setJianActive();
            }
            tvZhongLiang.setText(value + "公斤");
        }
    }

    public void showRouteError(String message) {
        // The dialog is kept in a field so that dismissConfirm can close it.
        confirmDialog = TitleTipDialog.builder(this)
                .setTitle("")
                .setTip(message)
                .setPositiveButton("知道了", v -> dismissConfirm(v))
                .build()
                .display();
    }

    /**
     * Closing the dialog lets a later route error show a new one.
     */
    private void dismissConfirm(View view) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            errorDialogShown = false;
        }
    }

    /**
     * Shown when the balance check returns anything but "1". The OK button leads to
     * WalletActivity.
     */
    public void showInsufficientBalance() {
        rechargeDialog = ConfirmDialog.builder(this)
                .setMessage("您的余额不足，请先充值")
                .setOkButton("去充值", v -> goRecharge(v))
                .setCancelListener(v -> dismissRecharge(v))
                .build()
                .display();
    }

    private void goRecharge(View view) {
        if (rechargeDialog != null) {
            rechargeDialog.dismiss();
        }
        startActivity(new Intent(context, WalletActivity.class));
    }

    private void dismissRecharge(View view) {
        if (rechargeDialog != null) {
            rechargeDialog.dismiss();
        }
    }

    /**
     * Flies a copy of the logo from startView to tvDaiJie, then pulses tvDaiJie. The end point
     * centres the image on tvDaiJie. Example: tvDaiJie at (500,100) sized 80x40 and a 60x60 start
     * view give an end point of (500+40-30, 100+20-30) = (510,90).
     */
    private void flyToDaiJie(View startView) {
        int[] startLocation = new int[2];
        int[] endLocation = new int[2];
        startView.getLocationInWindow(startLocation);
        tvDaiJie.getLocationInWindow(endLocation);

        final PointF startP = new PointF();
        PointF endP = new PointF();
        PointF controlP = new PointF();
        startP.x = startLocation[0];
        startP.y = startLocation[1];
        endP.x = endLocation[0] + tvDaiJie.getWidth() / 2 - startView.getWidth() / 2;
        endP.y = endLocation[1] + tvDaiJie.getHeight() / 2 - startView.getHeight() / 2;
        // The control point sits level with the start and directly above or below the end.
        // PointFEvaluator uses it to compute each step along the curve.
        controlP.x = endP.x;
        controlP.y = startP.y;

        final ImageView movingImg = new ImageView(this);
        // Added to the decor view so it draws above the layout. Window coordinates then serve
        // directly as its x and y.
        rootView.addView(movingImg);
        movingImg.setImageResource(R.drawable.fei_logo);
        movingImg.getLayoutParams().width = startView.getMeasuredWidth();
        movingImg.getLayoutParams().height = startView.getMeasuredHeight();

        ValueAnimator animator = ValueAnimator.ofObject(new PointFEvaluator(controlP), startP, endP);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                movingImg.setX(pointF.x);
                movingImg.setY(pointF.y);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The image is removed once it arrives. tvDaiJie then scales 1 to 1.2 and back to
                // 1 over 400 ms.
                rootView.removeView(movingImg);

                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(tvDaiJie, "scaleX", 1f, 1.2f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(tvDaiJie, "scaleY", 1f, 1.2f, 1f);
                animatorSet.play(scaleX).with(scaleY);
                animatorSet.setDuration(400);
                animatorSet.start();
            }
        });

        // The flight lasts 800 ms.
        animator.setDuration(800);
        animator.start();
    }

    private void refreshErrorCount() {
        // Loads every stored row and shows the count with a unit suffix, for example "2单".
        pendingOrders = orderDao.loadAll();
        if (pendingOrders.size() > 0) {
            rlErrorInto.setVisibility(View.VISIBLE);
            tvErrorNum.setText(pendingOrders.size() + "单");
        } else {
            rlErrorInto.setVisibility(View.GONE);
        }
    }

    private void openCamera(int type) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without camera permission, this call only requests it under code 18 and returns
            // without opening the camera.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
        } else {
            CameraSendActivity.startForResult(this, type);
        }
    }

    /**
     * Stores the last attempted order in the local table and refreshes the banner. The fields come
     * from the last submitSendRoad run. The display address joins the route, road number, second
     * slot and third-level address.
     */
    private void saveLocalOrder() {
        String address = routeName + " " + roadNo + "号 " + chooseAddr + tvAddressThree.getText().toString();

        Orders orders = new Orders();

        orders.setOneOrderId(firstOrderId);
        orders.setTwoOrderId(secondOrderId);
        orders.setChooseAddr(chooseAddr);
        orders.setRoadNo(roadNo);
        orders.setImageUrl(imagePath);
        orders.setOrderSource(orderSource);
        orders.setSourceNo(sourceNo);
        orders.setOrderWeight(weight);
        // Marks the row as a road-number order.
        orders.setSendType("road");
        orders.setAddressNew(address);
        orders.setThirdName(thirdName);

        orderDao.insert(orders);
        refreshErrorCount();
    }



    /**
     * Watches the road number slot and keeps the dependent fields in step with it.
     */
    class RoadNameWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit cancels a pending camera send, so a route reply for the old number cannot
            // open the camera.
            pendingCameraSend = false;
            // Each change to a non-empty road number starts a new route query. The price and ids
            // update only when the "rone" reply arrives.
            if (s.length() > 0) {
                // Each change to a non-empty road number sends a new "rone" route query. Price,
                // range and ids are refreshed only when that reply arrives in onResponse.
                queryRoute();
            } else {
                // Clearing the road number resets the price, the range text, and the second and
                // third slots along with their buffers.
                tvSendMoney.setText("0.0");
                tvChaoFan.setText("");
                tvNameTwo.setText("");
                tvOrderNo.setText("");
                nameTwoBuffer.setLength(0);
                orderNoBuffer.setLength(0);
            }
            // The third-level address is cleared on every change. That is why onPickAddress sets
            // it after the road number.
            tvAddressThree.setText("");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
