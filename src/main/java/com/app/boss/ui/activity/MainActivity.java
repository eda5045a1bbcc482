/*
 * Runs the main tabbed screen, which holds four fragment pages in a view pager. The tab label
 * styles follow the selected page, and EventBus messages drive the count badges. A bar shows how
 * many orders are stored locally through the orders DAO. onCreate reads the saved token and
 * username, sets the push alias through a handler, and asks the presenter for a version check.
 * Each presenter reply comes back through onResponse, tagged with an action string: "all" saves
 * the route list and opens the route screen, and "up" fills the update fields and may start a
 * download. A not-logged-in reply shows a dialog whose OK button clears the stored preferences and
 * returns to login.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import com.azhon.appupdate.config.UpdateConfiguration;
import contract.OrderContract;
import event.MessageEvent;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.listener.OnButtonClickListener;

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
 * Acts as the presenter's view through OrderContract.OrderView, and as the update library's button
 * and download listener, because startAppUpdate passes this to the configuration.
 */
public class MainActivity extends MvpActivity<HomePresenter> implements OrderContract.OrderView, OnButtonClickListener ,OnDownloadListener{

    /**
     * The what-code that aliasHandler acts on; msg.obj carries the alias string to register.
     */
    private static final int MSG_SET_ALIAS = 1001;
    @BindView(R.id.tabOne)
    RelativeLayout tabOne;
    @BindView(R.id.tabTwo)
    RelativeLayout tabTwo;
    @BindView(R.id.tabThree)
    RelativeLayout tabThree;
    @BindView(R.id.tabFour)
    RelativeLayout tabFour;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tvSendOrder)
    TextView tvSendOrder;

    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.tvFour)
    TextView tvFour;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.llInto)
    LinearLayout llInto;
    @BindView(R.id.tvNumOne)
    TextView tvNumOne;
    @BindView(R.id.tvNumTwo)
    TextView tvNumTwo;
    @BindView(R.id.tvNumThree)
    TextView tvNumThree;
    @BindView(R.id.tvNumFour)
    TextView tvNumFour;
    @BindView(R.id.flMine)
    FrameLayout flMine;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.flRight)
    FrameLayout flRight;
    private OrdersDao orderDao;
    /**
     * token and username come from SpUtils in onCreate. The other six are filled only by an "up"
     * reply that offers an update. newVersionCode is later passed to Integer.parseInt, so it must
     * be numeric.
     */
    private String token, username, downloadPath, versionName, newVersionCode, isForce, fileSize, versionNote;
    private boolean forceUpdate;
    /**
     * currentVersionCode is the installed version code as text, sent in the version check.
     * savedVersionCode is read once in onCreate and is not reloaded after handleVersionChange
     * writes "versionInfo".
     */
    private String currentVersionCode, savedVersionCode;
    /**
     * Snapshot from the last refreshOrderCount; only its size is used.
     */
    private List<Orders> orders;
    private DownloadManager appUpdateManager;
    /**
     * Both lists are cleared and rebuilt on each successful "all" reply, so repeated taps never
     * pile up stale routes.
     */
    private final List<String> routeSnList = new ArrayList<>();
    private final List<AllBean> allBeans = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // For the first call the alias is the username from onCreate; for a retry it
                    // is the alias handed back by the callback.
                    JPushInterface.setAlias(MainActivity.this.context, (String) msg.obj, aliasCallback);
                    break;
                default:
            }
        }
    };
    /**
     * Code 0 records "alias" as "success" in SpUtils, and code 6002 schedules a retry; any other
     * code is only logged.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            Log.i("--55--", "" + code + "----" + alias);
            switch (code) {
                case 0:
                    //设置别名成功
                    Log.e("-66--", "TagAliasCallback success");
                    SpUtils.putString("alias", "success");
                    break;
                case 6002:
                    //延迟60秒来调用Handler设置别名
                    aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
            }
        }
    };

    /**
     * Used as the dialog's OK action, so it takes a View to match the button callback, though it
     * never reads it. It clears the push alias, wipes the "app" preferences, then opens
     * LoginActivity and finishes every tracked activity.
     */
    private void logout(View view) {
        if (dialog != null)
            dialog.dismiss();
        //清空极光推送保存的人员信息
        JPushInterface.setAlias(context, 0, "");
        JPushInterface.deleteAlias(context, 0);
        SharedPreferences sp = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the cleared preferences are on disk before the login
        // screen starts.
        sp.edit().clear().commit();
        startActivity(new Intent(context, LoginActivity.class));
        appManager.finishAllActivity();
    }

    private void dismissDialog(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Reloads every stored order and uses only the count. For example, 3 rows show the bar with
     * "3". An empty table sets the bar to GONE, so it takes no layout space.
     */
    private void refreshOrderCount() {
        orders = orderDao.loadAll();
        if(orders.size()>0){
            llInto.setVisibility(View.VISIBLE);
            tvNum.setText(""+orders.size());
        }else
            llInto.setVisibility(View.GONE);

    }

    /**
     * Tags the request "all" so onResponse can route the reply. It sends the current token and a
     * fixed sysCustomer value.
     */
    private void requestAllRoutes() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("sysCustomer", "o2o-chengfeng");
        presenter.request(params, "", "all");
    }


    /**
     * Must run only after an "up" reply has set the download fields; parsing newVersionCode throws
     * NumberFormatException if it is not a number. forceUpdate decides whether the library's
     * dialog offers a forced upgrade.
     */
    private void startAppUpdate() {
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
        appUpdateManager = DownloadManager.getInstance(MainActivity.this);
        appUpdateManager.setApkName("boss.apk")
                .setApkUrl(downloadPath)
                .setSmallIcon(R.drawable.ic_launcher)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(Integer.parseInt(newVersionCode))
                .setApkVersionName(versionName)
                .setApkSize(fileSize)
                .setAuthorities(getPackageName())
                .setApkDescription(versionNote)
                .download();
    }


    /**
     * Tags the request "up". The reply decides in onResponse whether an update is offered at all.
     */
    private void checkAppVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("versionCode", currentVersionCode);
        presenter.request(params, "", "up");
    }

    /**
     * Handles only optional updates, so each new server version is offered once. If the saved
     * value is blank, or differs, it is stored and the download starts; if it matches, nothing
     * happens. For example, saved "12" and server "13" store "13" and download. On the next launch
     * "13" equals "13", so it is skipped. The version is saved before the download starts, so a
     * declined offer is not repeated.
     */
    private void handleVersionChange() {
        if (StringUtils.isBlank(savedVersionCode)) {
            //第一次更新，直接更新
            SpUtils.putString("versionInfo", newVersionCode);
            startAppUpdate();
        } else if (savedVersionCode.equals(newVersionCode)) {
            //版本一样，不更新
        } else {
            SpUtils.putString("versionInfo", newVersionCode);
            startAppUpdate();
        }

    }

    /**
     * An offscreen limit of 3 keeps all four pages alive, since at most three sit beside the
     * current one. The page listener keeps the tab styles in step when the page changes by
     * swiping.
     */
    private void setupViewPager() {
        mViewPager.setNoScroll(false);
        mViewPager.setOffscreenPageLimit(3);
        FragmentTabAdapter adapter = new FragmentTabAdapter.Builder(getSupportFragmentManager())
                .addFragment(FragmentOne.newInstance("one"))
                .addFragment(FragmentTwo.newInstance("two"))
                .addFragment(FragmentThree.newInstance("three"))
                .addFragment(FragmentFour.newInstance("four"))
                .build();
        mViewPager.setAdapter(adapter);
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
     * false jumps straight to the page without the smooth-scroll animation.
     */
    public void setCurrentPage(final int position) {
        mViewPager.setCurrentItem(position, false);
    }

    /**
     * The selected label gets font_333 and fake bold; the others get font_999 and normal weight.
     * Cases 0 to 2 break and fall through to reset tvFour below. Case 3 styles tvFour itself and
     * returns, so that reset is skipped. Any other position returns with nothing changed.
     */
    public void updateTabStyles(final int position) {
        switch (position) {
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
        // Reached only from cases 0, 1 and 2, so tab four is shown as unselected.
        tvFour.setTextColor(getResources().getColor(R.color.font_999));
        tvFour.getPaint().setFakeBoldText(false);
    }

    /**
     * 更新前三个标签上的数量角标
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Switching on a String throws NullPointerException if getType() returns null. Types other
        // than "1" to "3" are ignored, so tvNumFour is never changed here. A count of 0 uses
        // INVISIBLE, which hides the badge but keeps its space.
        switch (event.getType()) {
            case "1":
                if (event.getCount() == 0) {
                    tvNumOne.setVisibility(View.INVISIBLE);
                } else {
                    tvNumOne.setVisibility(View.VISIBLE);
                    tvNumOne.setText(event.getCount() + "");
                }
                break;
            case "2":
                if (event.getCount() == 0) {
                    tvNumTwo.setVisibility(View.INVISIBLE);
                } else {
                    tvNumTwo.setVisibility(View.VISIBLE);
                    tvNumTwo.setText(event.getCount() + "");
                }
                break;
            case "3":
                if (event.getCount() == 0) {
                    tvNumThree.setVisibility(View.INVISIBLE);
                } else {
                    tvNumThree.setVisibility(View.VISIBLE);
                    tvNumThree.setText(event.getCount() + "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both actions read the reply the same way. Status "1" means success. Otherwise, type
     * "notLogin" opens the login dialog and any other type shows the "error" text as a toast. A
     * missing key raises JSONException, which is only printed, so the screen just stays as it is.
     */
    @Override
    public void onResponse(String response, String action) {
        Log.i("--66--", response + "--" + action);
        if (action.equals("all")) {
            try {
                JSONObject json = new JSONObject(response);
                String status = json.getString("status");
                if (status.equals("1")) {
                    allBeans.clear();
                    routeSnList.clear();
                    String result = json.getString("data");
                    // Blank data, or the literal "[]", counts as having no routes; only a toast is
                    // shown, and the route screen does not open.
                    if (StringUtils.isBlank(result) || result.equals("[]")) {
                        ToastUtils.show(context, "目前找不到发单地址");
                    } else {
                        JsonElement jsonElement = new JsonParser().parse(result);
                        JsonArray jsonArray = jsonElement.getAsJsonArray();
                        Gson gson = new Gson();
                        // Each array element becomes an AllBean, then each bean's routeSn is
                        // collected in order. For example, two routes give a two-item list, which
                        // is saved as a JSON array string.
                        for (JsonElement element : jsonArray) {
                            AllBean allBean = gson.fromJson(element, AllBean.class);
                            allBeans.add(allBean);
                        }
                        for (int i = 0; i < allBeans.size(); i++) {
                            routeSnList.add(allBeans.get(i).getRouteSn());
                        }
                        String ziStr = gson.toJson(routeSnList);
                        Log.i("--66--", "---yyy---" + ziStr);
                        // Saves the route numbers under "ziStr" and the raw data array under
                        // "list", both before RoadSchoolActivity is started.
                        SpUtils.putString("ziStr", ziStr);
                        SpUtils.putString("list", result);
                        startActivity(new Intent(context, RoadSchoolActivity.class));
                    }


                } else {
                    if (json.getString("type").equals("notLogin")) {
                        showLoginDialog();
                    } else
                        ToastUtils.show(context, json.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        if (action.equals("up")) {
            try {
                JSONObject json = new JSONObject(response);
                String type = json.getString("status");
                if (type.equals("1")) {
                    // "-1" means no update. "0" is optional and goes through handleVersionChange.
                    // Any other value forces the download straight away and skips the
                    // saved-version check.
                    isForce = json.getJSONObject("data").getString("isForce");
                    if (isForce.equals("-1")) {
                        //不更新
                    } else {
                        // Read only when an update is offered. A missing key throws before
                        // forceUpdate is set, so no download starts.
                        downloadPath = json.getJSONObject("data").getString("path");
                        newVersionCode = json.getJSONObject("data").getString("versionCode");
                        versionName = json.getJSONObject("data").getString("versionName");
                        fileSize = json.getJSONObject("data").getString("fileSize");
                        versionNote = json.getJSONObject("data").getString("versionNote");
                        if (isForce.equals("0")) {
                            forceUpdate = false;
                            handleVersionChange();
                        } else {
                            forceUpdate = true;
                            startAppUpdate();
                        }

                    }
                } else {
                    if (json.getString("type").equals("notLogin")) {
                        showLoginDialog();
                    } else
                        ToastUtils.show(context, json.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onNoData(String action) {

    }

    @Override
    public void start() {

    }

    /**
     * showLoading and hideLoading share the LoadingDialog singleton; onError dismisses it as well
     * before showing the message.
     */
    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void cancel() {

    }

    @Override
    public void showLoading() {
        LoadingDialog.getInstance().show(context, "");
    }

    @Override
    public void onError(String msg) {
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, msg);
    }

    /**
     * Only logs the status code from the update dialog's buttons.
     */
    @Override
    public void onButtonClick(int status) {
        Log.e("TAG", String.valueOf(status));
    }

    @Override
    public void error(Exception e) {

    }

    @Override
    public void done(File file) {

    }

    /**
     * The order matters: the version values must be read before checkAppVersion, and orderDao must
     * be set before refreshOrderCount. A blank token empties the local order table, so a
     * logged-out session shows no leftover orders.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        currentVersionCode = AppUtils.getVersionCode(context) + "";
        savedVersionCode = SpUtils.getString("versionInfo");
        orderDao = DaoProvider.getOrdersDao();
        token = SpUtils.getString("token");
        //进入主页面时判断token值，是否为空
        if (StringUtils.isBlank(token)) {
            orderDao.deleteAll();
        }
        setupViewPager();
        tvOne.getPaint().setFakeBoldText(true);
        refreshOrderCount();
        //绑定Eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        username = SpUtils.getString("username");
        Log.i("--88--", username);
        // The first alias attempt goes through the handler at once; a 6002 result then retries
        // through the same path.
        aliasHandler.sendMessage(aliasHandler.obtainMessage(MSG_SET_ALIAS, username));
        // Resumes push delivery if it was stopped, for example after the alias was removed at
        // logout.
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
        //APP版本更新
        checkAppVersion();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending alias retries keeps a delayed message from reaching this activity after
        // it is destroyed.
        aliasHandler.removeCallbacksAndMessages(null);
        // 注册事件总线的注销
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Refreshes the order bar when the user comes back from another screen, since those screens
     * may have changed the stored orders.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshOrderCount();
    }

    /**
     * The presenter gets this activity as its view, so every request reply returns through the
     * OrderView callbacks above.
     */
    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    /**
     * Tab clicks style the labels first, then switch pages. When the page actually changes,
     * onPageSelected applies the same styles again. The other ids open screens, or for send-order,
     * ask for the route list.
     */
    @OnClick({R.id.tabOne, R.id.tabTwo, R.id.tabFour, R.id.tabThree, R.id.tvSendOrder, R.id.flMine,R.id.flRight,R.id.llInto})
    public void mainEvent(View view) {
        switch (view.getId()) {
            case R.id.tabOne:
                updateTabStyles(0);
                setCurrentPage(0);
                break;
            case R.id.tabTwo:
                updateTabStyles(1);
                setCurrentPage(1);
                break;
            case R.id.tabThree:
                updateTabStyles(2);
                setCurrentPage(2);
                break;
            case R.id.tabFour:
                updateTabStyles(3);
                setCurrentPage(3);
                break;
            case R.id.tvSendOrder:
                requestAllRoutes();
                break;
            case R.id.flMine:
                Intent intent = new Intent(context, MineActivity.class);
                startActivity(intent);
                break;
            case R.id.flRight:
                 Intent roIntent =new Intent(context,OrderErrorActivity.class);
                 startActivity(roIntent);
                 break;
            case  R.id.llInto:
                 Intent intentInto =new Intent(context,OrderSendActivity.class);
                 startActivity(intentInto);
                 break;

            default:
                break;
        }
    }

    @Override
    public void downloading(int progress, int total) {

    }

    /**
     * Holds the latest login dialog; each showLoginDialog call replaces it, and logout or
     * dismissDialog close it.
     */
    ChoiceDialog dialog = null;

    /**
     * Reads the token again to pick the message. A blank token asks the user to log in first;
     * otherwise it says the account was used elsewhere. OK runs logout, and Close only dismisses
     * the dialog.
     */
    public void showLoginDialog() {
        String token = SpUtils.getString("token");
        String message = "";
        if (StringUtils.isBlank(token)) {
            message = "请先登录账号";
        } else {
            message = "您的账号在别处登录,请重新登录！";
        }
        dialog = ChoiceDialog.builder(context)
                .setMessage(message)
                .setOkButton("确定", this::logout)
                .setCancelButton("关闭", this::dismissDialog)
                .build()
                .display();
    }
}
