/*
 * Last step of a password reset. The phone number and verification code come from the launching
 * intent's extras. The user types a new password twice, and each field has its own show or hide
 * toggle. Tapping OK validates both entries and checks that they match, then sends a findPwd
 * request with the phone, code and password. A reply with status 1 opens the login screen and
 * finishes every tracked activity; any other reply shows the server's error text.
 */
package com.app.boss.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f385.boss.R;
import com.f385.boss.mvp.presenter.PasswordPresenter;
import com.f385.boss.ui.base.MvpActivity;
import com.f385.boss.utils.DensityUtils;
import com.f385.boss.utils.ToastUtils;
import com.app.boss.view.LoadingDialog;

import contract.FindContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密码界面
 */
public class PwdActivity extends MvpActivity<PasswordPresenter> implements FindContract.ChangePwdView {

    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.flOpenOne)
    FrameLayout flOpenOne;
    @BindView(R.id.flOpenTwo)
    FrameLayout flOpenTwo;
    @BindView(R.id.edtNewCode)
    EditText edtNewCode;
    @BindView(R.id.edtPassWord)
    EditText edtPassWord;
    @BindView(R.id.ivOpenOne)
    ImageView ivOpenOne;
    @BindView(R.id.ivOpenTwo)
    ImageView ivOpenTwo;
    @BindView(R.id.tvBtnOk)
    TextView tvBtnOk;

    /**
     * Both flags start false, so refreshPasswordVisibility in onCreate masks both fields.
     */
    private boolean passwordVisible;
    private boolean confirmPasswordVisible;
    private String phone;
    private String code;
    /**
     * Set when OK is tapped and read by submitNewPassword; because of the match check it equals
     * the first entry when sent.
     */
    private String confirmedPassword;

    private void submitNewPassword() {
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        map.put("sysCustomer", "o2o-examplecorp");
        map.put("password", confirmedPassword);
        map.put("telCode", code);
        // The type tag findPwd is what onResponse checks to recognise this reply.
        presenter.request(map, "", "findPwd");
    }

    @Override
    public void onResponse(String response, String type) {
        // Only findPwd replies are handled. A reply missing status or error makes getString throw
        // JSONException, which is only printed, so nothing is shown.
        if (type.equals("findPwd")){
            try {
                JSONObject jsonObject = new JSONObject(response);

                // 正确，跳入登录界面
                if (jsonObject.getString("status").equals("1")){
                    startActivity(new Intent(context, LoginActivity.class));
                    // The login screen is started before all activities are finished, so the user
                    // ends up on login with this reset flow closed.
                    appManager.finishAllActivity();
                } else
                    ToastUtils.show(context, jsonObject.getString("error"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Messages from the presenter are ignored on this screen.
     */
    @Override
    public void onMessage(String s) {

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
    public void showError(String s) {
        LoadingDialog.getInstance().dismiss();
        ToastUtils.show(context, s);
    }

    @OnClick({R.id.flBack, R.id.flOpenOne,
            R.id.flOpenTwo, R.id.tvBtnOk})
    public void mainEvent(View v) {
        switch (v.getId()){
            case R.id.flBack:
                finish();
                break;

            // Each tap flips the flag, then swaps the icon and the transformation:
            // HideReturnsTransformationMethod shows the text plainly, and
            // PasswordTransformationMethod masks it.
            case R.id.flOpenOne:
                passwordVisible = !passwordVisible;

                if (passwordVisible){
                    ivOpenOne.setImageResource(R.drawable.icon_open);
                    edtNewCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                else {
                    ivOpenOne.setImageResource(R.drawable.icon_close);
                    edtNewCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.flOpenTwo:
                confirmPasswordVisible = !confirmPasswordVisible;
                if (confirmPasswordVisible){
                    ivOpenTwo.setImageResource(R.drawable.icon_open);
                    edtPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                else{
                    ivOpenTwo.setImageResource(R.drawable.icon_close);
                    edtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.tvBtnOk:
                // Both entries are trimmed, so "abcd1234 " and "abcd1234" count as the same
                // password.
                String pwd1 = edtNewCode.getText().toString().trim();
                confirmedPassword = edtPassWord.getText().toString().trim();

                // The checks run in order (first entry valid, second entry valid, entries equal),
                // and only the first failing check shows its message; the request is sent only
                // when all three pass.
                if (!DensityUtils.isValidPassword(pwd1))
                    ToastUtils.show(context, "密码必须为8位(字母/数字)组合");
                else
                if (!DensityUtils.isValidPassword(confirmedPassword))
                    ToastUtils.show(context, "密码必须为8位(字母/数字)组合");
                else
                if (!pwd1.equals(confirmedPassword))
                    ToastUtils.show(context, "两次密码输入不一致");
                else
                    submitNewPassword();
                break;
        }
    }

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pwd);

        // getStringExtra returns null when an extra is absent, and that null is then put into the
        // request map.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        refreshPasswordVisibility();
    }

    /**
     * Applies both flags to their fields. It is needed at start because the toggles in mainEvent
     * only change a field's transformation when its flag is flipped.
     */
    public void refreshPasswordVisibility(){
        if (passwordVisible)
            edtNewCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        else
            edtNewCode.setTransformationMethod(PasswordTransformationMethod.getInstance());

        if (confirmPasswordVisible)
            edtPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        else
            edtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

}
