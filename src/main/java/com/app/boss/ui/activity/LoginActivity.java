/*
 * A login screen that supports two modes, account-and-password or phone-and-SMS-code, and switches
 * its layout between them. A login click checks the inputs and, in password mode, saves the
 * account to a local history. It then asks the server for the user's status. onResponse dispatches
 * every server reply by its tag string: a status reply goes through handleUserStatus, which either
 * sends the real login request or opens the audit screen. A successful login stores the token and
 * username and opens the main screen. A checkbox shows a dropdown of up to five recent accounts,
 * and picking one fills the phone and password fields.
 */
package com.app.boss.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.f385.boss.R;
import com.f385.boss.adapter.OptionAdapter;
import com.f385.boss.bean.LoginBean;
import com.belnerel.db.Account;
import com.belnerel.db.AccountDao;
import com.belnerel.db.DaoProvider;
import com.belnerel.db.OrdersDao;
import com.f385.boss.mvp.presenter.LoginPresenter;
import com.f385.boss.ui.base.BaseWebActivity;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.DensityUtils;
import com.f385.boss.utils.SpUtils;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.ChoiceDialog;
import com.app.boss.view.CodeCountDownTimer;
import com.app.boss.view.EditTextWithDel;
import com.app.boss.view.LoadingDialog;
import com.app.boss.view.ToastDialog;
import com.google.gson.Gson;

import contract.LoginContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every presenter request in this class passes a tag ("code", "status", "loginCode", "loginPwd",
 * "html"), and onResponse uses that tag to decide what the reply means.
 */
