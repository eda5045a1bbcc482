/*
 * Runs the order screen's four-tab pager and its top bar. Tab taps and page swipes both go through
 * updateTabStyles, so only the selected label is dark and bold, and EventBus MessageEvents set the
 * badge counts on the first three tabs. initView reads the saved token, version code and username,
 * deletes stored orders when there is no token, shows the pending-order count, and registers the
 * username as a JPush alias through aliasHandler. Presenter replies reach onResponse keyed by tag:
 * "all" stores route data and opens the route screen, and "up" chooses an optional or a forced app
 * update, which downloadApk carries out.
 */
package com.f385.boss.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import event.MessageEvent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.azhon.appupdate.manager.DownloadManager;
import com.f385.boss.R;
import com.f385.boss.adapter.FragmentTabAdapter;
import com.f385.boss.bean.AllBean;
import com.f385.boss.bean.Orders;
import com.belnerel.db.DaoProvider;
import com.belnerel.db.OrdersDao;
import com.f385.boss.mvp.presenter.HomePresenter;
import com.app.boss.ui.activity.LoginActivity;
import com.app.boss.ui.activity.MineActivity;
import com.app.boss.ui.activity.OrderErrorActivity;
import com.app.boss.ui.activity.OrderSendActivity;
import com.app.boss.ui.activity.RoadSchoolActivity;
import com.f385.boss.ui.base.MvpFragment;
import com.f385.boss.utils.AppUtils;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.ChoiceDialog;
import com.app.boss.view.LoadingDialog;
import com.app.boss.view.NoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import contract.OrderContract.OrderView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.azhon.appupdate.config.UpdateConfiguration;

import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.listener.OnButtonClickListener;

public class BottomTabOrderFragment extends MvpFragment<HomePresenter> implements OrderView, OnButtonClickListener, OnDownloadListener {

    private static final int SET_ALIAS_WHAT = 1001;
    public static final String ARGUMENT_KEY = "argument";

    @BindView(R.id.flMine) FrameLayout flMine;
    @BindView(R.id.tabOne) RelativeLayout tabOne;
    @BindView(R.id.tvOne) TextView tvOne;
    @BindView(R.id.tvNumOne) TextView tvNumOne;
    @BindView(R.id.tabTwo) RelativeLayout tabTwo;
    @BindView(R.id.tvTwo) TextView tvTwo;
    @BindView(R.id.tvNumTwo) TextView tvNumTwo;
    @BindView(R.id.tabThree) RelativeLayout tabThree;
    @BindView(R.id.tvThree) TextView tvThree;
    @BindView(R.id.tvNumThree) TextView tvNumThree;
    @BindView(R.id.tabFour) RelativeLayout tabFour;
    @BindView(R.id.tvFour) TextView tvFour;
    @BindView(R.id.tvNumFour) TextView tvNumFour;
    @BindView(R.id.viewPager) NoScrollViewPager mViewPager;
    @BindView(R.id.flRight) FrameLayout flRight;
    @BindView(R.id.ivRight) ImageView ivRight;
    @BindView(R.id.tvSendOrder) TextView tvSendOrder;
    @BindView(R.id.llInto) LinearLayout llInto;
    @BindView(R.id.tvNum) TextView tvNum;

    /**
     * Reloaded from the order DAO by updateOrderCount. Its size is the number shown in tvNum.
     */
    private List<Orders> orders;

    private OrdersDao orderDao;

    /**
     * Read once in initView. requestAllOrders sends it, and a blank value there wipes the stored
     * orders.
     */
    private String token;

    /**
     * Rebuilt on each successful "all" reply. Both lists are cleared first, then routeSns gets
     * each bean's route serial number in the same order as allBeans.
     */
    private final List<String> routeSns = new ArrayList<>();
    private final List<AllBean> allBeans = new ArrayList<>();

    private String username;
    /**
     * Filled from the "up" reply's data object before downloadApk reads them. cachedVersionInfo
     * holds the remote version code last saved under "versionInfo", read once in initView.
     */
    private DownloadManager updateManager;
    private boolean forceUpdate;
    private String localVersionCode, remoteVersionCode, cachedVersionInfo;
    private String downloadPath, fileSize, versionName, versionNote;
    private String isForce;
    /**
     * Holds the last dialog built by showLoginDialog, so logout and cancelDialog can dismiss it
     * when it exists.
     */
    ChoiceDialog dialog = null;

