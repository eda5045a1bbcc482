/*
 * Runs the first step of password recovery. The user enters a phone number, requests a
 * verification code, types the code in and taps next. Both requests go through PasswordPresenter
 * with the tags "code" and "yan", and onResponse tells the replies apart by tag. A verified code
 * opens PwdActivity with the phone and code. mainEvent writes the phone and code fields and
 * onResponse reads them later; a CodeCountDownTimer tied to tvSendCode starts whenever a code is
 * requested.
 */
package com.app.boss.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.mvp.presenter.PasswordPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.StringUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.CodeCountDownTimer;
import com.app.boss.view.EditTextWithDel;
import com.app.boss.view.LoadingDialog;

import contract.FindContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindActivity extends MvpActivity<PasswordPresenter> implements FindContract.ChangePwdView {

    @BindView(R.id.flBack)
    FrameLayout flBack;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.edtPhone)
    EditTextWithDel edtPhone;

    @BindView(R.id.edtCode)
    EditText edtCode;

    @BindView(R.id.tvSendCode)
    TextView tvSendCode;

    @BindView(R.id.tvBtnNext)
    TextView tvBtnNext;

    /**
     * Set from the input fields on each tap and read again in onResponse, so when a reply arrives
     * they hold the values from the most recent tap.
     */
    private String phone;
    private String code;


    @OnClick({R.id.flBack, R.id.tvSendCode, R.id.tvBtnNext})
    public void mainEvent(View view) {
        switch (view.getId()) {
            case R.id.flBack:
                finish();
                break;
            case R.id.tvSendCode:
                // A number passes only if, after trimming, it is non-blank and exactly 11
                // characters long; a 10-character entry gets the error toast. The characters
                // themselves are not checked.
                phone = edtPhone.getText().toString().trim();
                if (StringUtils.notBlank(phone) && phone.length() == 11) {
                    // The countdown starts before the request is sent and runs whatever the
                    // outcome of the request.
                    countDownTimer.start();
                    sendCode();
                } else {
                    ToastUtils.show(context, "手机号输入有误！");
                }
                break;
            case R.id.tvBtnNext:
                phone = edtPhone.getText().toString().trim();
                code = edtCode.getText().toString().trim();
                // The code is checked first, so if both fields are wrong only the code error is
                // shown. The code has no length rule.
                if (StringUtils.isBlank(code)) {
                    ToastUtils.show(context, "验证码输入有误！");
                    return;
                }
                if (StringUtils.notBlank(phone) && phone.length() == 11) {
                    verifyCode();
                } else {
                    ToastUtils.show(context, "手机号输入有误！");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
        initCountDownTimer();
    }

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter(this);
    }


    @Override
    public void onResponse(String response, String tag) {
        // Each reply is matched by its tag. A status of "1" means success and anything else shows
        // the reply's "error" text. A parse failure or a missing field is only printed.
        if (tag.equals("code")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (status.equals("1")) {
                    ToastUtils.show(context, "验证码发送成功");
                } else {
                    ToastUtils.show(context, jsonObject.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (tag.equals("yan")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (status.equals("1")) {
                    // phone and code are the values read on the Next tap that sent this request.
                    Intent in = new Intent(context, PwdActivity.class);
                    in.putExtra("phone", phone);
                    // The verified code goes along; PwdActivity sends it with the new password.
                    in.putExtra("code", code);
                    startActivity(in);
                } else {
                    ToastUtils.show(context, jsonObject.getString("error"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onMessage(String msg) {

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
    public void showError(String msg) {
        // LoadingDialog is a shared instance, so this closes the dialog that showLoading opened.
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, msg);
    }

    private void sendCode() {

        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("sysCustomer", "o2o-chengfeng");
        // The tag "code" routes the reply to the first branch of onResponse.
        presenter.request(params, "", "code");
    }

    private void verifyCode() {

        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        params.put("sysCustomer", "o2o-chengfeng");
        // The code the user entered goes as telCode, together with the same username and
        // sysCustomer that sendCode sends.
        params.put("telCode", code);
        presenter.request(params, "", "yan");
    }




    ////////////////////倒计时/

    private CodeCountDownTimer countDownTimer;

    /**
     * Called from onCreate so the timer exists before mainEvent can start it. It is tied to
     * tvSendCode and built with the values 60000 and 1000.
     */
    public void initCountDownTimer() {
        countDownTimer = new CodeCountDownTimer(tvSendCode, 60000, 1000);
    }




}