public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginContract.LoginView {
    @BindView(R.id.edtPhone)
    EditTextWithDel edtPhone;
    @BindView(R.id.edtPassWord)
    EditText edtPassWord;
    @BindView(R.id.edtCode)
    EditText edtCode;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSendCode)
    TextView tvSendCode;
    @BindView(R.id.llPassWord)
    LinearLayout llPassWord;
    @BindView(R.id.llCode)
    LinearLayout llCode;
    @BindView(R.id.tvBtnLeft)
    TextView tvBtnLeft;
    @BindView(R.id.tvBtnRight)
    TextView tvBtnRight;
    @BindView(R.id.tvBtnInto)
    TextView tvBtnInto;
    @BindView(R.id.tvBtnLogin)
    TextView tvBtnLogin;
    @BindView(R.id.ivOpen)
    ImageView ivOpen;
    @BindView(R.id.flOpen)
    FrameLayout flOpen;
    @BindView(R.id.llRegister)
    TextView llRegister;
    @BindView(R.id.llFuWu)
    TextView llFuWu;
    @BindView(R.id.rememberMe)
    CheckBox rememberCB;
    @BindView(R.id.rbn_login_agreement_boss)
    RadioButton rbnLoginAgreementBoss;

    @BindView(R.id.rl_bottom)
    RelativeLayout pwdBottom;
    @BindView(R.id.rl_bottom1)
    RelativeLayout pwdBottom1;
    @BindView(R.id.rl_bottom2)
    LinearLayout pwdBottom2;
    @BindView(R.id.historyCB)
    CheckBox historyCB;

    /**
     * Set in onCreate; its rows are deleted on a successful login when the stored username differs
     * from the phone just typed.
     */
    private OrdersDao ordersDao;
    /**
     * The "userinfo" preferences that hold the remember flag; assigned in initViews, so the
     * rememberMe click depends on initViews having run.
     */
    private SharedPreferences prefs = null;
    /**
     * Flipped by the flOpen click; false keeps the password masked.
     */
    private boolean passwordVisible;//默认不可见
    /**
     * Chooses which fields the login click checks and which login request handleUserStatus sends.
     */
    private boolean codeLoginMode;//默认不是验证码登录
    /**
     * Read from edtPhone on the send-code and login clicks, and read again when replies arrive, so
     * it holds whatever was last typed at click time.
     */
    private String phone;
    private String password;
    private String code;
    /**
     * Built in initViews with 60000 ms total and 1000 ms ticks; started only after a code-send
     * reply with status "1".
     */
    private CodeCountDownTimer codeTimer;
    private Map<String, String> requestParams;
    public static final String EMPTY = "";
    /**
     * Created in setupHistoryToggle; also used by the login click to save accounts.
     */
    private AccountDao historyDao;
    /**
     * Holds the sorted, truncated result of loadHistory; it stays null until the popup has been
     * shown once.
     */
    private List<Account> historyItems;
    private OptionAdapter optionAdapter;
    /**
     * A new window is built on every showHistoryPopup call; unchecking historyCB dismisses the
     * current one.
     */
    private PopupWindow historyPopup;
    private ListView historyListView;

    public static final String REMEMBER_FLAG_KEY = "ISCHECK";
    public static final String SYS_CUSTOMER_KEY = "sysCustomer";
    public static final String TYPE_KEY = "type";
    public static final String HTML_TYPE = "html";
    public static final String URL_KEY = "url";
    /**
     * The most accounts the history dropdown shows.
     */
    public static final int CODE_MAX_HISTORY = 5;
    // 用户登录
    public static final String LOGIN_BY_PASSWORD_TEXT = "账号密码登录";
    public static final String PHONE_LABEL = "手机号";
    public static final String LOGIN_BY_CODE_TEXT = "验证码登录";
    public static final String ACCOUNT_LABEL = "账号";
    public static final String ACCOUNT_ERROR_MSG = "账号输入有误！";
    public static final String PASSWORD_ERROR_MSG = "密码输入有误！";
    public static final String PHONE_ERROR_MSG = "手机号输入有误！";
    public static final String CODE_ERROR_MSG = "验证码输入有误！";
    public static final String CODE_SENT_MSG = "验证码发送成功";

    /**
     * Asks for the agreement page with type "3" under the "html" tag; onResponse opens the
     * returned data string as a URL in BaseWebActivity.
     */
    private void showAgreement() {
        Map<String, String> params = new HashMap<>();
        params.put(TYPE_KEY, "3");
        params.put(SYS_CUSTOMER_KEY, "o2o-demo");
        presenter.request(params, "", HTML_TYPE);
    }

    /**
     * Same as showAgreement, but with type "4" for the registration page.
     */
    private void showRegister() {
        Map<String, String> params = new HashMap<>();
        params.put(TYPE_KEY, "4");
        params.put(SYS_CUSTOMER_KEY, "o2o-demo");
        presenter.request(params, "", HTML_TYPE);
    }


    /**
     * The adapter is bound to this same list object, so loadHistory clears it and refills it
     * instead of replacing it.
     */
    private final ArrayList<Account> historyList = new ArrayList<>();
    /**
     * The only re-login prompt; showLoginElsewhereDialog dismisses the old one before building a
     * new one.
     */
    ChoiceDialog tipDialog = null;
    private ToastDialog dialog = null;

    /**
     * Loads every stored account, sorts them newest first by time, and keeps at most five.
     * Example: times 10, 30, 20 become 30, 20, 10.
     */
    private void loadHistory() {
        historyList.clear();
        historyItems = historyDao.getAllAccounts();

        Comparator<Account> comparator = new Comparator<Account>() {
            @Override
            public int compare(Account p1, Account p2) {

                // Each time goes through a string and is parsed as a long, so the comparison is
                // numeric; a larger time sorts earlier.
                if (Long.parseLong("" + p1.getTime()) < Long.parseLong("" + p2.getTime())) {
                    return 1;
                } else if (Long.parseLong("" + p1.getTime()) > Long.parseLong("" + p2.getTime())) {
                    return -1;
                } else {

                    return 1;
                }

            }
        };

        // Sorts, in place, the list that getAllAccounts returned.
        Collections.sort(historyItems, comparator);
        // subList is a view of the sorted list. With seven accounts, only the five newest are
        // kept.
        if (historyItems.size() > CODE_MAX_HISTORY) {
            historyItems = historyItems.subList(0, CODE_MAX_HISTORY);
        }
        // Copies the entries into historyList so the adapter sees the new contents.
        historyList.addAll(historyItems);
    }

    /**
     * The DAO is created here, before the listener can fire. Checking the box shows the popup, and
     * it hides the three bottom areas only when there is history. An empty history falls through
     * and keeps them visible. Unchecking dismisses the popup and restores them.
     */
    private void setupHistoryToggle() {
        historyDao = new AccountDao(this);
        historyCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    showHistoryPopup();
                    if (historyItems.size() != 0) {
                        pwdBottom.setVisibility(View.GONE);
                        pwdBottom2.setVisibility(View.GONE);
                        pwdBottom1.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    historyPopup.dismiss();
                }

                pwdBottom.setVisibility(View.VISIBLE);
                pwdBottom2.setVisibility(View.VISIBLE);
                pwdBottom1.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Reloads the history, inflates the options layout into a full-width popup, and anchors it
     * just below historyCB. Each call builds a new adapter over the shared historyList.
     */
    private void showHistoryPopup() {
        loadHistory();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.options, null);
        historyPopup = new PopupWindow(view);
        historyPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        historyPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        historyListView = view.findViewById(R.id.list);
        optionAdapter = new OptionAdapter(this, historyList, historyDao);
        historyListView.setAdapter(optionAdapter);
        historyPopup.showAsDropDown(historyCB, 0, 0);
        historyPopup.setBackgroundDrawable(new BitmapDrawable());
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes historyList, the same list the adapter shows, so the chosen
                // row's phone and password fill the fields.
                edtPhone.setText(historyList.get(position).getPhone());
                edtPassWord.setText(historyList.get(position).getPassWd());
                historyPopup.dismiss();
                // setChecked(false) changes the state, so it fires the checkbox listener, which
                // dismisses the popup again and makes the bottom areas visible. The calls below
                // repeat that.
                historyCB.setChecked(false);
                pwdBottom.setVisibility(View.VISIBLE);
                pwdBottom1.setVisibility(View.VISIBLE);
                pwdBottom2.setVisibility(View.VISIBLE);

                optionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears the push alias and wipes the "app" preferences. It then starts a fresh LoginActivity
     * and finishes this one through appManager.
     */
    private void onLogoutConfirm(View v) {
        tipDialog.dismiss();
        JPushInterface.setAlias(context, 0, "");
        JPushInterface.deleteAlias(context, 0);
        SharedPreferences preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
        Intent intent2 = new Intent(context, LoginActivity.class);
        startActivity(intent2);
        appManager.finishActivity();//关闭 Activity
    }

    private void onLogoutCancel(View v) {
        tipDialog.dismiss();
    }

    /**
     * Sent only from handleUserStatus in code mode. Its reply comes back under the "loginCode"
     * tag.
     */
    private void requestLoginByCode() {
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("sysCustomer", "o2o-demo");
        params.put("telCode", code);
        params.put("deviceType", DensityUtils.getDeviceType());
        presenter.request(params, "", "loginCode");
    }

    /**
     * The password counterpart of requestLoginByCode; its reply comes back under the "loginPwd"
     * tag.
     */
    private void requestLoginByPassword() {

        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("sysCustomer", "o2o-demo");
        params.put("password", password);
        params.put("deviceType", DensityUtils.getDeviceType());
        presenter.request(params, "", "loginPwd");
    }

    /**
     * Its reply comes back under the "code" tag; only status "1" starts the countdown.
     */
    private void requestSendCode() {
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("sysCustomer", "o2o-demo");
        presenter.request(params, "", "code");
    }

    /**
     * The first request of every login attempt. Its "status" reply feeds handleUserStatus, which
     * then sends the real login.
     */
    private void requestUserStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("sysCustomer", "o2o-demo");
        presenter.request(params, "", "status");
    }


    @Override
    protected LoginPresenter createPresenter() {
        // The presenter gets this activity as the view that receives onResponse, showLoading and
        // the other callbacks.
        return new LoginPresenter(this);
    }

    /**
     * Reads the remember flag, which counts as true when absent, and only ever turns the checkbox
     * on. It builds the code timer and applies the current masking and mode to the views. With
     * both flags false at start, this means a masked password and password mode.
     */
    public void initViews() {
        prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
        boolean isChecked = prefs.getBoolean(REMEMBER_FLAG_KEY, true);
        if (isChecked) {
            rememberCB.setChecked(true);
        }
        codeTimer = new CodeCountDownTimer(tvSendCode, 60000, 1000);
        // 修改密码可见状态
        if (passwordVisible) {
            edtPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            edtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // This layout switch matches the tvBtnLeft branch in mainEvent; change both together.
        if (codeLoginMode) {
            llPassWord.setVisibility(View.GONE);
            llCode.setVisibility(View.VISIBLE);
            tvBtnRight.setVisibility(View.GONE);
            tvBtnLeft.setText(LOGIN_BY_PASSWORD_TEXT);
            tvName.setText(PHONE_LABEL);
            rememberCB.setVisibility(View.INVISIBLE);
            historyCB.setVisibility(View.INVISIBLE);
        } else {
            llCode.setVisibility(View.GONE);
            llPassWord.setVisibility(View.VISIBLE);
            tvBtnRight.setVisibility(View.VISIBLE);
            tvBtnLeft.setText(LOGIN_BY_CODE_TEXT);
            tvName.setText(ACCOUNT_LABEL);
            rememberCB.setVisibility(View.VISIBLE);
            historyCB.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEmpty(String tag) {

    }

    public static final String USER_INFO_KEY = "userinfo";
    public static final String CODE_KEY = "code";
    public static final String ERROR_KEY = "error";
    public static final String DATA_KEY = "data";
    public static final String TOKEN_KEY = "token";
    public static final String USERNAME_KEY = "username";
    public static final String STATUS_KEY = "status";
    public static final String USER_STATUS_KEY = "userStatus";

    public static final String LOGIN_PWD_KEY = "loginPwd";
    public static final String LOGIN_CODE = "loginCode";
    public static final String PASSWORD_KEY = "password";
    public static final String DEVICE_TYPE_KEY = "deviceType";
    public static final String TEL_CODE_KEY = "telCode";
    public static final String ONE_STATUS = "1";

    /**
     * "-1" and "1" go on to the login request for the current mode. "0" and "-9" open
     * AuditActivity with the status as the "status" extra; for example "0" starts it with
     * status="0". Any other value does nothing and leaves the user on this screen.
     */
    public void handleUserStatus(String str) {
        switch (str) {
            case "-1":
            case ONE_STATUS:
                if (codeLoginMode) {
                    requestLoginByCode();
                } else {
                    requestLoginByPassword();
                }
                break;
            case "0":
            case "-9":
                // 跳转审核页面
                Intent it = new Intent(context, AuditActivity.class);
                it.putExtra(STATUS_KEY, str);
                startActivity(it);
                break;
            default:
                break;
        }
    }

    public void showLoginElsewhereDialog() {
        // A blank stored token gives the plain log-in prompt; otherwise the message says the
        // account was logged in elsewhere.
        String message = StringUtils.isBlank(SpUtils.getString("token")) ?
                "请先登录账号" : "您的账号在别处登录,请重新登录！";
        // Dismissing the old dialog first keeps only one prompt on screen.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = ChoiceDialog.builder(context)
                .setMessage(message)
                .setOkButton("确定", v -> onLogoutConfirm(v))
                .setCancelButton("关闭", v -> onLogoutCancel(v))
                .build()
                .display();
    }

    /**
     * Acts only when the history list is empty: it restores the bottom areas and unchecks the
     * history box.
     */
    public void restoreBottomViews() {
        if (historyList.size() == 0) {
            pwdBottom.setVisibility(View.VISIBLE);
            pwdBottom2.setVisibility(View.VISIBLE);
            pwdBottom1.setVisibility(View.VISIBLE);
            historyCB.setChecked(false);
        }
    }

    /**
     * First, any reply whose status is not "1" shows its error text, and the "notLogin" type also
     * opens the re-login prompt. The tag branches then run. If parsing fails, object stays null
     * and every branch is skipped. Example: {"status":"0","type":"x","error":"e"} under "loginPwd"
     * shows "e" and skips the login branch.
     */
    @Override
    public void onResponse(String response, String tag) {
        JSONObject object = null;
        try {
            object = new JSONObject(response);
            if (!object.getString(STATUS_KEY).equals("1")) {
                // A missing "type" key throws into the catch below. object is already assigned by
                // then, so the tag branches still run.
                if (object.getString("type").equals("notLogin")) {
                    ToastUtils.show(context, object.getString("error"));
                    showLoginElsewhereDialog();
                } else {
                    ToastUtils.show(context, object.getString(ERROR_KEY));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (tag.equals(CODE_KEY) && object != null && object.optString(STATUS_KEY).equals("1")) {
            codeTimer.start();
            ToastUtils.show(context, CODE_SENT_MSG);
        }
        // On success, the push alias is cleared and cached orders are deleted if the stored
        // username differs from the typed phone. The token and the server's username are stored,
        // MainActivity2 is started, and this screen is finished.
        if (tag.equals(LOGIN_CODE) && object != null && object.optString(STATUS_KEY).equals("1")) {
            try {
                JPushInterface.setAlias(context, 0, "");
                JPushInterface.deleteAlias(context, 0);
                if (!SpUtils.getString(USERNAME_KEY).equals(phone)) {
                    ordersDao.deleteAll();
                }
                // The data field is read as a string and parsed by Gson. The stored username comes
                // from the server's LoginBean, not from the typed phone.
                String obj = object.getString(DATA_KEY);
                String token = object.getString(TOKEN_KEY);
                Gson gson = new Gson();
                LoginBean loginBean = gson.fromJson(obj, LoginBean.class);
                SpUtils.putString(TOKEN_KEY, token);
                SpUtils.putString(USERNAME_KEY, loginBean.getUsername());
                Intent it = new Intent(context, MainActivity2.class);//User Login
                startActivity(it);
                appManager.finishActivity();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Same steps as the code-login branch, but data and token are read before the orders
        // check. A missing key therefore throws before any orders are deleted.
        if (tag.equals(LOGIN_PWD_KEY) && object != null && object.optString(STATUS_KEY).equals("1")) {
            try {
                JPushInterface.setAlias(context, 0, "");
                JPushInterface.deleteAlias(context, 0);
                String obj = object.getString(DATA_KEY);
                String token = object.getString(TOKEN_KEY);
                if (!SpUtils.getString(USERNAME_KEY).equals(phone)) {
                    ordersDao.deleteAll();
                }
                Gson gson = new Gson();
                LoginBean loginBean = gson.fromJson(obj, LoginBean.class);
                SpUtils.putString(TOKEN_KEY, token);
                SpUtils.putString(USERNAME_KEY, loginBean.getUsername());
                Intent it = new Intent(context, MainActivity2.class);//User Login
                startActivity(it);
                appManager.finishActivity();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs whatever the status value is. When data or userStatus is missing, the exception is
        // caught and nothing more happens.
        if (tag.equals(STATUS_KEY) && object != null) {
            try {
                JSONObject dataObj = object.getJSONObject(DATA_KEY);
                String userStatus = dataObj.getString(USER_STATUS_KEY);
                handleUserStatus(userStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The reply's data string is used directly as the URL extra for the web page.
        if (tag.equals(HTML_TYPE) && object != null) {
            try {
                String htmlLink = object.getString(DATA_KEY);

                Intent intent = new Intent(context, BaseWebActivity.class);
                intent.putExtra(URL_KEY, htmlLink);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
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
     * Closes the loading dialog as well, so a failed request does not leave it showing.
     */
    @Override
    public void showError(String error) {
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show( context, error);
    }

    /**
     * 点击事件合入到一个函数中
     */
    @OnClick({R.id.flOpen, R.id.tvSendCode, R.id.tvBtnLeft, R.id.tvBtnLogin, R.id.tvBtnInto, R.id.rememberMe,
            R.id.rbn_login_agreement_boss, R.id.tvBtnRight, R.id.llFuWu, R.id.llRegister})
    public void mainEvent(View v) {
        Intent it;//声明定义需要跳转使用的it
        // One handler for all the bound clicks, chosen by view id.
        switch (v.getId()) {

            // Flips the flag, swaps the eye icon, and switches the field between plain and masked
            // text.
            case R.id.flOpen:
                if (passwordVisible) {
                    passwordVisible = false;
                    ivOpen.setImageResource(R.drawable.icon_close);
                } else {
                    passwordVisible = true;
                    ivOpen.setImageResource(R.drawable.icon_open);
                }
                if (passwordVisible) {
                    edtPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tvSendCode://获取验证码的点击事件实现
                phone = edtPhone.getText().toString().trim();
                // Only a non-blank phone of exactly 11 characters is sent. For example,
                // "13800000000" passes, while "1380000" shows the phone error.
                if (StringUtils.notBlank(phone) && phone.length() == 11) {
                    requestSendCode();
                } else {
                    ToastUtils.show(context, PHONE_ERROR_MSG);
                }
                break;
            case R.id.tvBtnLeft://登录界面点击左侧按钮
                // Flips the mode and applies the same view changes as initViews.
                codeLoginMode = !codeLoginMode;
                if (codeLoginMode) {
                    llPassWord.setVisibility(View.GONE);
                    llCode.setVisibility(View.VISIBLE);
                    tvBtnRight.setVisibility(View.GONE);
                    tvBtnLeft.setText(LOGIN_BY_PASSWORD_TEXT);
                    tvName.setText(PHONE_LABEL);
                    rememberCB.setVisibility(View.INVISIBLE);
                    historyCB.setVisibility(View.INVISIBLE);
                } else {
                    llCode.setVisibility(View.GONE);
                    llPassWord.setVisibility(View.VISIBLE);
                    tvBtnRight.setVisibility(View.VISIBLE);
                    tvBtnLeft.setText(LOGIN_BY_CODE_TEXT);
                    tvName.setText(ACCOUNT_LABEL);
                    rememberCB.setVisibility(View.VISIBLE);
                    historyCB.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvBtnLogin://登录界面登录按钮的点击
                phone = edtPhone.getText().toString().trim();
                boolean isEmptyPhone = StringUtils.isBlank(phone);
                // Code mode checks the phone and the code only and does not check the agreement;
                // password mode checks the account, the password and then the agreement.
                if (codeLoginMode) {//判断是否是手机验证码登录
                    if (isEmptyPhone) {
                        ToastUtils.show(context, PHONE_ERROR_MSG);
                        return;
                    }
                    code = edtCode.getText().toString().trim();//赋值，验证码输入类型默认String
                    boolean isEmptyCode = StringUtils.isBlank(code);
                    if (isEmptyCode) {
                        ToastUtils.show(context, CODE_ERROR_MSG);
                        return;
                    }
                } else {
                    if (isEmptyPhone) {
                        ToastUtils.show(context, ACCOUNT_ERROR_MSG);
                        return;
                    }
                    password = edtPassWord.getText().toString().trim();
                    boolean isEmptyPassWord = StringUtils.isBlank(password);
                    if (isEmptyPassWord) {
                        ToastUtils.show(context, PASSWORD_ERROR_MSG);
                        return;
                    }
                    if (!EMPTY.equals(phone) && !EMPTY.equals(password)) {
                        // The current time in milliseconds is the sort key that loadHistory uses.
                        // The account is saved before the agreement check, so an attempt stopped
                        // by that check is still kept in the history.
                        Account acc = new Account(phone, "", new Date().getTime());
                        acc.setPassWd(password);
                        historyDao.saveAccount(acc);
                    }
                    //等于false表示提示选择协议
                    if (!rbnLoginAgreementBoss.isChecked()) {
                        ToastUtils.show(context, "请勾选注册协议");
                        rbnLoginAgreementBoss.setFocusable(true);
                        return;
                    }
                }
                // Both modes end here; the actual login request goes out only after the status
                // reply arrives.
                requestUserStatus();
                break;

            case R.id.tvBtnInto:

                it = new Intent(context, RuzhuActivity.class);//User Register
                startActivity(it);
                break;
            case R.id.tvBtnRight:
                it = new Intent(context, FindActivity.class);//TV需要跳转到找回密码界面
                startActivity(it);
                break;

            case R.id.llRegister:
                showRegister();
                break;
            case R.id.llFuWu:
                showAgreement();
                break;

            case R.id.rbn_login_agreement_boss:
                // Only logs the current state; the login click reads the agreement state directly.
                boolean radio = rbnLoginAgreementBoss.isChecked();
                Log.i("radio", String.valueOf(radio));
                break;
            case R.id.rememberMe://记住密码点击事件实现
                // Writes true on every click, whatever the checkbox's new state is.
                prefs.edit().putBoolean(REMEMBER_FLAG_KEY, true).commit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ordersDao = DaoProvider.getOrdersDao();
        initViews();
        setupHistoryToggle();
    }

}