    // Registers the JPush alias carried in the message
    @SuppressLint("HandlerLeak")
    private final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only SET_ALIAS_WHAT messages are handled, and msg.obj must be the alias string. Both
            // initView and the retry in aliasCallback send messages in this form.
            if (msg.what == SET_ALIAS_WHAT) {
                JPushInterface.setAlias(context, (String) msg.obj, aliasCallback);
            }
        }
    };

    /**
     * Gets JPush's result for setAlias. Code 0 records "success" under the "alias" preference,
     * 6002 queues the same alias again, and every other code is only logged.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            Log.i("--55--", code + "----" + alias);

            switch (code) {
                case 0:
                    Log.e("-66--", "TagAliasCallback success");
                    SpUtils.putString("alias", "success");
                    break;
                case 6002:
                    // retry the alias registration after a minute
                    aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(SET_ALIAS_WHAT, alias), 1000 * 60);
                    break;
            }
        }
    };

    /**
     * Dismisses the dialog if there is one, clears the JPush alias with both setAlias and
     * deleteAlias, then opens LoginActivity.
     */
    private void logout(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }

        JPushInterface.setAlias(context, 0, "");
        JPushInterface.deleteAlias(context, 0);

        startActivity(new Intent(context, LoginActivity.class));
    }

    private void cancelDialog(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Stores the argument under ARGUMENT_KEY in the new fragment's arguments bundle.
     */
    public static BottomTabOrderFragment newInstance(String argument) {
        BottomTabOrderFragment fragment = new BottomTabOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARGUMENT_KEY, argument);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs orderDao to be set first, so it runs after initView assigns it. With three saved
     * orders the llInto banner shows "3"; with none the banner is removed from layout with GONE.
     */
    private void updateOrderCount() {
        orders = orderDao.loadAll();
        if (orders.size() > 0) {
            llInto.setVisibility(View.VISIBLE);
            tvNum.setText(orders.size() + "");
        } else {
            llInto.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the presenter for the route list under tag "all". onResponse then parses the reply and,
     * if routes exist, opens RoadSchoolActivity.
     */
    private void requestAllOrders() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("sysCustomer", "sample-customer");
        presenter.request(map, "", "all");
    }

    /**
     * Starts the update download with the fields filled by the "up" reply, and forceUpdate
     * switches on forced upgrade. remoteVersionCode must be an integer string for the version-code
     * step. This fragment is registered as the button and download listener, but those callbacks
     * are empty.
     */
    private void downloadApk() {
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setDialogButtonTextColor(-1)
                .setShowNotification(true)
                .setUsePlatform(true)
                .setShowBgdToast(false)
                .setForcedUpgrade(forceUpdate)
                .setButtonClickListener(this)
                .setOnDownloadListener(this);
        updateManager = DownloadManager.getInstance(context);
        updateManager
                .setApkName("boss.apk")
                .setApkUrl(downloadPath)
                .setSmallIcon(R.drawable.ic_launcher)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(Integer.parseInt(remoteVersionCode))
                .setApkVersionName(versionName)
                .setApkSize(fileSize)
                .setApkDescription(versionNote)
                .download();
    }

    /**
     * Sends the installed version code with tag "up"; onResponse handles the reply.
     */
    private void requestVersionInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("versionCode", localVersionCode);
        presenter.request(map, "", "up");
    }

    // Optional update: only offered once per remote version code
    private void checkUpdate() {
        // A blank cache counts as never offered. With cached "12" and remote "12" it returns with
        // no download; with remote "13" it saves "13" and downloads. The version is saved before
        // downloadApk, so declining the offer still marks it as offered.
        if (!StringUtils.isBlank(cachedVersionInfo)) {
            if (cachedVersionInfo.equals(remoteVersionCode)) {
                return;
            }
            SpUtils.putString("versionInfo", remoteVersionCode);
        } else {
            SpUtils.putString("versionInfo", remoteVersionCode);
        }
        downloadApk();
    }

    /**
     * Adds four child pages in tab order and keeps three pages off screen, so all four stay alive
     * together. A page change calls updateTabStyles with the new index.
     */
    private void initViewPager() {
        mViewPager.setNoScroll(false);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new FragmentTabAdapter.Builder(getChildFragmentManager())
                .addFragment(FragmentOne.newInstance("one"))
                .addFragment(FragmentTwo.newInstance("two"))
                .addFragment(FragmentThree.newInstance("three"))
                .addFragment(FragmentFour.newInstance("four"))
                .build());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Switches without animation. ViewPager fires onPageSelected when the page actually changes,
     * so styles are applied again through the listener.
     */
    public void setCurrentTab(int index) {
        mViewPager.setCurrentItem(index, false);
    }

    /**
     * Runs on the main thread because it changes views. For type "1", "2" or "3", a count of zero
     * hides that badge but keeps its space (INVISIBLE), and any other count shows the number. For
     * example, type "2" with count 5 shows "5" on tvNumTwo. Other types, including a fourth tab,
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        TextView badge;
        switch (event.getType()) {
            case "1":
                if (event.getCount() == 0) {
                    this.tvNumOne.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    this.tvNumOne.setVisibility(View.VISIBLE);
                    badge = tvNumOne;
                }
                break;
            case "2":
                if (event.getCount() == 0) {
                    this.tvNumTwo.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    this.tvNumTwo.setVisibility(View.VISIBLE);
                    badge = tvNumTwo;
                }
                break;
            case "3":
                if (event.getCount() == 0) {
                    this.tvNumThree.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    this.tvNumThree.setVisibility(View.VISIBLE);
                    badge = tvNumThree;
                }
                break;
            default:
                return;
        }
        badge.setText(event.getCount() + "");
    }

    /**
     * Makes the label at index dark (font_333) and fake-bold, and the others light (font_999) and
     * plain. Indexes 0 to 2 fall through to the tvFour reset after the switch. Index 3 styles all
     * four labels itself and returns, and any other index changes nothing.
     */
    public void updateTabStyles(int index) {
        switch (index) {
            case 0:
                tvOne.setTextColor(getResources().getColor(R.color.font_333));
                tvOne.getPaint().setFakeBoldText(true);
                tvTwo.setTextColor(getResources().getColor(R.color.font_999));
                tvTwo.getPaint().setFakeBoldText(false);
                tvThree.setTextColor(getResources().getColor(R.color.font_999));
                tvThree.getPaint().setFakeBoldText(false);
                break;
            case 1:
                tvOne.setTextColor(getResources().getColor(R.color.font_999));
                tvOne.getPaint().setFakeBoldText(false);
                tvTwo.setTextColor(getResources().getColor(R.color.font_333));
                tvTwo.getPaint().setFakeBoldText(true);
                tvThree.setTextColor(getResources().getColor(R.color.font_999));
                tvThree.getPaint().setFakeBoldText(false);
                break;
            case 2:
                tvOne.setTextColor(getResources().getColor(R.color.font_999));
                tvOne.getPaint().setFakeBoldText(false);
                tvTwo.setTextColor(getResources().getColor(R.color.font_999));
                tvTwo.getPaint().setFakeBoldText(false);
                tvThree.setTextColor(getResources().getColor(R.color.font_333));
                tvThree.getPaint().setFakeBoldText(true);
                break;
            case 3:
                tvOne.setTextColor(getResources().getColor(R.color.font_999));
                tvOne.getPaint().setFakeBoldText(false);
                tvTwo.setTextColor(getResources().getColor(R.color.font_999));
                tvTwo.getPaint().setFakeBoldText(false);
                tvThree.setTextColor(getResources().getColor(R.color.font_999));
                tvThree.getPaint().setFakeBoldText(false);
                tvFour.setTextColor(getResources().getColor(R.color.font_333));
                tvFour.getPaint().setFakeBoldText(true);
                return;
            default:
                return;
        }

        tvFour.setTextColor(getResources().getColor(R.color.font_999));
        tvFour.getPaint().setFakeBoldText(false);
    }

    @Override
    public void onNoData(String tag) {

    }

    /**
     * Both tags expect a JSON object with status "1" on success. Otherwise a type of "notLogin"
     * opens the login dialog and any other type shows the error field. A JSONException from bad
     * JSON or a missing key is shown as a toast.
     */
    @Override
    public void onResponse(String response, String tag) {
        Log.i("--66--", response + "--" + tag);
        if (tag.equals("all")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equals("1")) {
                    allBeans.clear();
                    routeSns.clear();

                    String data = jsonObject.getString("data");
                    // A blank or empty data array means there are no routes. Only a toast is
                    // shown, nothing is saved, and both lists stay empty after the clear above.
                    if (StringUtils.isBlank(data) || data.equals("[]")) {
                        ToastUtils.show(context, "目前找不到发单地址");
                    } else {
                        JsonParser parser = new JsonParser();
                        JsonArray array = parser.parse(data).getAsJsonArray();

                        Gson gson = new Gson();
                        for (JsonElement b : array) {
                            AllBean bean = gson.fromJson(b, AllBean.class);
                            allBeans.add(bean);
                        }

                        for (int k = 0; k < allBeans.size(); k++) {
                            routeSns.add(allBeans.get(k).getRouteSn());
                        }

                        // Saves the route serial numbers as a JSON array under "ziStr" and the raw
                        // data under "list" before RoadSchoolActivity opens.
                        String ziStr = new Gson().toJson(routeSns);
                        Log.i("--66--", "---yyy---" + ziStr);
                        SpUtils.putString("ziStr", ziStr);
                        SpUtils.putString("list", data);

                        startActivity(new Intent(context, RoadSchoolActivity.class));
                    }
                } else {
                    if (jsonObject.getString("type").equals("notLogin")) {
                        showLoginDialog();
                    } else {
                        ToastUtils.show(context, jsonObject.getString("error"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(context, e.getMessage());
            }
        }

        if (tag.equals("up")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equals("1")) {
                    isForce = jsonObject.getJSONObject("data").getString("isForce");
                    // isForce "-1" means no update and stops here. "0" goes through checkUpdate's
                    // once-per-version check, and any other value forces the download every time
                    // this reply arrives.
                    if (isForce.equals("-1")) {
                        return;
                    }
                    downloadPath = jsonObject.getJSONObject("data").getString("path");
                    remoteVersionCode = jsonObject.getJSONObject("data").getString("versionCode");
                    versionName = jsonObject.getJSONObject("data").getString("versionName");
                    fileSize = jsonObject.getJSONObject("data").getString("fileSize");
                    versionNote = jsonObject.getJSONObject("data").getString("versionNote");
                    if (isForce.equals("0")) {
                        forceUpdate = false;
                        checkUpdate();
                    } else {
                        forceUpdate = true;
                        downloadApk();
                    }
                } else {
                    if (jsonObject.getString("type").equals("notLogin")) {
                        showLoginDialog();
                    } else {
                        ToastUtils.show(context, jsonObject.getString("error"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(context, e.getMessage());
            }
        }
    }

    /**
     * Closes the shared loading dialog as well as showing the message, so a failed request does
     * not leave it on screen.
     */
    @Override
    public void onError(String message) {
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, message);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void start() {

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
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(View fragmentRootView) {
        localVersionCode = AppUtils.getVersionCode(context) + "";
        cachedVersionInfo = SpUtils.getString("versionInfo");

        orderDao = DaoProvider.getOrdersDao();

        token = SpUtils.getString("token");
        // Without a token the stored orders are deleted before updateOrderCount runs, so the
        // banner stays hidden when logged out.
        if (StringUtils.isBlank(token)) {
            orderDao.deleteAll();
        }

        initViewPager();
        // Bolds the first label at start to match the pager's first page.
        tvOne.getPaint().setFakeBoldText(true);
        updateOrderCount();

        // The check lets initView run again without a second register call, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        username = SpUtils.getString("username");
        Log.i("--88--", username);
        // Sends the username through aliasHandler, the same path the 6002 retry in aliasCallback
        // uses.
        aliasHandler.sendMessage(aliasHandler.obtainMessage(SET_ALIAS_WHAT, username));
        // Push delivery is resumed only if JPush reports it as stopped.
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Handles all eight bound clicks. The top icons open MineActivity or OrderErrorActivity, the
     * tabs restyle and switch pages, tvSendOrder fetches routes, and llInto opens
     * OrderSendActivity.
     */
    @OnClick({R.id.flMine, R.id.flRight, R.id.tabTwo, R.id.tvSendOrder,
            R.id.tabThree, R.id.tabFour, R.id.tabOne, R.id.llInto})
    public void tab4Event(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.flRight:
                intent = new Intent(context, OrderErrorActivity.class);
                startActivity(intent);
                break;
            case R.id.flMine:
                intent = new Intent(context, MineActivity.class);
                startActivity(intent);
                break;
            case R.id.tabOne:
                updateTabStyles(0);
                setCurrentTab(0);
                break;
            case R.id.tabTwo:
                updateTabStyles(1);
                setCurrentTab(1);
                break;
            case R.id.tabThree:
                updateTabStyles(2);
                setCurrentTab(2);
                break;
            case R.id.tabFour:
                updateTabStyles(3);
                setCurrentTab(3);
                break;
            case R.id.tvSendOrder:
                requestAllOrders();
                break;
            case R.id.llInto:
                intent = new Intent(context, OrderSendActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Like the callbacks below, this is empty, so the fragment does nothing on download progress,
     * completion, failure or dialog buttons.
     */
    @Override
    public void done(File file) {

    }

    @Override
    public void error(Exception e) {

    }

    @Override
    public void onButtonClick(int id) {

    }

    @Override
    public void downloading(int current, int total) {

    }

    /**
     * A blank saved token asks the user to log in; otherwise the message says the account was
     * logged in elsewhere. OK runs logout and close only dismisses the dialog.
     */
    public void showLoginDialog() {
        String msg;
        if (StringUtils.isBlank(SpUtils.getString("token"))) {
            msg = "请先登录账号";
        } else {
            msg = "您的账号在别处登录,请重新登录！";
        }
        dialog = ChoiceDialog.builder(context)
                .setMessage(msg)
                .setOkButton("确定", view -> logout(view))
                .setCancelButton("关闭", view -> cancelDialog(view))
                .build()
                .display();
    }
}
