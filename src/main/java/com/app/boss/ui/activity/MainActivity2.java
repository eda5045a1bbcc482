/*
 * Runs the main screen after login. It hosts a four-page top pager with custom tab labels, a
 * two-page bottom pager kept in step with a radio group, and a badge showing how many orders are
 * stored locally. onCreate builds the views, reads the stored token, registers for EventBus badge
 * events, sets the push alias through a Handler with a retry callback, and sends the "up" version
 * request. Every presenter reply arrives in onResponse, which branches on the type string. An "up"
 * reply fills the version fields and may start a download dialog. An "all" reply stores the route
 * list and opens RoadSchoolActivity.
 */
package com.app.boss.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.ui.fragment.FragmentFactory;
import com.f385.boss.ui.fragment.FragmentFour;
import com.f385.boss.ui.fragment.FragmentOne;
import com.f385.boss.ui.fragment.FragmentThree;
import com.f385.boss.ui.fragment.FragmentTwo;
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

/**
 * Acts as the order view for HomePresenter and as the listener for the update library's download
 * and dialog button events. The version fields below are filled only by an "up" reply, and
 * startAppUpdate reads them after that.
 */
public class MainActivity2 extends MvpActivity<HomePresenter> implements contract.OrderContract.OrderView, com.azhon.appupdate.listener.OnDownloadListener, com.azhon.appupdate.listener.OnButtonClickListener {

    private String versionName;
    private String downloadPath;
    private OrdersDao orderDao;
    /**
     * Installed version code as a string, sent as "versionCode" in the "up" request.
     */
    private String currentVersionCode;
    /**
     * Set from an "up" reply. It is compared with cachedVersionInfo and parsed as an int in
     * startAppUpdate, so it must hold a decimal integer string.
     */
    private String latestVersionCode;
    private List<Orders> orders;
    /**
     * Snapshot of the value stored under "versionInfo", read once in onCreate. maybeStartUpdate
     * compares against this snapshot and does not read the stored value again.
     */
    private String cachedVersionInfo;
    /**
     * Set to false when isForce is "0" and to true for any other value except "-1". It is passed
     * to setForcedUpgrade.
     */
    private boolean forceUpdate;
    private String isForce;
    public static final String TOKEN_KEY = "token";
    public static final String USERNAME_KEY = "username";

    /**
     * Only logs the status code the update dialog reports for a button press.
     */
    @Override
    public void onButtonClick(final int status) {
        Log.e("TAG",String.valueOf(status));
    }

    @Override
    public void downloading(int progress, int max) {

    }

    @Override
    public void error(Exception e) {

    }


    @Override
    public void done(File file) {

    }

