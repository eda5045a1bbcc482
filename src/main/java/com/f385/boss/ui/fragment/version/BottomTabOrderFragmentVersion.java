/*
 * Hosts a four-page tab pager inside a fragment and drives the header controls around it. Tab
 * labels are restyled and pages switched both from taps and from pager callbacks, while badge
 * counts arrive as EventBus events. initView wires the order DAO, pager, push alias, version check
 * and pull-to-refresh. Requests go through HomePresenter with a type string, and onResponse
 * branches on that same string: "all" for the route list, "up" for the version check. An "up"
 * reply stores the APK fields into instance state that startAppUpdate reads later, so those fields
 * must be filled before any download starts.
 */
package com.f385.boss.ui.fragment.version;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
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
import com.belnerel.db.DaoProvider;
import com.belnerel.db.OrdersDao;
import com.app.boss.view.ChoiceDialog;
import com.app.boss.view.LoadingDialog;
import com.app.boss.view.NoScrollViewPager;
import com.f385.boss.adapter.FragmentTabAdapter;
import com.f385.boss.adapter.OrderFourAdapter;
import com.f385.boss.bean.AllBean;
import com.f385.boss.bean.OrderFourBean;
import com.f385.boss.bean.Orders;
import com.f385.boss.mvp.presenter.HomePresenter;
import com.app.boss.ui.activity.DetailActivity;
import com.app.boss.ui.activity.LoginActivity;
import com.app.boss.ui.activity.MineActivity;
import com.app.boss.ui.activity.OrderErrorActivity;
import com.app.boss.ui.activity.OrderSendActivity;
import com.app.boss.ui.activity.RoadSchoolActivity;
import com.f385.boss.ui.base.MvpFragment;
import com.f385.boss.ui.fragment.FragmentFour;
import com.f385.boss.ui.fragment.FragmentOne;
import com.f385.boss.ui.fragment.FragmentThree;
import com.f385.boss.ui.fragment.FragmentTwo;
import com.f385.boss.utils.AppUtils;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import contract.OrderContract;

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

/**
 * Fragment acting as the order view for HomePresenter and as both button and download listener for
 * the app-update DownloadManager, so update dialog and progress events come back into this class.
 */