    /**
     * Message id on which mHandler calls JPush setAlias, used both for the first attempt and for
     * delayed retries.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private String username;
    @BindView(R.id.flMine)
    FrameLayout flMine;
    @BindView(R.id.flRight)
    FrameLayout flRight;
    @BindView(R.id.llInto)
    LinearLayout llInto;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    /**
     * Top pager holding the four tab pages, driven by tabOne to tabFour and today_tab.
     */
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    /**
     * Bottom pager with two pages, kept in sync with mTabRadioGroupBottom in both directions.
     */
    @BindView(R.id.fragment_vp)
    ViewPager mViewPagerBottom;
    @BindView(R.id.tabs_rg)
    RadioGroup mTabRadioGroupBottom;
    @BindView(R.id.tvSendOrder)
    TextView tvSendOrder;
    @BindView(R.id.settings_tab)
    RadioButton settingTab;
    @BindView(R.id.today_tab)
    RadioButton todayTab;
    @BindView(R.id.tvNumOne)
    TextView tvNumOne;
    @BindView(R.id.tabOne)
    RelativeLayout tabOne;
    @BindView(R.id.tvNumTwo)
    TextView tvNumTwo;
    @BindView(R.id.tabTwo)
    RelativeLayout tabTwo;
    @BindView(R.id.tvNumThree)
    TextView tvNumThree;
    @BindView(R.id.tabThree)
    RelativeLayout tabThree;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.tvNumFour)
    TextView tvNumFour;
    @BindView(R.id.tabFour)
    RelativeLayout tabFour;
    @BindView(R.id.tvFour)
    TextView tvFour;
    private List<Fragment> fragments;
    private FragmentPagerAdapter bottomAdapter;
    private String fileSize;
    private String versionNote;
    private DownloadManager appUpdateManager;
    /**
     * Route serial numbers from the last successful "all" reply. It is cleared before each refill
     * so entries from earlier replies are not mixed in.
     */
    private final List<String> routeSns = new ArrayList<>();
    private final List<AllBean> allBeans = new ArrayList<>();
    private String token;
    public  static final String DATA_KEY = "data";
    public static final String SYS_CUSTOMER_KEY = "sysCustomer";
    /**
     * Runs setAlias for MSG_SET_ALIAS messages, using msg.obj as the alias. The handler is built
     * during activity construction, so it handles messages on the main thread.
     */
    @android.annotation.SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAlias(context, (String) msg.obj, mAliasCallback);
                    break;
                    default:
            }
        }
    };
    /**
     * JPush alias result: code 0 stores "success" under "alias", and code 6002 schedules another
     * MSG_SET_ALIAS with the same alias. Any other code ends the attempts with no retry.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            Log.i("--55--", code + "----" + alias);
            switch (code) {
                case 0:
                    Log.e("-66--", "TagAliasCallback success");
                    SpUtils.putString("alias", "success");
                    break;
                    case 6002:
                        // 1000 * 60 = 60,000 ms, so each 6002 result queues a retry one minute
                        // later until a different code comes back.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                    default:
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // String concatenation turns the int version code into text, for example 42 becomes "42".
        currentVersionCode = "" + AppUtils.getVersionCode(context);
        cachedVersionInfo = SpUtils.getString("versionInfo");

        orderDao = DaoProvider.getOrdersDao();
        token = SpUtils.getString("token");
        // With no stored token, every order row is deleted before the count below is read, so the
        // badge starts hidden.
        if (StringUtils.isBlank(token)){
            orderDao.deleteAll();
        }


        initViewPagers();
        // Page 0 shows first and highlightTab has not run yet, so the first label is set to bold
        // here.
        tvOne.getPaint().setFakeBoldText(true);

        // The entry bar and its count appear only when at least one order is stored. onRestart
        // repeats this check.
        orders = orderDao.loadAll();
        if (orders.size() > 0) {
            llInto.setVisibility(View.VISIBLE);
            tvNum.setText("" + orders.size());
        } else {
            llInto.setVisibility(View.GONE);
        }
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        username = SpUtils.getString("username");
        Log.i("--88--", username);
        // Queues the first alias attempt at once. Failures with code 6002 come back through
        // mAliasCallback as delayed messages.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, username));
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
        // Starts the "up" request; the reply is handled in the "up" branch of onResponse.
        checkVersion();
    }


    @Override
    public void showLoading() {
        // Uses the shared LoadingDialog instance, so hideLoading and onError close this same
        // dialog.
        LoadingDialog.getInstance().show(context, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }


    @Override
    public void onError(String msg) {
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, msg);
    }


    @Override
    public void onNoData(String message) {

    }

    @Override
    public void cancel() {

    }

    /**
     * 检查版本
     */
    private void checkVersion() {
        Map<String, String> map = new HashMap<>();

        map.put("versionCode", currentVersionCode);
        presenter.request(map, "", "up");
    }

    /**
     * 版本更新
     */
    private void maybeStartUpdate() {
        if (StringUtils.isBlank(cachedVersionInfo)) {
            SpUtils.putString("versionInfo", latestVersionCode);
        } else {
            if (cachedVersionInfo.equals(latestVersionCode)) {
                return;
            }
            SpUtils.putString("versionInfo", latestVersionCode);
        }
        startAppUpdate();
    }

    /**
     * Passes the path, name, size, note and code from the last "up" reply to the download manager.
     * forceUpdate decides whether the dialog can be dismissed. This activity receives the button
     * and download callbacks.
     */
    private void startAppUpdate() {
        // The button text colour -1 is the ARGB int 0xFFFFFFFF.
        com.azhon.appupdate.config.UpdateConfiguration configuration = new com.azhon.appupdate.config.UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setDialogButtonTextColor(-1)
                .setShowNotification(true)
                .setUsePlatform(true)
                .setShowBgdToast(false)
                .setForcedUpgrade(forceUpdate)
                .setButtonClickListener(this)
                .setOnDownloadListener(this);
        appUpdateManager = DownloadManager.getInstance(this);
        appUpdateManager.setApkName("boss.apk")
                .setApkUrl(downloadPath)
                .setSmallIcon(R.drawable.ic_launcher)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(Integer.parseInt(latestVersionCode))
                .setApkVersionName(versionName)
                .setApkSize(fileSize)
                .setAuthorities(getPackageName())
                .setApkDescription(versionNote)
                .download();
    }

    /**
     * Two ids share each of the first and the tab-one cases. A tab click sets the label style and
     * then the page. When the page actually changes, the top pager's onPageSelected calls
     * highlightTab again with the same index.
     */
    @OnClick({R.id.tabFour, R.id.tabThree, R.id.tabTwo, R.id.tabOne, R.id.llInto, R.id.flRight, R.id.today_tab, R.id.settings_tab, R.id.flMine, R.id.tvSendOrder})
    public void mainEvent(View view) {
        Intent mIntent;
        switch (view.getId()) {
            case R.id.flMine:
            case R.id.settings_tab:
                mIntent = new Intent(context, MineActivity.class);
                startActivity(mIntent);
                break;

            case R.id.llInto:
                mIntent = new Intent(context, OrderSendActivity.class);
                startActivity(mIntent);
                break;
            case R.id.flRight:
                mIntent = new Intent(context, OrderErrorActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tabOne:
            case R.id.today_tab:
                highlightTab(0);
                switchPage(0);
                break;
            case R.id.tabTwo:
                highlightTab(1);
                switchPage(1);
                break;
            case R.id.tabThree:
                highlightTab(2);
                switchPage(2);
                break;
            case R.id.tabFour:
                highlightTab(3);
                switchPage(3);
                break;
            // Requests the route list as type "all". RoadSchoolActivity opens only from the reply
            // in onResponse.
            case R.id.tvSendOrder:
                getAllData();
                break;
            default:
                break;
        }
    }


    /**
     * Latest dialog from showNotLoginDialog. Both of its buttons dismiss it through this field.
     */
    ChoiceDialog tipDialog = null;

    /**
     * Picks the first message when no token is stored and the second when a token exists. The OK
     * button logs out and the cancel button only closes the dialog.
     */
    public void showNotLoginDialog() {
        String serviceType = SpUtils.getString("token");
        String msg;
        if (StringUtils.isBlank(serviceType)){
            msg ="请先登录账号";

        }else {
            msg ="您的账号在别处登录,请重新登录！";
        }

        tipDialog = ChoiceDialog
                .builder(context).setMessage(msg).setOkButton("确定", view -> logout(view)).setCancelButton("关闭", view -> closeDialog(
                        view))
                .build()
                .display();
    }

    private void closeDialog(View view) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    /**
     * Clears the push alias and the "app" preferences file, opens LoginActivity, then finishes
     * every activity tracked by appManager, this one included.
     */
    private void logout(View view) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        JPushInterface.setAlias(context, 0, "");
        JPushInterface.deleteAlias(context, 0);
        SharedPreferences preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        // commit writes synchronously, so the cleared preferences are saved before LoginActivity
        // starts.
        preferences.edit().clear().commit();
        startActivity(new Intent(context, LoginActivity.class));
        appManager.finishAllActivity();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, including a queued one-minute alias retry
        // that would otherwise call setAlias after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mViewPagerBottom != null) {
            // Only the bottom pager's listener is a field, so only that one can be removed here.
            mViewPagerBottom.removeOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public void start() {

    }

    /**
     * Counts the stored orders again when the user returns from another screen, for example
     * OrderSendActivity, since orders may have changed there.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        orders = orderDao.loadAll();
        if (orders.size() > 0) {
            llInto.setVisibility(View.VISIBLE);
            tvNum.setText("" + orders.size());
        } else {
            llInto.setVisibility(View.GONE);
        }
    }

    /**
     * Event types "1", "2" and "3" drive the badges on tabs one to three, and any other type is
     * ignored. A count of 0 makes the badge INVISIBLE, which keeps its layout space, while counts
     * like 5 show "5". No event here updates tvNumFour.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(event.MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case "1":
                if (messageEvent.getCount() == 0) {
                    tvNumOne.setVisibility(View.INVISIBLE);
                } else {
                    tvNumOne.setVisibility(View.VISIBLE);
                    tvNumOne.setText(messageEvent.getCount() + "");
                }
                break;
            case "2":
                if (messageEvent.getCount() == 0) {
                    tvNumTwo.setVisibility(View.INVISIBLE);
                } else {
                    tvNumTwo.setVisibility(View.VISIBLE);
                    tvNumTwo.setText(messageEvent.getCount() + "");
                }
                break;
            case "3":
                if (messageEvent.getCount() == 0) {
                    tvNumThree.setVisibility(View.INVISIBLE);
                } else {
                    tvNumThree.setVisibility(View.VISIBLE);
                    tvNumThree.setText(messageEvent.getCount() + "");
                }
                break;
        }
    }

    public void switchPage(int i) {
        // false switches pages without the smooth scroll animation.
        mViewPager.setCurrentItem(i, false);
    }

    /**
     * 设置高亮
     */
    public void highlightTab(int checkIndex) {
        TextView textView;
        switch (checkIndex) {
            case 0:
                resetTabColors();
                tvOne.setTextColor(getResources().getColor(R.color.font_333));
                textView = tvOne;
                break;
            case 1:
                resetTabColors();
                tvTwo.setTextColor(getResources().getColor(R.color.font_333));
                textView = tvTwo;
                break;
            case 2:
                resetTabColors();
                tvThree.setTextColor(getResources().getColor(R.color.font_333));
                textView = tvThree;
                break;
            case 3:
                resetTabColors();
                tvFour.setTextColor(getResources().getColor(R.color.font_333));
                textView = tvFour;
                break;
            default:
                return;
        }
        textView.getPaint().setFakeBoldText(true);
    }

    /**
     * 重置
     */
    private void resetTabColors() {
        tvOne.setTextColor(getResources().getColor(R.color.font_999));
        tvOne.getPaint().setFakeBoldText(false);

        tvTwo.setTextColor(getResources().getColor(R.color.font_999));
        tvTwo.getPaint().setFakeBoldText(false);

        tvThree.setTextColor(getResources().getColor(R.color.font_999));
        tvThree.getPaint().setFakeBoldText(false);

        tvFour.setTextColor(getResources().getColor(R.color.font_999));
        tvFour.getPaint().setFakeBoldText(false);
    }

    /**
     * 初始化ViewPager及各种适配器、listener
     */
    private void initViewPagers() {
        // setOffscreenPageLimit(3) keeps three pages on each side of the current one, so all four
        // tab fragments stay attached.
        mViewPager.setNoScroll(false);
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new FragmentTabAdapter.Builder(getSupportFragmentManager())
                .addFragment(FragmentOne.newInstance(""))
                .addFragment(FragmentTwo.newInstance(""))
                .addFragment(FragmentThree.newInstance(""))
                .addFragment(FragmentFour.newInstance(""))
                .build());
        // Updates the label style on any page change, including ones not started from a tab click.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Two fragments from FragmentFactory form the bottom pager's pages, one for each radio
        // button expected in mTabRadioGroupBottom.
        fragments = new ArrayList<>(2);
        fragments.add(FragmentFactory.createFragment(""));
        fragments.add(FragmentFactory.createFragment(""));

        bottomAdapter = new BottomPagerAdapter(getSupportFragmentManager(), fragments);

        mViewPagerBottom.setAdapter(bottomAdapter);
        // The page listener checks the matching radio button, and the radio listener moves the
        // pager, so each control follows the other.
        mViewPagerBottom.addOnPageChangeListener(pageChangeListener);
        mTabRadioGroupBottom.setOnCheckedChangeListener(tabCheckedListener);
    }

    /**
     * 底部ViewPager的适配器
     */
    private class BottomPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        public BottomPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

    }

    /**
     * 底部ViewPager滑动事件
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            ((RadioButton) mTabRadioGroupBottom.getChildAt(position)).setChecked(true);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // doing nothing
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // doing nothing
        }
    };

    /**
     * 底部RadioGroup切换事件
     */
    private final RadioGroup.OnCheckedChangeListener tabCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getId() == checkedId) {
                    mViewPagerBottom.setCurrentItem(i);
                    return;
                }
            }
        }
    };

    /**
     * Uses the token read in onCreate, not a fresh read, plus a fixed sysCustomer value, and sends
     * the request as type "all".
     */
    private void getAllData() {
        Map<String, String> params = new HashMap<>();
        params.put(TOKEN_KEY, token);
        params.put(SYS_CUSTOMER_KEY, "o2o-example");
        presenter.request(params,"","all");
    }

    /**
     * Both branches read "status", where "1" means success. On other statuses, a "type" of
     * "notLogin" opens the login dialog, and anything else shows the "error" text. A missing key
     * throws JSONException, which is caught and printed, so nothing is shown.
     */
    @Override
    public void onResponse(String string, String type) {
        Log.i("--66--", string + "--" + type);
        if (type.equals("all")) {
            try {
                JSONObject jsonObject1 = new JSONObject(string);
                if (jsonObject1.getString("status").equals("1")) {
                    allBeans.clear();
                    routeSns.clear();
                    String data = jsonObject1.getString(DATA_KEY);
                    // A blank data string or the literal "[]" counts as no routes: a toast appears
                    // and nothing is stored or opened.
                    if (StringUtils.isBlank(data) || data.equals("[]")) {
                        ToastUtils.show(context, "目前找不到发单地址");
                    } else {
                        JsonParser parser = new JsonParser();
                        // Each array element becomes an AllBean, then each bean's routeSn is
                        // collected. For example, two elements with routeSn A and B store
                        // ["A","B"] under "ziStr", while the raw array text goes under "list"
                        // before RoadSchoolActivity opens.
                        JsonArray jsonArray = parser.parse(data).getAsJsonArray();
                        Gson gson = new Gson();
                        for (JsonElement bean : jsonArray) {
                            AllBean abean = gson.fromJson(bean, AllBean.class);
                            allBeans.add(abean);
                        }
                        for (int i = 0; i < allBeans.size(); i++) {
                            routeSns.add(allBeans.get(i).getRouteSn());
                        }
                        String json = new Gson().toJson(routeSns);
                        Log.i("--66--", "---yyy---" + json);
                        SpUtils.putString("ziStr", json);
                        SpUtils.putString("list", data);
                        Intent intent = new Intent(context, RoadSchoolActivity.class);
                        startActivity(intent);
                    }

                } else {
                    if (jsonObject1.getString("type").equals("notLogin")) {
                        showNotLoginDialog();
                    } else {
                        ToastUtils.show(context, jsonObject1.getString("error"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An isForce of "-1" means no update. "0" offers an optional update through
        // maybeStartUpdate's once-per-version check. Any other value forces the dialog on every
        // launch and skips the cache.
        if (type.equals("up")) {
            try {
                JSONObject jsonObject1 = new JSONObject(string);
                if (jsonObject1.getString("status").equals("1")) {
                    isForce = jsonObject1.getJSONObject("data").getString("isForce");
                    if (isForce.equals("-1")) {

                    } else {

                        // All five fields are read before either update path runs. A missing key
                        // throws before any download starts and leaves the earlier values in
                        // place.
                        downloadPath = jsonObject1.getJSONObject("data").getString("path");
                        latestVersionCode = jsonObject1.getJSONObject("data").getString("versionCode");
                        versionName = jsonObject1.getJSONObject("data").getString("versionName");
                        fileSize = jsonObject1.getJSONObject("data").getString("fileSize");
                        versionNote = jsonObject1.getJSONObject("data").getString("versionNote");

                        if (isForce.equals("0")) {
                            forceUpdate = false;
                            maybeStartUpdate();
                        } else {
                            forceUpdate = true;
                            startAppUpdate();
                        }
                    }

                } else {
                    if (jsonObject1.getString("type").equals("notLogin")) {
                        showNotLoginDialog();
                    } else {
                        ToastUtils.show(context, jsonObject1.getString("error"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