public class BottomTabOrderFragmentVersion extends MvpFragment<HomePresenter>
    implements OrderContract.OrderView, OnButtonClickListener, OnDownloadListener {

  /**
   * Shared string keys used for SpUtils preferences, JSON reply fields, request parameters and
   * intent extras; a key written in one place must match the key read in another, for example
   * ZI_STR_KEY and LIST_KEY written here before RoadSchoolActivity starts.
   */
  public static final String SUCCESS_KEY = "success";
  public static final String VERSION_INFO_KEY = "versionInfo";
  public static final String TOKEN_KEY = "token";
  public static final String TYPE_KEY = "type";
  public static final String ORDER_NO_KEY = "orderNo";
  public static final String EMPTY_STRING = "";
  public static final String ALL_TYPE = "all";
  public static final String STATUS_KEY = "status";
  public static final String DATA_KEY = "data";
  public static final String ZI_STR_KEY = "ziStr";
  public static final String LIST_KEY = "list";
  public static final String ERROR_KEY = "error";
  public static final String IS_FORCE_KEY = "isForce";
  public static final String PATH_KEY = "path";
  public static final String VERSION_CODE_KEY = "versionCode";
  public static final String VERSION_NAME_KEY = "versionName";
  public static final String FILE_SIZE_KEY = "fileSize";
  public static final String VERSION_NOTE_KEY = "versionNote";
  public static final String NOT_LOGIN_TYPE = "notLogin";
  public static final String SYS_CUSTOMER_KEY = "sysCustomer";
  public static final String UPDATE_DIR = "/AppUpdate";
  public static final String USERNAME_KEY = "username";
  public static final String SYSTEM_USER = "systemUser";
  public static final String ALIAS_KEY = "alias";
  public static final String ARGUMENT_KEY = "argument";

  /**
   * Filled by ButterKnife from the layout returned by getLayoutId; each tvNum view is a badge
   * updated by Event, and tvOne to tvFour are the tab labels that updateTabStyles restyles.
   */
  @BindView(R.id.flMine) FrameLayout flMine;
  @BindView(R.id.ivRight) ImageView ivRight;
  @BindView(R.id.tvNumOne) TextView tvNumOne;

  @BindView(R.id.tabOne) RelativeLayout tabOne;
  @BindView(R.id.tvOne) TextView tvOne;
  @BindView(R.id.tabTwo) RelativeLayout tabTwo;
  @BindView(R.id.tvNumTwo) TextView tvNumTwo;
  @BindView(R.id.tvTwo) TextView tvTwo;
  @BindView(R.id.tabThree) RelativeLayout tabThree;
  @BindView(R.id.tvNumThree) TextView tvNumThree;
  @BindView(R.id.tvThree) TextView tvThree;
  @BindView(R.id.tvNumFour) TextView tvNumFour;
  @BindView(R.id.tabFour) RelativeLayout tabFour;
  @BindView(R.id.tvFour) TextView tvFour;

  @BindView(R.id.llTop) RelativeLayout llTop;
  @BindView(R.id.llInto) LinearLayout llInto;
  @BindView(R.id.llTwo) RelativeLayout llTwo;
  @BindView(R.id.tvNum) TextView tvNum;
  @BindView(R.id.tvSendOrder) TextView tvSendOrder;
  @BindView(R.id.viewPager) NoScrollViewPager mViewPager;
  @BindView(R.id.flRight) FrameLayout flRight;
  @BindView(R.id.refresh) TwinklingRefreshLayout refreshLayout;

  /**
   * Read from preferences in initView; a blank value clears the local order table and is sent as
   * the token parameter of the "all" request.
   */
  private String token;
  private boolean loadingMore;
  private boolean refreshing;

  /**
   * Paging state reset to page 1 with 10 items whenever the fragment becomes visible or a refresh
   * completes.
   */
  private int pageNo;
  private int pageSize;

  private OrderFourAdapter orderAdapter;
  /**
   * Backs orderAdapter by reference, so the item click listener indexes this same list by position
   * to find the order number.
   */
  private final List<OrderFourBean> orderBeans = new ArrayList<>();
  private List<Orders> orders;
  private OrdersDao orderDao;

  /**
   * Update fields filled from the "data" object of an "up" reply and read by startAppUpdate;
   * forceUpdate becomes the forced-upgrade flag of the download configuration.
   */
  private DownloadManager appUpdateManager;
  private String localVersionCode;
  private String remoteVersionCode;
  private String apkPath;
  private String versionName;
  private String fileSize;
  private String versionNote;
  private boolean forceUpdate;

  /**
   * Version code last offered as a normal update, read once from preferences in initView;
   * checkNormalUpdate compares it with the remote code but writes only the preference, not this
   * field.
   */
  private String cachedVersionInfo;
  /**
   * Rebuilt on each successful "all" reply: allBeans holds the parsed entries and routeSnList
   * their route serial values in the same order.
   */
  private final List<String> routeSnList = new ArrayList<>();
  private final List<AllBean> allBeans = new ArrayList<>();
  private String isForce;
  private String username;

  /**
   * Handler created with the no-argument constructor, so it runs on the looper of the thread that
   * constructs the fragment; MSG_SET_ALIAS messages carry the alias string in obj, and any other
   * message code is ignored.
   */
  @SuppressLint("HandlerLeak")
  private final Handler aliasHandler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          switch (msg.what) {
            case MSG_SET_ALIAS:
              // The outcome of this call is reported to aliasCallback, which may post another
              // MSG_SET_ALIAS back to this handler.
              JPushInterface.setAlias(context, (String) msg.obj, aliasCallback);
              break;
            default:
              break;
          }
        }
      };

  /**
   * Receives the push alias result: code 0 records success in preferences, code 2 schedules a
   * retry, every other code is only logged.
   */
  private final TagAliasCallback aliasCallback =
      new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
          Log.i("--ww--", code + "----" + alias);
          switch (code) {
            case 0:
              Log.e("-ww--", "TagAliasCallback success");
              // Stores the literal "success" under the alias key so other code can see the alias
              // was accepted.
              SpUtils.putString(ALIAS_KEY, "success");
              break;
            // The retry posts a new MSG_SET_ALIAS carrying the alias the callback received, so the
            // same setAlias call repeats, and it can repeat again each time this code comes back.
            case 2:
              // retry setting the alias after one minute
              aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(MSG_SET_ALIAS, alias), 60000);
              break;
            default:
              break;
          }
        }
      };

  /**
   * Main-thread EventBus subscriber that updates the badge picked by the event type; for example
   * type "2" with count 5 shows tvNumTwo with text "5", while a count of 0 hides it as INVISIBLE,
   * so it keeps its layout space. Types other than "1", "2" and "3" change nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void Event(MessageEvent event) {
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
          break;
        }
    }

  }

  /**
   * Factory that stores param in the arguments bundle under ARGUMENT_KEY, so the value survives
   * when the framework recreates the fragment.
   */
  public static BottomTabOrderFragmentVersion newInstance(String param) {
    final BottomTabOrderFragmentVersion fragment = new BottomTabOrderFragmentVersion();
    final Bundle args = new Bundle();
    args.putString(ARGUMENT_KEY, param);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The presenter receives this fragment as its view, which is how onResponse, onError and the
   * loading calls are reached.
   */
  @Override
  protected HomePresenter createPresenter() {
    return new HomePresenter(this);
  }

  /**
   * Picks the dialog text by whether a token is stored: a blank token asks the user to log in
   * first, otherwise it says the account was logged in elsewhere. The dialog is kept in
   * logoutDialog so that logout and dismissLogoutDialog can close it.
   */
  public void showLoginExpired() {
    final String message = StringUtils.isBlank(SpUtils.getString(TOKEN_KEY)) ? "请先登录账号" : "您的账号在别处登录,请重新登录！";
    tvOne.setTextColor(getResources().getColor(R.color.font_333));
    tvOne.getPaint().setFakeBoldText(false);
    tvTwo.setTextColor(getResources().getColor(R.color.font_333));
    tvTwo.getPaint().setFakeBoldText(false);
    tvThree.setTextColor(getResources().getColor(R.color.font_333));
    tvThree.getPaint().setFakeBoldText(false);
    tvFour.setTextColor(getResources().getColor(R.color.font_333));
    tvFour.getPaint().setFakeBoldText(true);

    logoutDialog = ChoiceDialog.builder(context).setMessage(message)
        .setOkButton("确定", this::logout).setCancelButton("关闭", this::dismissLogoutDialog).build().display();
  }

  /**
   * Passing false switches pages without the smooth scroll animation.
   */
  public void setCurrentTab(int index) {
    mViewPager.setCurrentItem(index, false);
  }

  /**
   * Type selects the branch; the two checks are separate ifs, but one type string can match only
   * one of them. Any missing key makes getString throw JSONException, which is caught and shown as
   * a toast with the exception message.
   */
  @Override
  public void onResponse(String response, String type) {
    Log.i("--ww--", response + "--" + type);
    if (type.equals(ALL_TYPE)) {
      try {
        final JSONObject jsonObject = new JSONObject(response);
        // Status "1" means success; otherwise a "notLogin" type opens the login dialog, and any
        // other failure shows the server's "error" text.
        if (jsonObject.getString(STATUS_KEY).equals("1")) {
          // Both lists are cleared before parsing, so a repeated reply replaces the previous
          // routes instead of appending to them.
          allBeans.clear();
          routeSnList.clear();

          String list = jsonObject.getString(DATA_KEY);
          // A blank data string or the literal "[]" shows a not-found toast and neither stores
          // anything nor navigates.
          if (StringUtils.isBlank(list) || list.equals("[]")) {
            ToastUtils.show(context, "找不到地址");
          } else {
            // Data arrives as a JSON string holding an array; each element is mapped to an AllBean
            // with Gson.
            final JsonArray array = new JsonParser().parse(list).getAsJsonArray();
            final Gson gson = new Gson();
            for (final JsonElement elem : array) {
              final AllBean bean = gson.fromJson(elem, AllBean.class);
              allBeans.add(bean);
            }
            for (int i = 0; i < allBeans.size(); i++) {
              routeSnList.add(allBeans.get(i).getRouteSn());
            }
            // The route serials are stored as a JSON array string, for example two entries "A1"
            // and "B2" become ["A1","B2"]; the raw list is stored too, and both are written before
            // RoadSchoolActivity is started.
            final String ziStr = new Gson().toJson(this.routeSnList);
            Log.i("--66--", "---yyy---" + ziStr);
            SpUtils.putString(ZI_STR_KEY, ziStr);
            SpUtils.putString(LIST_KEY, list);
            startActivity(new Intent(context, RoadSchoolActivity.class));
            if (JPushInterface.isPushStopped(context)) {
              JPushInterface.resumePush(context);
            }
          }
        } else if (jsonObject.getString(TYPE_KEY).equals(NOT_LOGIN_TYPE)) {
          showLoginExpired();
        } else {
          ToastUtils.show(context, jsonObject.getString(ERROR_KEY));
        }
      } catch (final JSONException e) {
        e.printStackTrace();
        ToastUtils.show(context, e.getMessage());
      }
    }
    // Version-check reply: isForce "-1" skips everything, "0" takes the normal update path, and
    // any other value is treated as a forced update.
    if (type.equals("up")) {
      try {
        final JSONObject jsonObject = new JSONObject(response);
        if (jsonObject.getString(STATUS_KEY).equals("1")) {
          isForce = jsonObject.getJSONObject(DATA_KEY).getString(IS_FORCE_KEY);
          if (!isForce.equals("-1")) {
            // All five fields must exist inside data, or getString throws and the JSONException
            // handler below shows the message instead of starting an update.
            apkPath = jsonObject.getJSONObject(DATA_KEY).getString(PATH_KEY);
            remoteVersionCode = jsonObject.getJSONObject(DATA_KEY).getString(VERSION_CODE_KEY);
            versionName = jsonObject.getJSONObject(DATA_KEY).getString(VERSION_NAME_KEY);
            fileSize = jsonObject.getJSONObject(DATA_KEY).getString(FILE_SIZE_KEY);
            versionNote = jsonObject.getJSONObject(DATA_KEY).getString(VERSION_NOTE_KEY);
            if (isForce.equals("0")) {
              // 普通升级
              forceUpdate = false;
              checkNormalUpdate();
            } else {
              // 强制升级
              forceUpdate = true;
              startAppUpdate();
            }
          }
        } else if (jsonObject.getString(TYPE_KEY).equals(NOT_LOGIN_TYPE)) {
          showLoginExpired();
        } else {
          ToastUtils.show(context, jsonObject.getString(ERROR_KEY));
        }
      } catch (final JSONException e) {
        e.printStackTrace();
        ToastUtils.show(context, e.getMessage());
      }
    }
  }

  /**
   * Index 0 to 3 marks that tab's label with color font_333 and bold text and resets the other
   * three to font_999 and regular weight; any other index leaves all labels unchanged. Taps and
   * both pager callbacks call this, so labels follow the page either way.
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
                tvFour.setTextColor(getResources().getColor(R.color.font_999));
                tvFour.getPaint().setFakeBoldText(false);
                break;
            case 1:
                tvOne.setTextColor(getResources().getColor(R.color.font_999));
                tvOne.getPaint().setFakeBoldText(false);
                tvTwo.setTextColor(getResources().getColor(R.color.font_333));
                tvTwo.getPaint().setFakeBoldText(true);
                tvThree.setTextColor(getResources().getColor(R.color.font_999));
                tvThree.getPaint().setFakeBoldText(false);
                tvFour.setTextColor(getResources().getColor(R.color.font_999));
                tvFour.getPaint().setFakeBoldText(false);
                break;
            case 2:
                tvOne.setTextColor(getResources().getColor(R.color.font_999));
                tvOne.getPaint().setFakeBoldText(false);
                tvTwo.setTextColor(getResources().getColor(R.color.font_999));
                tvTwo.getPaint().setFakeBoldText(false);
                tvThree.setTextColor(getResources().getColor(R.color.font_333));
                tvThree.getPaint().setFakeBoldText(true);
                tvFour.setTextColor(getResources().getColor(R.color.font_999));
                tvFour.getPaint().setFakeBoldText(false);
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
                break;
            default:
                break;
        }
  }

  /**
   * Uses the shared LoadingDialog instance, so hideLoading dismisses the same dialog this shows.
   */
  @Override
  public void showLoading() {
    LoadingDialog.getInstance().show(context,"");
  }

  @Override
  public void hideLoading() {
    LoadingDialog.getInstance().dismiss();
  }

  /**
   * Dismisses the loading dialog, shows the error text, and resumes push if it had been stopped.
   */
  @Override
  public void onError(String error) {
    LoadingDialog.getInstance().dismiss();
    ToastUtils.show(context, error);
    LoadingDialog.getInstance().dismiss();
      if (JPushInterface.isPushStopped(context)) {
          JPushInterface.resumePush(context);
      }
  }

  /**
   * The message is not shown; only push is resumed when stopped.
   */
  @Override
  public void onNoData(String msg) {
    if (JPushInterface.isPushStopped(context)) {
      JPushInterface.resumePush(context);
    }
  }

  /**
   * Called by the update dialog for any button id; the id is not examined.
   */
  @Override
  public void onButtonClick(int id) {
    if (JPushInterface.isPushStopped(context)) {
      JPushInterface.resumePush(context);
    }
  }

  /**
   * Download start and cancel callbacks from the update manager require no action here.
   */
  @Override
  public void start() {
  }

  @Override
  public void cancel() {
  }

  /**
   * Layout inflated for this fragment, whose view ids the BindView fields refer to.
   */
  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  /**
   * Starts with the fourth label bold in font_333 and the other three in font_999 regular.
   */
  @Override
  protected void initData() {
    tvOne.setTextColor(getResources().getColor(R.color.font_999));
    tvOne.getPaint().setFakeBoldText(false);
    tvTwo.setTextColor(getResources().getColor(R.color.font_999));
    tvTwo.getPaint().setFakeBoldText(false);
    tvThree.setTextColor(getResources().getColor(R.color.font_999));
    tvThree.getPaint().setFakeBoldText(false);
    tvFour.setTextColor(getResources().getColor(R.color.font_333));
    tvFour.getPaint().setFakeBoldText(true);
    if (JPushInterface.isPushStopped(context)) {
      JPushInterface.resumePush(context);
    }
  }

  @Override
  protected void initView(View view) {
    // Local version code is kept as a string because it is sent as a request parameter by
    // requestVersionCheck.
    localVersionCode = AppUtils.getVersionCode(context) + "";
    cachedVersionInfo = SpUtils.getString(VERSION_INFO_KEY);
    orderDao = DaoProvider.getOrdersDao();
    token = SpUtils.getString(TOKEN_KEY);
    // With no stored token the local order table is emptied first, so updateOrderBadge below finds
    // zero rows and hides the order entry.
    if (StringUtils.isBlank(token)) {
      orderDao.deleteAll();
    }

    // The pager is built before the first label is bolded and before any page or badge update.
    initViewPager();
    tvOne.getPaint().setFakeBoldText(true);
    updateOrderBadge();
    // EventBus rejects registering the same subscriber twice, so the check guards against a
    // repeated initView.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    username = SpUtils.getString(USERNAME_KEY);
    Log.i("--88--", username);
    // Queues the alias instead of calling setAlias directly, so the first attempt and retries
    // share the same handler path.
    aliasHandler.sendMessage(aliasHandler.obtainMessage(MSG_SET_ALIAS, username));

    if (JPushInterface.isPushStopped(context)) {
      JPushInterface.resumePush(context);
    }
    // Sends the "up" request with the local version code; its reply is handled in onResponse.
    requestVersionCheck();
    loadingMore = false;
    refreshing = false;
    token = SpUtils.getString(TOKEN_KEY);
    pageNo = 1;
    pageSize = 10;

    // The adapter shares orderBeans, so changes to that list are what it displays.
    orderAdapter = new OrderFourAdapter(context, orderBeans);
    // Taps on the row layout or its tvBtnInto button open DetailActivity with type "410" and the
    // order number at that position.
    orderAdapter.setButtonClickListener(
        (itemView, position) -> {
          switch (itemView.getId()) {
            case R.id.layout:
            case R.id.tvBtnInto:
              final Intent into = new Intent(context, DetailActivity.class);
              into.putExtra(TYPE_KEY, "410");
              into.putExtra(ORDER_NO_KEY, orderBeans.get(position).getOrderNo());
              startActivity(into);
              if (JPushInterface.isPushStopped(context)) {
                JPushInterface.resumePush(context);
              }
              break;
            default:
              break;
          }
        });
    // Pull-down header with a custom arrow; 0xff74233c is an ARGB int with full alpha.
    final SinaRefreshView sinaRefreshView = new SinaRefreshView(context);
    sinaRefreshView.setArrowResource(R.drawable.arrow);
    sinaRefreshView.setTextColor(0xff74233c);
    refreshLayout.setHeaderView(sinaRefreshView);
    refreshLayout.setPureScrollModeOn(false);
    // Both callbacks only wait 1500 ms before finishing the animation; they send no request.
    refreshLayout.setOnRefreshListener(
        new RefreshListenerAdapter() {
          // After the delay both flags are set to true and the load-more animation ends.
          @Override
          public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            new Handler()
                .postDelayed(
                    new Runnable() {
                      @Override
                      public void run() {
                        refreshing = true;
                        loadingMore = true;
                        refreshLayout.finishLoadmore();
                        if (JPushInterface.isPushStopped(context)) {
                          JPushInterface.resumePush(context);
                        }
                      }
                    },
                    1500);
          }

          // After the delay paging restarts at page 1, the route list is cleared, and the refresh
          // animation ends.
          @Override
          public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            new Handler()
                .postDelayed(
                    new Runnable() {
                      @Override
                      public void run() {
                        refreshing = false;
                        loadingMore = true;
                        pageNo = 1;
                        allBeans.clear();
                        refreshLayout.finishRefreshing();
                      }
                    },
                    1500);
          }
        });
  }

  /**
   * A finished download needs no extra handling here.
   */
  @Override
  public void done(File file) {
  }

  /**
   * Progress values are not shown; each callback only resumes push when it has been stopped.
   */
  @Override
  public void downloading(int progress, int max) {
    if (JPushInterface.isPushStopped(context)) {
      JPushInterface.resumePush(context);
    }
  }

  /**
   * On a download failure the labels fall back to the default look with the fourth tab bold.
   */
  @Override
  public void error(Exception e) {
    tvOne.setTextColor(getResources().getColor(R.color.font_333));
    tvOne.getPaint().setFakeBoldText(false);
    tvTwo.setTextColor(getResources().getColor(R.color.font_333));
    tvTwo.getPaint().setFakeBoldText(false);
    tvThree.setTextColor(getResources().getColor(R.color.font_333));
    tvThree.getPaint().setFakeBoldText(false);
    tvFour.setTextColor(getResources().getColor(R.color.font_333));
    tvFour.getPaint().setFakeBoldText(true);
  }

  /**
   * When the fragment becomes visible it resets paging to page 1 with size 10, restyles the
   * labels, and starts the refresh, which runs onRefresh after its 1500 ms delay.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (getUserVisibleHint()) {
      pageNo = 1;
      pageSize = 10;
      tvOne.setTextColor(getResources().getColor(R.color.font_333));
      tvOne.getPaint().setFakeBoldText(false);
      tvTwo.setTextColor(getResources().getColor(R.color.font_333));
      tvTwo.getPaint().setFakeBoldText(false);
      tvThree.setTextColor(getResources().getColor(R.color.font_333));
      tvThree.getPaint().setFakeBoldText(false);
      tvFour.setTextColor(getResources().getColor(R.color.font_333));
      tvFour.getPaint().setFakeBoldText(true);
      refreshLayout.startRefresh();
    }
  }

  /**
   * One click handler for eight views; the tab views both restyle labels and switch pages, while
   * the other controls open screens or send requests.
   */
  @OnClick({
      R.id.flMine,
      R.id.tabThree,
      R.id.tabTwo,
      R.id.tabOne,
      R.id.tabFour,
      R.id.llInto,
      R.id.flRight,
      R.id.tvSendOrder
  })
  public void tab4Event(View view) {
    switch (view.getId()) {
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
          if (JPushInterface.isPushStopped(context)) {
              JPushInterface.resumePush(context);
          }
          break;
      // Sends the "all" request; RoadSchoolActivity opens only later, from onResponse, when the
      // reply holds a non-empty list.
      case R.id.tvSendOrder:
        requestAllRoutes();
        setCurrentTab(3);
        break;
      case R.id.llInto:
        final Intent sendIntent = new Intent(context, OrderSendActivity.class);
        startActivity(sendIntent);
        setCurrentTab(3);
        break;
      case R.id.flRight:
        final Intent errorIntent = new Intent(context, OrderErrorActivity.class);
        startActivity(errorIntent);
        setCurrentTab(3);
        break;
      // Opens MineActivity and leaves the current page as it is.
      case R.id.flMine:
        startActivity(new Intent(context, MineActivity.class));

          break;
      case R.id.tabFour:
        updateTabStyles(3);
        setCurrentTab(3);
        break;
      // Any other id falls back to the fourth page and resumes push if stopped.
      default:
          setCurrentTab(3);
          if (JPushInterface.isPushStopped(context)) {
              JPushInterface.resumePush(context);
          }
          break;
    }
  }

  /**
   * Requests all routes with the stored token and the fixed systemUser customer; the reply comes
   * back with type "all".
   */
  private void requestAllRoutes() {
    final Map<String, String> params = new HashMap<>();
    params.put(TOKEN_KEY, this.token);
    params.put(SYS_CUSTOMER_KEY, SYSTEM_USER);
    presenter.request(params, EMPTY_STRING, ALL_TYPE);
  }

  /**
   * Builds the update configuration from forceUpdate and registers this fragment for button and
   * download events. The passed color -1 is the int value of opaque white.
   */
  private void startAppUpdate() {
    final UpdateConfiguration configuration =
        new UpdateConfiguration()
            .setEnableLog(true)
            .setJumpInstallPage(true)
            .setDialogButtonTextColor(-1)
            .setShowNotification(true)
            .setUsePlatform(true)
            .setShowBgdToast(false)
            .setForcedUpgrade(forceUpdate)
            .setButtonClickListener(this)
            .setOnDownloadListener(this);
    // remoteVersionCode must hold a decimal integer for parseInt, for example "23" becomes 23, and
    // apkPath supplies the download URL.
    appUpdateManager = DownloadManager.getInstance(context);
    appUpdateManager
        .setApkName("boss.apk")
        .setApkUrl(apkPath)
        .setSmallIcon(R.drawable.ic_launcher)
        .setShowNewerToast(true)
        .setConfiguration(configuration)
        .setDownloadPath(Environment.getExternalStorageDirectory() + UPDATE_DIR)
        .setApkVersionCode(Integer.parseInt(remoteVersionCode))
        .setApkVersionName(versionName)
        .setApkSize(fileSize)
        .setApkDescription(versionNote)
        .download();
  }

  /**
   * Offers a normal update once per remote version code: a blank cache stores the remote code and
   * starts the update, a cache of "22" against a remote "23" stores "23" and starts it, and a
   * cache already equal to "23" does nothing.
   */
  private void checkNormalUpdate() {
    if (StringUtils.isBlank(cachedVersionInfo)) {
      SpUtils.putString(VERSION_INFO_KEY, remoteVersionCode);
      startAppUpdate();
      tvOne.setTextColor(getResources().getColor(R.color.font_333));
      tvOne.getPaint().setFakeBoldText(false);
      tvTwo.setTextColor(getResources().getColor(R.color.font_333));
      tvTwo.getPaint().setFakeBoldText(false);
      tvThree.setTextColor(getResources().getColor(R.color.font_333));
      tvThree.getPaint().setFakeBoldText(false);
      tvFour.setTextColor(getResources().getColor(R.color.font_333));
      tvFour.getPaint().setFakeBoldText(true);
    } else {
      if (!cachedVersionInfo.equals(remoteVersionCode)) {
        SpUtils.putString(VERSION_INFO_KEY, remoteVersionCode);
        startAppUpdate();
      }
    }
  }

  /**
   * Sends the local version code with type "up", then restyles the labels with the fourth tab
   * bold.
   */
  private void requestVersionCheck() {
    final Map<String, String> params = new HashMap<>();
    params.put(VERSION_CODE_KEY, localVersionCode);
    presenter.request(params, EMPTY_STRING, "up");
    tvOne.setTextColor(getResources().getColor(R.color.font_333));
    tvOne.getPaint().setFakeBoldText(false);
    tvTwo.setTextColor(getResources().getColor(R.color.font_333));
    tvTwo.getPaint().setFakeBoldText(false);
    tvThree.setTextColor(getResources().getColor(R.color.font_333));
    tvThree.getPaint().setFakeBoldText(false);
    tvFour.setTextColor(getResources().getColor(R.color.font_333));
    tvFour.getPaint().setFakeBoldText(true);
  }

  /**
   * Page order 0 to 3 matches the indexes used by updateTabStyles and setCurrentTab, and an
   * offscreen limit of 3 keeps all four pages alive.
   */
  private void initViewPager() {
    mViewPager.setNoScroll(false);
    mViewPager.setOffscreenPageLimit(3);
    mViewPager.setAdapter(
        new FragmentTabAdapter.Builder(getChildFragmentManager())
            .addFragment(FragmentOne.newInstance(EMPTY_STRING))
            .addFragment(FragmentTwo.newInstance(EMPTY_STRING))
            .addFragment(FragmentThree.newInstance(EMPTY_STRING))
            .addFragment(FragmentFour.newInstance(EMPTY_STRING))
            .build());
    // Both onPageScrolled and onPageSelected restyle the labels; during a drag onPageScrolled
    // reports the leftmost visible page, so labels follow the page as it moves.
    mViewPager.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
              updateTabStyles(position);
              if (JPushInterface.isPushStopped(context)) {
                  JPushInterface.resumePush(context);
              }
          }

          @Override
          public void onPageScrollStateChanged(int state) {
            if (JPushInterface.isPushStopped(context)) {
              JPushInterface.resumePush(context);
            }
          }

          @Override
          public void onPageSelected(int position) {
              updateTabStyles(position);
              if (JPushInterface.isPushStopped(context)) {
                  JPushInterface.resumePush(context);
              }
          }
        });
  }

  /**
   * Message code that aliasHandler recognises for setting the push alias.
   */
  private static final int MSG_SET_ALIAS
      = 1001;
  /**
   * Set by showLoginExpired and read by logout and dismissLogoutDialog; both check for null before
   * dismissing.
   */
  ChoiceDialog logoutDialog = null;

  /**
   * Closes the dialog, clears the push alias by setting an empty one and deleting it, then opens
   * LoginActivity and restyles the labels.
   */
  private void logout(View view) {
    if (logoutDialog != null) {
      logoutDialog.dismiss();
    }
    JPushInterface.setAlias(context, 0, "");
    JPushInterface.deleteAlias(context, 0);
    startActivity(new Intent(context, LoginActivity.class));
    tvOne.setTextColor(getResources().getColor(R.color.font_333));
    tvOne.getPaint().setFakeBoldText(false);
    tvTwo.setTextColor(getResources().getColor(R.color.font_333));
    tvTwo.getPaint().setFakeBoldText(false);
    tvThree.setTextColor(getResources().getColor(R.color.font_333));
    tvThree.getPaint().setFakeBoldText(false);
    tvFour.setTextColor(getResources().getColor(R.color.font_333));
    tvFour.getPaint().setFakeBoldText(true);
  }

  private void dismissLogoutDialog(View view) {
    if (logoutDialog != null) {
      logoutDialog.dismiss();
    }
  }

  /**
   * Shows the order entry with the row count of the local table, for example 3 stored orders give
   * "3"; zero rows hide it with GONE, so it takes no layout space.
   */
  private void updateOrderBadge() {
    orders = orderDao.loadAll();
    if (orders.size() > 0) {
      llInto.setVisibility(View.VISIBLE);
      tvNum.setText(orders.size() + EMPTY_STRING);
    } else {
      llInto.setVisibility(View.GONE);
    }
  }
}
